// Stand-in for AppLovin's communicator: records subscriptions (a repeated one counts once); a test
// or the start sends messages with publish.
package com.applovin.communicator;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AppLovinCommunicator {
    private static AppLovinCommunicator instance;

    private final Map<String, Set<AppLovinCommunicatorSubscriber>> subscribers = new HashMap<>();

    private AppLovinCommunicator() {
    }

    public static AppLovinCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinCommunicator();
        }
        return instance;
    }

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscribers.computeIfAbsent(topic, key -> new LinkedHashSet<>()).add(subscriber);
        System.out.println("AppLovinCommunicator.subscribe " + subscriber.getCommunicatorId() + " " + topic);
    }

    // Driver hook: every subscriber of the topic receives the data.
    public void publish(String topic, Bundle data) {
        for (AppLovinCommunicatorSubscriber subscriber : subscribers.getOrDefault(topic, Set.of())) {
            subscriber.onMessageReceived(new AppLovinCommunicatorMessage(data, topic));
        }
    }
}
