// Stand-in for the ad SDK, which no registry here serves: ads are not rebuilt. Every load
// answers later on the main thread with onError (no fill), so no ad is ever shown.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
