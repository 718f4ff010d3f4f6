// Stand-in for the ad SDK, which no registry here serves: ads are not rebuilt. Every load
// answers later on the main thread with onError (no fill), so no ad is ever shown.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    default void onAdClicked(Ad ad) {
    }

    default void onLoggingImpression(Ad ad) {
    }
}
