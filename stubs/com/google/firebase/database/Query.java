// Stand-in for Firebase Realtime Database (not served here): an immutable query on the in-memory tree.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final List<String> path;
    private final String orderBy;
    private final boolean hasStart;
    private final Double startValue;
    private final String startKey;
    private final int limit;

    Query(List<String> path, String orderBy, boolean hasStart, Double startValue, String startKey, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.hasStart = hasStart;
        this.startValue = startValue;
        this.startKey = startKey;
        this.limit = limit;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, hasStart, startValue, startKey, limit);
    }

    public Query startAt(double value, String key) {
        return new Query(path, orderBy, true, value, key, limit);
    }

    public Query limitToFirst(int n) {
        return new Query(path, orderBy, hasStart, startValue, startKey, n);
    }

    public void keepSynced(boolean keepSynced) {
        // Nothing to sync: the tree is local.
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    /** Answered later on the main looper with the data as it is then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        FirebaseDatabase.getInstance().whenOnline(() -> listener.onDataChange(
                new DataSnapshot(key(), Tree.query(path, orderBy, hasStart, startValue, startKey, limit))));
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }
}
