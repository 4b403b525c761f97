// Stand-in for AppLovin MAX's ad: holds only what a test or the start gives it.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;
    private final String networkName;

    /**
     * A class with a public constructor here; in the AppLovin SDK MaxAd is an interface the SDK
     * implements.
     */
    public MaxAd(String adUnitId, MaxAdFormat format, double revenue, String networkName) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
        this.networkName = networkName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getNetworkName() {
        return networkName;
    }

    // Nothing sets a placement here.
    public String getPlacement() {
        return null;
    }

    public String getNetworkPlacement() {
        return null;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format + ", revenue=" + revenue
                + ", networkName=" + networkName + "}";
    }
}
