// Stand-in for Meta Audience Network: ad services are not rebuilt; nothing here reaches a network.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();
}
