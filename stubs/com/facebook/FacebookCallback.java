// Stand-in for the Facebook SDK (needs the app's Facebook app id): a result callback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
