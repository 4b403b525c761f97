// Stand-in for TikTok's ad revenue event: wraps the JSON it is built from.
package com.tiktok.appevents.base;

import org.json.JSONObject;

/**
 * The builder passes its JSON on unchanged; toString prints it, or null.
 */
public class TTAdRevenueEvent {
    private final JSONObject json;

    private TTAdRevenueEvent(JSONObject json) {
        this.json = json;
    }

    public static Builder newBuilder(JSONObject json) {
        return new Builder(json);
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }

    public static class Builder {
        private final JSONObject json;

        private Builder(JSONObject json) {
            this.json = json;
        }

        public TTAdRevenueEvent build() {
            return new TTAdRevenueEvent(json);
        }
    }
}
