// Stands in for Fast Android Networking's ANError (not served): why a request failed.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(String message) {
        super(message);
    }
}
