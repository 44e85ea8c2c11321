/*
 * Gson model holding one string read from the JSON name key.
 */
package sellerinfo.coutloot.newHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBean {
@Expose
@SerializedName("name")
public String _Name;
}
