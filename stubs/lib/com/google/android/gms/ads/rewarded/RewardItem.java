package com.google.android.gms.ads.rewarded;

/** Stand-in for the mobile-ads reward (ad services are not rebuilt here). */
public class RewardItem {
    public int getAmount() {
        return 1;
    }

    public String getType() {
        return "reward";
    }
}
