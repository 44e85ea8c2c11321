/*
 * Reads a geocoding JSON object once in the constructor, turning each element of "results" into a
 * Result and keeping "status". Both are exposed only through getters.
 */
package sellerinfo.coutloot.webapi.response.geocoding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON response from the geocoding API.
 */
final public class Response {
    Result[] results;
    String status;

    public Result[] getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    protected Response(JSONObject json) throws JSONException {
        // If "results" is missing, results stays null and getResults returns null; an empty array
        // gives a zero-length array instead.
        if (json.has("results")) {
            JSONArray geoResult = json.getJSONArray("results");
            results = new Result[geoResult.length()];
            for (int i = 0; i < geoResult.length(); ++i) {
                results[i] = new Result(geoResult.getJSONObject(i));
            }
        }

        // getString throws JSONException when "status" is missing, so the constructor fails even
        // after results parsed.
        status = json.getString("status");

        if (json.has("error_message")) {
            json.getString("error_message");
        }
    }
}
