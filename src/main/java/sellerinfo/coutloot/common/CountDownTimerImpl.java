/*
 * Declares a cancelTimer method and an empty nested CountDownListener interface.
 */
package sellerinfo.coutloot.common;

public class CountDownTimerImpl {

    public void cancelTimer(){
        throw null;
    }

    public interface CountDownListener{
    }
}
