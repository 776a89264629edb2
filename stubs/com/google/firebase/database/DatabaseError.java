// Stand-in for Firebase Realtime Database (not served here): an error report.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code threw an exception: " + e);
    }

    @Override
    public String toString() {
        return message;
    }
}
