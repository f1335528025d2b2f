// Stand-in for Google Mobile Ads (AdMob): ad services are not rebuilt; nothing here reaches a network.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
