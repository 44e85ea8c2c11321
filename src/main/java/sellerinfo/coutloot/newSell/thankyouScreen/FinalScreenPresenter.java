/*
 * Copies the title and price figures from a sell submission response onto the view. The view is
 * held through a WeakReference, so an activity that has been destroyed can still be collected, and
 * init then does nothing. init returns before any view call when the response, its product detail
 * or its price details are null. In that case the view gets none of the four values.
 */
package sellerinfo.coutloot.newSell.thankyouScreen;

import java.lang.ref.WeakReference;

import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse;

public class FinalScreenPresenter implements FinalScreenContract$Presenter {
    WeakReference<FinalScreenContract$View> view;

    public FinalScreenPresenter(FinalScreenContract$View view) {
        this.view = new WeakReference<>(view);
    }

    FinalScreenContract$View getView() {
        return view.get();
    }

    public void init(SellSubmitResponse data) {
        
        if (getView() != null) {
            if(data==null || data.getProductDetail()==null || data.getProductDetail().getPriceDetails()==null){
                return;
            }
            // Concatenating with an empty string turns each value into text whatever its type;
            // setCommissionAmount later parses these two strings back into integers.
            getView().setCommissionAmount("" + data.getProductDetail().getPriceDetails().getCommision(),
                    ""+ data.getProductDetail().getPriceDetails().getPickupCharges());
            getView().setProductTitle(data.getProductDetail().getTitle());
            getView().setSellingPrice(data.getProductDetail().getPriceDetails().getListedPrice());
            getView().setUserEarnings(""+data.getProductDetail().getPriceDetails().getUserEarnings());
            
        }
        
    }
}
