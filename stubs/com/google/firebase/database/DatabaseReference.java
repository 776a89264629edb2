// Stand-in for Firebase Realtime Database (not served here): a location in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, false, null, null, -1);
    }

    public DatabaseReference child(String path) {
        // No key check here; Firebase throws for a path holding '.', '#', '$', '[' or ']'.
        return new DatabaseReference(Tree.concat(this.path, Tree.split(path)));
    }

    public String getKey() {
        return key();
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    /** Written at once; the Task completes later on the main looper. */
    public Task<Void> setValue(Object value) {
        Tree.set(path, Tree.toStore(value));
        return acknowledged();
    }

    public Task<Void> updateChildren(Map<String, Object> values) {
        synchronized (Tree.class) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Tree.set(Tree.concat(path, Tree.split(e.getKey())), Tree.toStore(e.getValue()));
            }
        }
        return acknowledged();
    }

    public void runTransaction(final Transaction.Handler handler) {
        // Calls doTransaction once, on the main looper, and then writes its result; Firebase may
        // call it several times, retrying with newer data.
        FirebaseDatabase.getInstance().whenOnline(() -> {
            MutableData result = null;
            DatabaseError error = null;
            try {
                result = handler.doTransaction(new MutableData(Tree.get(path))).data;
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
            }
            boolean committed = result != null;
            if (committed) {
                Tree.set(path, result.stored());
            }
            handler.onComplete(error, committed, new DataSnapshot(key(), Tree.get(path)));
        });
    }

    private Task<Void> acknowledged() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FirebaseDatabase.getInstance().whenOnline(() -> source.setResult(null));
        return source.getTask();
    }
}
