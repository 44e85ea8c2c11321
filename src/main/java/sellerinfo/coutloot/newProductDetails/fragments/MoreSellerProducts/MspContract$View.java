package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import java.util.List;

import sellerinfo.coutloot.common.BaseView;
import sellerinfo.coutloot.webapi.response.OtherUserListing.Product;

/**
 * This is the view side of the Msp contract: BaseView, and the seller's other listings to show.
 */
public interface MspContract$View extends BaseView {

    void setSellerProducts(List<Product> products);
}
