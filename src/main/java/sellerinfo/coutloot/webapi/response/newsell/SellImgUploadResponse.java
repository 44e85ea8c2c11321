package sellerinfo.coutloot.webapi.response.newsell;

import java.util.List;

/**
 * Answer to uploading a sale's photos: their addresses on the server, in the order sent, and the
 * token that the sale is later submitted with.
 */
public class SellImgUploadResponse {
    public Integer success;
    public List<String> submittedImage;
    public String imageToken;
}
