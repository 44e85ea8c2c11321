package sellerinfo.coutloot.ezphotopicker.api.models;

/**
 * Where the photo picker takes its picture from.
 */
public enum PhotoSource {
    GALLERY, CAMERA
}
