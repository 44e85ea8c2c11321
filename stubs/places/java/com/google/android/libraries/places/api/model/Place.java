// Stands in for the Places SDK's Place (not served; a Google maps service): the place picked in place
// search, with the fields asked for (id, name, address); no coordinates.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field { ID, NAME, ADDRESS }

    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
