/*
 * Carries a single image title string.
 */
package sellerinfo.coutloot.webapi.response.newsell;

public class ImageTitleResponse {

    public String imageTitle;
}
