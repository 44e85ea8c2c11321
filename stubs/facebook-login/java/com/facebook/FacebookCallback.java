// Plain stand-in for the Facebook SDK's FacebookCallback (a sign-in service that can't be reached here):
// what a sign-in ends in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
