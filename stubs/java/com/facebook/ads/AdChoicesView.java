// Stand-in for the ad SDK, which no registry here serves: ads are not rebuilt. Every load
// answers later on the main thread with onError (no fill), so no ad is ever shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
    }
}
