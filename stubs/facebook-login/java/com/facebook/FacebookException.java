// Plain stand-in for the Facebook SDK's FacebookException (a sign-in service that can't be reached here):
// the stand-in reaches no service, so no sign-in ends in one.
package com.facebook;

public class FacebookException extends RuntimeException {
}
