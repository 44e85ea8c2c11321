// Plain stand-in for Account Kit's AccountKitError (a phone sign-in service that has been shut down): the
// stand-in reaches no service, so no sign-in ends in one.
package com.facebook.accountkit;

public interface AccountKitError {
    Type getErrorType();

    interface Type {
        String getMessage();
    }
}
