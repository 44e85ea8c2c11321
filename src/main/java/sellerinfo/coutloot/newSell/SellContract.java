package sellerinfo.coutloot.newSell;

import org.json.JSONArray;

import java.util.ArrayList;

import sellerinfo.coutloot.common.BaseView;

/**
 * Contract between the sell screen and the presenter that builds its listing request.
 */
public interface SellContract {

    interface View extends BaseView {

        /**
         * Receives the template as a String from the presenter side.
         */
        void onTemplateReceived(String template);
    }

    /**
     * The request-building calls the sell screen makes.
     */
    interface Presenter {
        void addParam(String key, JSONArray jsonArray);

        void resetAttribute();

        void getTemplateFromCateg(String catId, String templateId, int pos);

        void removeParam(ArrayList<String> attributeList);
    }
}
