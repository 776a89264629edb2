// Stand-in for Firebase Realtime Database (not served here): an in-memory tree shared by the process.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private boolean offline;
    private final List<Runnable> waiting = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // Accepted; the tree lives in memory either way.
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Tree.split(""));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Tree.split(path));
    }

    /** Reads, transactions and write acknowledgements wait until goOnline(). */
    public synchronized void goOffline() {
        offline = true;
    }

    public synchronized void goOnline() {
        offline = false;
        for (Runnable r : waiting) {
            Tree.post(r);
        }
        waiting.clear();
    }

    /** Runs r later on the main looper, once online. */
    synchronized void whenOnline(Runnable r) {
        if (offline) {
            waiting.add(r);
        } else {
            Tree.post(r);
        }
    }
}
