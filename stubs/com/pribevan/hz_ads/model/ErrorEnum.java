// Stands in for the error kinds of the HZ ad SDK wrapper (see AdsUtil).
package com.pribevan.hz_ads.model;

public enum ErrorEnum {
    NO_AD
}
