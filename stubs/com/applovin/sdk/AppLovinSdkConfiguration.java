// Stand-in for the AppLovin SDK configuration: the country code is whatever a test or the start
// puts in countryCode.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public static String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
