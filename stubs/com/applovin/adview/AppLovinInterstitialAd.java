// Stand-in for the AppLovin SDK: ad services are not rebuilt; nothing here reaches a network.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    /** The dialog shows nothing, with an ad or without one. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return ad -> {
        };
    }
}
