// Stand-in for the AppLovin SDK: ad services are not rebuilt; nothing here reaches a network.
package com.applovin.sdk;

public interface AppLovinAd {
}
