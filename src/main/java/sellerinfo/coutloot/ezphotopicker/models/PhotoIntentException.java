package sellerinfo.coutloot.ezphotopicker.models;

/**
 * Thrown when the photo picker is started without what it needs.
 */
public class PhotoIntentException extends Exception {
    public PhotoIntentException(String message) {
        super(message);
    }
}
