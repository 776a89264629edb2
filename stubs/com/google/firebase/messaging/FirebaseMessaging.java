// Stand-in for Firebase Cloud Messaging (not served here): topic subscriptions kept in memory.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Only records the topic in memory, and the Task always succeeds; Firebase registers the
        // topic with its servers, and that can fail.
        topics.add(topic);
        return done();
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return done();
    }

    /** A Task that succeeds later on the main looper. */
    private static Task<Void> done() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
        return source.getTask();
    }
}
