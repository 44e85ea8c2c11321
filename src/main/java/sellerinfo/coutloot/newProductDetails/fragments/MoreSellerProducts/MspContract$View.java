package sellerinfo.coutloot.newProductDetails.fragments.MoreSellerProducts;

import sellerinfo.coutloot.common.BaseView;

/**
 * This is the view side of the Msp contract. It adds nothing beyond BaseView.
 */
public interface MspContract$View extends BaseView {
}
