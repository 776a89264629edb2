// Stand-in for the Facebook SDK (needs the app's Facebook app id): the callback registry handle.
package com.facebook;

public interface CallbackManager {

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
