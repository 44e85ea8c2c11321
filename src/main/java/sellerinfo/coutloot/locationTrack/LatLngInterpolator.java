/*
 * Linear interpolation between two map points, moving from a at fraction 0 to b at fraction 1,
 * with longitude crossing the antimeridian the short way.
 */
package sellerinfo.coutloot.locationTrack;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearFixed implements LatLngInterpolator {

        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * (double)fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shorter way around the antimeridian
            if (Math.abs(lngDelta) > 180.0D) {
                // Example: a at 170 and b at -170 give a delta of -340, which is corrected to 20,
                // so at fraction 0.5 the longitude is 180.
                lngDelta -= Math.signum(lngDelta) * 360.0D;
            }

            double lng = lngDelta * (double)fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
