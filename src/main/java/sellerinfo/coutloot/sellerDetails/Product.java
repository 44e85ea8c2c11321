package sellerinfo.coutloot.sellerDetails;

import sellerinfo.coutloot.sellerDetails.Model.Image;

/**
 * One product of a ProductListResponse; the list shows its thumbnail images.
 */
public class Product {

    private Image images = null;

    public Image getImages() {
        return images;
    }
}
