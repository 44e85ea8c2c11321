/*
 * Asks the server for a title for an image and passes the result to the view as a string.
 * getTitleOfImage creates the API client on first use and then reuses it. It runs the request on
 * the IO scheduler and delivers results on the Android main thread, so the view callback can
 * update widgets. A missing title and a failed request both reach the view as an empty string.
 */
package sellerinfo.coutloot.newSell.selltitle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import sellerinfo.coutloot.common.LogUtil;
import sellerinfo.coutloot.webapi.CallApi;
import sellerinfo.coutloot.webapi.response.newsell.ImageTitleResponse;

public class SellTitlePresenter implements SellTitleContract.Presenter {
    CallApi callApi;
    SellTitleContract.View view;

    public SellTitlePresenter(SellTitleContract.View view) {
        this.view = view;
    }

    @Override
    public void getTitleOfImage(String url, String key, String encoded_64_image) {
        // Lazy creation means the client is built on the first request and shared by later ones
        // from this presenter.
        if(callApi==null){
            callApi=new CallApi();
        }
        LogUtil.printObject(url);
       callApi.getTitleOfImage(url,key,encoded_64_image).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new DisposableObserver<ImageTitleResponse>() {
                   @Override
                   public void onNext(ImageTitleResponse response) {
                       LogUtil.printObject(response);
                       // A null response produces no view callback at all, unlike the error path
                       // below.
                       if(response!=null){
                           String title=response.imageTitle;
                           if(title==null){
                               view.onSellTitleResponse("");
                           } else {
                               view.onSellTitleResponse(title);
                           }
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       e.printStackTrace();
                       // Errors are turned into an empty title, so the view is not left waiting
                       // after a failure.
                       view.onSellTitleResponse("");
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }
}
