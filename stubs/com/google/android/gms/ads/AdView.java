// Stand-in for Google Mobile Ads (AdMob): ad services are not rebuilt; nothing here reaches a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: a View that keeps the unit id and size it was given, and shows nothing. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Empty, so no banner is ever requested or drawn, unlike the real AdView.
     */
    public void loadAd(AdRequest request) {
    }
}
