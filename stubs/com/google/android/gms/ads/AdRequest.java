// Stand-in for the Google Mobile Ads SDK's AdRequest: the ad service is not rebuilt here.
// It carries no targeting; it only lets nota build a request the way the real SDK does.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
