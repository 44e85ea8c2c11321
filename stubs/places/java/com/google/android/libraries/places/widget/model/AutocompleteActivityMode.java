// Plain stand-in for the Places SDK's AutocompleteActivityMode (not served; a Google maps service).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { OVERLAY }
