package sellerinfo.coutloot.webapi.response.address.newAddrs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to adding or editing an address: the saved address on success, else only the message.
 */
public class AddAddrsResp {
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("address")
    @Expose
    private AddressModel address;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public AddressModel getAddress() {
        return address;
    }
}
