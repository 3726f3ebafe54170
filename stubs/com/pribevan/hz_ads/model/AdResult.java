// Stands in for an ad of the HZ ad SDK wrapper (see AdsUtil): its picture and its link.
package com.pribevan.hz_ads.model;

public class AdResult {
    public String imageUrl;
    public String link;

    public AdResult(String imageUrl, String link) {
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
