package com.google.android.gms.ads;

/** Stand-in for the mobile-ads full-screen callback (ad services are not rebuilt here). */
public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
