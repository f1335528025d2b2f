// Stand-in for the AppLovin SDK: ad services are not rebuilt; nothing here reaches a network.
package com.applovin.sdk;

import android.content.Context;

/** One SDK a process; once initialised, its ad service hands each load an ad at once. */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private boolean initialised;

    public static void initializeSdk(Context context) {
        getInstance(context).initialised = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AdService getAdService() {
        return new AdService();
    }

    public class AdService {
        public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
            if (initialised) {
                listener.adReceived(new AppLovinAd() {
                });
            } else {
                listener.failedToReceiveAd(-1);
            }
        }
    }
}
