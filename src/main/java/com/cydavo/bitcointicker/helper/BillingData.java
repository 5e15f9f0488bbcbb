package com.cydavo.bitcointicker.helper;

/**
 * The in-app product and the paid flag of the running app.
 */
public class BillingData {
    /**
     * The Play licence key that purchase signatures are checked against. The publisher's key is not
     * part of this source tree; this placeholder is no valid key, so every signature check fails
     * and no purchase is accepted until the real key is put here.
     */
    public static final String appLicense = "PLAY_LICENSE_KEY_NOT_INCLUDED";
    public static final String productId = "remove_ads";

    public static boolean isPaid = false;

    public static boolean isPaid() {
        return isPaid;
    }
}
