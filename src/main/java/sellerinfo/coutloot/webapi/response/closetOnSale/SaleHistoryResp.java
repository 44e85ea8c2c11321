/*
 * Sale history reply, holding a success code and the JSON "data" array parsed into Offer objects.
 */
package sellerinfo.coutloot.webapi.response.closetOnSale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaleHistoryResp implements Serializable {

    private static final long serialVersionUID = -2553825261110557124L;

    @SerializedName("success")
    @Expose
    public Integer success;

    @SerializedName("data")
    @Expose
    public List<Offer> offers = null;
}
