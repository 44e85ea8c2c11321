package sellerinfo.coutloot.webapi.response.geocoding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One place found by the geocoding API: its full address and the parts it is made of.
 */
public class Result {
    private final AddressComponent[] addressComponents;
    private final String formattedAddress;

    public Result(JSONObject json) throws JSONException {
        JSONArray parts = json.optJSONArray("address_components");
        addressComponents = new AddressComponent[parts == null ? 0 : parts.length()];
        for (int i = 0; i < addressComponents.length; i++)
            addressComponents[i] = new AddressComponent(parts.getJSONObject(i));
        formattedAddress = json.optString("formatted_address");
    }

    public AddressComponent[] getAddressComponents() {
        return addressComponents;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    /**
     * One part of an address, such as the postal code or the city, with the types that say which
     * part it is ("postal_code", "locality", ...).
     */
    public static class AddressComponent {
        private final String longName;
        private final String[] addressTypes;

        AddressComponent(JSONObject json) throws JSONException {
            longName = json.optString("long_name");
            JSONArray types = json.optJSONArray("types");
            addressTypes = new String[types == null ? 0 : types.length()];
            for (int i = 0; i < addressTypes.length; i++) addressTypes[i] = types.getString(i);
        }

        public String getLongName() {
            return longName;
        }

        public String[] getAddressTypes() {
            return addressTypes;
        }
    }
}
