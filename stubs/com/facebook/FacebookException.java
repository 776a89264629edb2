// Stand-in for the Facebook SDK (needs the app's Facebook app id): its error type.
package com.facebook;

public class FacebookException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
