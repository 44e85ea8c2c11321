package sellerinfo.coutloot.webapi.response.address.newAddrs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved addresses.
 */
public class AddrsListResp {
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("data")
    @Expose
    private List<AddressModel> data = new ArrayList<>();

    public Integer getSuccess() {
        return success;
    }

    /** An ArrayList, also when the server sent none. */
    public List<AddressModel> getData() {
        return data;
    }
}
