// Plain stand-in for the Places SDK's PlacesClient (not served; a Google maps service).
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
