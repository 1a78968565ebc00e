// Stand-in for Google Mobile Ads' LoadAdError: why a load failed (the stand-in's loads fail only when a test asks).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
