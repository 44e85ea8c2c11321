/*
 * Helpers that test a JSONObject for a key and substitute a default for a null or empty string.
 */
package sellerinfo.coutloot.common;

import org.json.JSONObject;

public class NewValidator {
    public static boolean checkJson(JSONObject j, String s) {
        return j.has(s);
    }

    /**
     * Example: checkString("", "NA") and checkString(null, "NA") both return "NA".
     */
    public static String checkString(String s, String str_default) {
        try {
            if (s != null && !s.isEmpty()) {
                return s;
            } else {
                return str_default;
            }
        } catch (NullPointerException e) {
            return str_default;
        }
    }
}
