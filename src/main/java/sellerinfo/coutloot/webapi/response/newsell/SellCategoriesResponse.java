package sellerinfo.coutloot.webapi.response.newsell;

import sellerinfo.coutloot.webapi.response.newsell.bulksell.ResponseClassSellInit;

/**
 * Answer to starting a sale: the sell-init data with its categories, and the lowest selling price
 * allowed (minAmount, null when the server sets none).
 */
public class SellCategoriesResponse {
    private Integer success;
    public String message;
    public Integer minAmount;
    public ResponseClassSellInit response;

    public Integer getSuccess() {
        return success;
    }

    public Integer getMinAmount() {
        return minAmount;
    }
}
