/*
 * Creates a Facebook banner ad view 50 dp high, adds it to the given container and starts loading
 * it. A load error is forwarded to the optional callback, and a successful load needs no further
 * action.
 */
package com.rallalia.picture.facebook.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class FacebookBanner {
    public interface Callback {
        void onError();
    }
    /**
     * callback may be null, in which case errors are ignored. The view is placed in the container
     * before loadAd runs.
     */
    public final void addFacebookBanner(final Context con, FrameLayout adViewContainer, final Callback callback) {
        AdView adView = new AdView(con, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public final void onError(Ad ad, AdError adError) {
                if (callback != null) {
                    callback.onError();
                }
            }

            // A successful load needs nothing here, because the view is already in the container.
            @Override
            public final void onAdLoaded(Ad ad) {
            }
        });

        adView.loadAd();
    }
}
