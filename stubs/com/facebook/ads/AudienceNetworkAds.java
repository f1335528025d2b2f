// Stand-in for Meta Audience Network: ad services are not rebuilt; nothing here reaches a network.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
