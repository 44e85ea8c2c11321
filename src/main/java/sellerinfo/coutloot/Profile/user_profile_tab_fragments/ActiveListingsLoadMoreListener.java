/*
 * Handles the reply to one load-more request for the active listings tab: it appends the new page
 * to the fragment's product list and tells the adapter which range was inserted. It reads and
 * changes the fragment's package-visible _mActiveProducts and _mActiveProductAdapter directly, so
 * it depends on the fragment still holding them.
 */
package sellerinfo.coutloot.Profile.user_profile_tab_fragments;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import java.util.ArrayList;

import sellerinfo.coutloot.webapi.response.newListings.live.Data;
import sellerinfo.coutloot.webapi.response.newListings.live.ListingsResp;

import timber.log.Timber;

class ActiveListingsLoadMoreListener implements ParsedRequestListener<ListingsResp> {
  final NewProfileActiveFragment fragment;
  ActiveListingsLoadMoreListener(NewProfileActiveFragment fragment){
    this.fragment = fragment;
  }

  @Override
  public void onResponse(ListingsResp response) {
    // A null response, or a product list already cleared by the fragment's onDestroyView, goes to
    // the last branch, which only logs and hides the footer.
    if (response != null && fragment._mActiveProducts != null) {
      if (response.getProducts() != null && response.getProducts().size() > 0) {
        ArrayList<Data> responseProducts = (ArrayList<Data>) response.getProducts();
        for (int i = 0; i < responseProducts.size(); i++) {
          fragment._mActiveProducts.add(responseProducts.get(i));
        }
        // Items were appended at the end, so the inserted range starts at the new size minus the
        // page size: 20 held plus 10 new gives 30, so positionStart is 20 and the count is 10.
        int positionStart = fragment._mActiveProducts.size() - responseProducts.size();
        fragment._mActiveProductAdapter.moreDataLoaded(positionStart, responseProducts.size());
        // A nextPage of 1 keeps the adapter asking for more pages; any other value stops further
        // load-more calls.
        if (response.getNextPage() == 1) {
          fragment._mActiveProductAdapter.setShouldLoadMore(true);
          fragment.hide_bottom_layout();
        } else {
          fragment.hide_bottom_layout();
          fragment._mActiveProductAdapter.setShouldLoadMore(false);
        }
      } else {
        // An empty page ends paging, and this step is skipped entirely when the adapter has been
        // cleared.
        if (fragment._mActiveProductAdapter != null) {
          fragment.hide_bottom_layout();
          fragment._mActiveProductAdapter.setShouldLoadMore(false);
        }
      }
    } else {
      Timber.e("Response is null");
      fragment.hide_bottom_layout();
    }
  }

  @Override
  public void onError(ANError anError) {
    Timber.d("Networking erro" + anError.getMessage());

    // On failure the footer is hidden, but shouldLoadMore is left as it was.
    fragment.hide_bottom_layout();
  }
}
