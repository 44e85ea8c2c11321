/*
 * Login reply read by getters: success and token come from the JSON keys of the same names.
 */
package sellerinfo.coutloot.webapi.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    public String message;
    @Expose
    @SerializedName("success")
    private Integer success;
    @Expose
    @SerializedName("token")
    private String token;

    public Integer getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
