// Stand-in for the AppLovin SDK: ad services are not rebuilt; nothing here reaches a network.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinInterstitialAdDialog {
    void showAndRender(AppLovinAd ad);
}
