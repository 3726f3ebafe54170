// Stands in for the callback of the HZ ad SDK wrapper (see AdsUtil).
package com.pribevan.hz_ads;

import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;

import java.util.List;

public interface AdCallback {
    void onError(String message);

    void onGetAds(List<AdResult> ads);

    void onNoAds(ErrorEnum error);
}
