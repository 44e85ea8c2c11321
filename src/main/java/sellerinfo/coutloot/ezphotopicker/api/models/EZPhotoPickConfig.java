package sellerinfo.coutloot.ezphotopicker.api.models;

import java.io.Serializable;

/**
 * How one pick runs: the source, whether several gallery pictures may be chosen, the longest side in
 * pixels of the stored picture and of its thumbnail, and how the result is stored (in the folder
 * storageDir of the app's pictures, under a unique name or a fixed one).
 */
public class EZPhotoPickConfig implements Serializable {
    public PhotoSource photoSource = PhotoSource.GALLERY;
    public boolean isAllowMultipleSelect;
    public int exportingSize = 1000;
    public int exportingThumbSize = 200;
    public boolean needToExportThumbnail;
    public boolean needToAddToGallery;
    public boolean needToRotateByExif = true;
    public boolean isGenerateUniqueName = true;
    public String storageDir = "photos";
}
