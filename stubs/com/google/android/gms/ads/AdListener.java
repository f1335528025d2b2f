// Stand-in for Google Mobile Ads (AdMob): ad services are not rebuilt; nothing here reaches a network.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
