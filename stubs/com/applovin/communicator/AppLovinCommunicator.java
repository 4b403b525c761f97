// Stand-in for AppLovin's communicator: records subscriptions; a test or the start sends messages
// with publish.
package com.applovin.communicator;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppLovinCommunicator {
    private static AppLovinCommunicator instance;

    private final List<AppLovinCommunicatorSubscriber> subscribers = new ArrayList<>();
    private final List<String> topics = new ArrayList<>();

    private AppLovinCommunicator() {
    }

    public static AppLovinCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinCommunicator();
        }
        return instance;
    }

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscribers.add(subscriber);
        topics.add(topic);
        System.out.println("AppLovinCommunicator.subscribe " + subscriber.getCommunicatorId() + " " + topic);
    }

    // Driver hook: every subscriber of the topic receives the data.
    public void publish(String topic, Bundle data) {
        List<AppLovinCommunicatorSubscriber> receivers = new ArrayList<>();
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).equals(topic)) {
                receivers.add(subscribers.get(i));
            }
        }
        for (AppLovinCommunicatorSubscriber receiver : receivers) {
            receiver.onMessageReceived(new AppLovinCommunicatorMessage(data, topic));
        }
    }
}
