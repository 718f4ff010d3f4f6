// Stand-in for the ad SDK, which no registry here serves: ads are not rebuilt. Every load
// answers later on the main thread with onError (no fill), so no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        NoFill.answer(this, mAdListener);
    }
}
