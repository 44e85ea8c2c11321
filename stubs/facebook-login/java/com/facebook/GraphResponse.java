// Plain stand-in for the Facebook SDK's GraphResponse (a sign-in service that can't be reached here): the
// stand-in's Graph answers from the access token and never fails, so the response carries nothing more.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
