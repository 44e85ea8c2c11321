/*
 * Gson model pairing a user object with conversationId, which stays 0 when the key is absent.
 */
package sellerinfo.coutloot.newHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendinglistBean {
@Expose
@SerializedName("user")
public UserBean _User;
@Expose
@SerializedName("conversationId")
public int _Conversationid=0;

}
