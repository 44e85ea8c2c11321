/*
 * Holds the app-start response that Gson maps from the JSON keys named in @SerializedName, and
 * lets that response travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same 27 fields in the same order. A Parcel stores no field names,
 * so that order is the only thing linking a written value to the field that reads it back. Only
 * success, message, session id and refer amount have getters, while forceUpdateAndroid is public.
 */
package sellerinfo.coutloot.SplashandIntro.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppInit implements Parcelable {

    /**
     * Keys are matched exactly as written, including mixed styles such as "Android_Version",
     * "totalCart" and "min_negotiation_percent". Changing one spelling stops Gson from filling
     * that field.
     */
    @SerializedName("success")
    private String success;
    /**
     * No annotation, so Gson uses the key "message". It is written and read right after success.
     */
    private String message;
    @SerializedName("sessionId")
    private String session_id;
    @SerializedName("session")
    private String session;
    /**
     * Counts are ints, so a key missing from the JSON leaves the field at its default of 0, not
     * null.
     */
    @SerializedName("totalCart")
    private int total_cart;
    @SerializedName("totalWishlist")
    private int total_wish_list;
    @SerializedName("pendingNotifications")
    private int pending_notification;

    @SerializedName("userCode")
    private String user_code;
    @SerializedName("Android_Version")
    private String android_version;
    @SerializedName("Swiper")
    private String swiper;
    @SerializedName("Ethnic")
    private String ethenice;
    @SerializedName("facebook")
    private String facebook;
    @SerializedName("paytmGenerate")
    private String paytm_generate;
    @SerializedName("paytmValidate")
    private String paytm_validate;
    @SerializedName("cloudFront")
    private String cloud_front;
    @SerializedName("popup")
    private String pop_up;
    @SerializedName("popupImage")
    private String pop_up_image;
    @SerializedName("Chat")
    private String chat;
    @SerializedName("surveyNew")
    private int surveyNew;
    @SerializedName("min_negotiation_percent")
    private String min_negotiation_percent;
    @SerializedName("min_negotiation_listing_price")
    private String min_negotiation_listing_price;
    @SerializedName("DL_Commision")
    private String dl_commision;
    @SerializedName("CP_Commision")
    private String cp_commison;
    @SerializedName("Ethnic_Commision")
    private String ethnic_commision;


    @SerializedName("chatMessages")
    private int chat_messages;

    @SerializedName("referAmount")
    private String referAmount;


    /**
     * Android finds the public static field named CREATOR to rebuild AppInit objects and arrays
     * from a Parcel.
     */
    public static final Creator<AppInit> CREATOR = new Creator<AppInit>() {
        @Override
        public AppInit createFromParcel(Parcel in) {
            return new AppInit(in);
        }

        @Override
        public AppInit[] newArray(int size) {
            return new AppInit[size];
        }
    };

    /**
     * This field is declared after CREATOR but is still written and read last, as the 27th value.
     */
    @SerializedName("forceUpdate")
    public String forceUpdateAndroid;

    /**
     * Reads must mirror writeToParcel exactly in both order and type. The values are four strings,
     * three ints, eleven strings, one int, five strings, one int, then two strings. Suppose a
     * string were inserted before total_cart in writeToParcel only. readInt would then consume
     * that string's bytes, and every later field would come back misaligned.
     */
    protected AppInit(Parcel in) {
        success = in.readString();
        message = in.readString();
        session_id = in.readString();
        session = in.readString();
        total_cart = in.readInt();
        total_wish_list = in.readInt();
        pending_notification = in.readInt();
        user_code = in.readString();
        android_version = in.readString();
        swiper = in.readString();
        ethenice = in.readString();
        facebook = in.readString();
        paytm_generate = in.readString();
        paytm_validate = in.readString();
        cloud_front = in.readString();
        pop_up = in.readString();
        pop_up_image = in.readString();
        chat = in.readString();
        surveyNew = in.readInt();
        min_negotiation_percent = in.readString();
        min_negotiation_listing_price = in.readString();
        dl_commision = in.readString();
        cp_commison = in.readString();
        ethnic_commision = in.readString();
        chat_messages = in.readInt();
        referAmount = in.readString();
        forceUpdateAndroid = in.readString();

    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSession_id() {
        return session_id;
    }

    /**
     * Parcel.writeString accepts null, and readString returns it, so null values survive the round
     * trip. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(success);
        dest.writeString(message);
        dest.writeString(session_id);
        dest.writeString(session);
        dest.writeInt(total_cart);
        dest.writeInt(total_wish_list);
        dest.writeInt(pending_notification);
        dest.writeString(user_code);
        dest.writeString(android_version);
        dest.writeString(swiper);
        dest.writeString(ethenice);
        dest.writeString(facebook);
        dest.writeString(paytm_generate);
        dest.writeString(paytm_validate);
        dest.writeString(cloud_front);
        dest.writeString(pop_up);
        dest.writeString(pop_up_image);
        dest.writeString(chat);
        dest.writeInt(surveyNew);
        dest.writeString(min_negotiation_percent);
        dest.writeString(min_negotiation_listing_price);
        dest.writeString(dl_commision);
        dest.writeString(cp_commison);
        dest.writeString(ethnic_commision);
        dest.writeInt(chat_messages);
        dest.writeString(referAmount);
        dest.writeString(forceUpdateAndroid);
    }

    public String getReferAmount() {
        return referAmount;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
