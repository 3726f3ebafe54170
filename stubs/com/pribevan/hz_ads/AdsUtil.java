// Stands in for the HZ (红泽) ad SDK wrapper com.pribevan.hz_ads.AdsUtil: no ad service is
// called; it keeps the ad configuration it is given and hands back the ads it is set up with
// (none unless a test sets some).
package com.pribevan.hz_ads;

import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;

import java.util.ArrayList;
import java.util.List;

public final class AdsUtil {
    public static final AdsUtil INSTANCE = new AdsUtil();
    /** The ads that getSplashAds hands back. */
    public final List<AdResult> ads = new ArrayList<>();
    private String config;

    public void saveAdsConfig(String config) {
        this.config = config;
    }

    public boolean hasSavedConfig() {
        return config != null;
    }

    public void getSplashAds(AdCallback callback, boolean hotStart) {
        if (ads.isEmpty()) {
            callback.onNoAds(ErrorEnum.NO_AD);
        } else {
            callback.onGetAds(new ArrayList<>(ads));
        }
    }
}
