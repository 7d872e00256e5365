package net.youmi.overseas.android.utils;

/** The kind of network the device is on, as OfferWallUtils.getNetworkType finds it. */
public enum NetworkTypeEnum {
    NO_NETWORK, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, MOBILE, UNKNOWN
}
