// Stands in for the Places SDK's Autocomplete (not served; a Google maps service): its intent opens
// AutocompleteActivity, and the place picked there comes back in the result's extras.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {
    static final String EXTRA_STATUS = "places/status", EXTRA_COUNTRY = "places/country",
            EXTRA_ID = "places/id", EXTRA_NAME = "places/name", EXTRA_ADDRESS = "places/address";

    /** The place picked, or null when the result holds none. */
    public static Place getPlaceFromIntent(Intent intent) {
        if (intent == null || intent.getStringExtra(EXTRA_ID) == null) return null;
        String id = intent.getStringExtra(EXTRA_ID), name = intent.getStringExtra(EXTRA_NAME), address = intent.getStringExtra(EXTRA_ADDRESS);
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return null;
            }
        };
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    public static class IntentBuilder {
        private String country;

        /**
         * Mode and fields are ignored here, unlike the Places SDK, which fills only the requested
         * fields; the place picked always carries id, name and address.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra(EXTRA_COUNTRY, country);
        }
    }
}
