// Stand-in for Meta Audience Network: ad services are not rebuilt; nothing here reaches a network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: a View that keeps the placement id and size it was given, and shows nothing. */
public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Requests nothing, unlike the SDK, which loads a banner into the view.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
