// Stand-in for the Facebook SDK (needs the app's Facebook app id): share results.
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
