// Stand-in for Google Mobile Ads (AdMob): ad services are not rebuilt; nothing here reaches a network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
