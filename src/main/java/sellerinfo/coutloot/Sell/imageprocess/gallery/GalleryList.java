/*
 * Holds one image's file path, which GalleryAdapter loads and reports on click.
 */
package sellerinfo.coutloot.Sell.imageprocess.gallery;

public class GalleryList {

    private String image_path;

    public GalleryList(String path) {
        this.image_path = path;
    }

    public String getImage_path() {
        return image_path;
    }
}
