// Stand-in for the Google Mobile Ads SDK's AdView: the ad service is not rebuilt here.
// It is an empty banner area in the layout; loadAd only logs that a banner was requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only logs; the SDK loads a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "ad requested");
    }
}
