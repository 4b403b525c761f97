// Stand-in for the Singular SDK: nothing is sent anywhere; each call is printed.
package com.singular.sdk;

import org.json.JSONObject;

public class Singular {
    private Singular() {
    }

    public static void setCustomUserId(String customUserId) {
        System.out.println("Singular.setCustomUserId " + customUserId);
    }

    public static void eventJSON(String name, JSONObject args) {
        System.out.println("Singular.eventJSON " + name + " " + args);
    }

    public static void adRevenue(SingularAdData data) {
        System.out.println("Singular.adRevenue " + data);
    }

    // The caller passes a billing Purchase; only its toString is used.
    public static void customRevenue(String eventName, String currency, double amount, Object purchase) {
        System.out.println("Singular.customRevenue " + eventName + " " + currency + " " + amount + " " + purchase);
    }
}
