package com.google.android.gms.ads;

/** Stand-in for the mobile-ads request (ad services are not rebuilt here). */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
