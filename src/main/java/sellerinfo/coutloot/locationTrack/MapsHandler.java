/*
 * Lazily created shared instance. getInstance builds one MapsHandler on the first call, stores it
 * in the public static field and returns that same object afterwards.
 */
package sellerinfo.coutloot.locationTrack;

import com.google.android.gms.maps.GoogleMap;

public class MapsHandler {

    public static MapsHandler mapsHandler;

    public static MapsHandler getInstance(){
        if(mapsHandler == null) {
            mapsHandler = new MapsHandler();
        }

        return mapsHandler;
    }

    public void setMaps(GoogleMap _googleMap){
    }
}
