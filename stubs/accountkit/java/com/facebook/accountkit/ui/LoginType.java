// Plain stand-in for Account Kit's LoginType (a phone sign-in service that has been shut down).
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
