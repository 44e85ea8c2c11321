// Plain stand-in for the Places SDK's AutocompleteActivity (not served; a Google maps service): finishes at
// once with RESULT_ERROR and a status saying place search is not available.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, "Place search is not available");
        setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        finish();
    }
}
