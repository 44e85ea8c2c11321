/*
 * One sale offer, whose endDate, percentOff, saleId, startDate and status arrive as strings under
 * JSON keys of the same names.
 */
package sellerinfo.coutloot.webapi.response.closetOnSale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offer implements Serializable {
    private static final long serialVersionUID = -8389290857512861028L;

    /**
     * These two flags have no JSON mapping of their own; they start false and stay false unless
     * changed on the object.
     */
    public boolean isSaleEndInProgress = false;
    public boolean shouldGlow = false;

    @SerializedName("endDate")
    @Expose
    public String endDate;
    @SerializedName("percentOff")
    @Expose
    public String percentOff;
    @SerializedName("saleId")
    @Expose
    public String saleId;
    @SerializedName("startDate")
    @Expose
    public String startDate;
    @SerializedName("status")
    @Expose
    public String status;
}
