// Stand-in for Unity Ads 3.x: ad services are not rebuilt; nothing here reaches a network.
package com.unity3d.ads;

import android.app.Activity;

/** Ready once initialised with a game id; show() reports start and a completed finish. */
public final class UnityAds {
    private static final String PLACEMENT = "video";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready = gameId != null;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        listener.onUnityAdsStart(PLACEMENT);
        // Always reports COMPLETED instantly; real ads play first and may end SKIPPED or ERROR.
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
