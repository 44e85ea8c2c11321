/*
 * Gson model holding the JSON pendingList array as a list of PendinglistBean entries.
 */
package sellerinfo.coutloot.newHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PendingReviewBean {
@Expose
@SerializedName("pendingList")
public ArrayList<PendinglistBean> pendingList;

}
