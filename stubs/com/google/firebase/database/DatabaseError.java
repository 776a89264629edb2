// Stand-in for Firebase Realtime Database (not served here): an error report.
package com.google.firebase.database;

public class DatabaseError {
    /** Firebase's code for an exception thrown by user code. */
    private static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code threw an exception: " + e);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
