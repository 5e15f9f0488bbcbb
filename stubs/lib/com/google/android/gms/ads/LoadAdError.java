package com.google.android.gms.ads;

/** Stand-in for the mobile-ads load error (ad services are not rebuilt here). */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
