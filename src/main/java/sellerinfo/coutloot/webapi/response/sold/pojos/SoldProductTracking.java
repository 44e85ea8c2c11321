/*
 * Gson-mapped wrapper around one SoldProductData, with a success code and a message.
 */
package sellerinfo.coutloot.webapi.response.sold.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SoldProductTracking implements Serializable {
    @SerializedName("success")
    private int success;
    @SerializedName("data")
    private SoldProductData soldProductData;
    /**
     * Without an annotation, Gson matches this field to a JSON key named message.
     */
    public String message;

    public int getSuccess() {
        return success;
    }


    public SoldProductData getSoldProductData() {
        return soldProductData;
    }
}
