// Plain stand-in for the Facebook SDK's Profile (a sign-in service that can't be reached here): the
// stand-in's accounts have no profile or picture to fetch, so there is no current profile and callers
// keep their own image.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private Profile() {
    }

    public static Profile getCurrentProfile() {
        return null;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return null;
    }
}
