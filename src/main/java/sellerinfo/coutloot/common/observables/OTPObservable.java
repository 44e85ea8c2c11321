package sellerinfo.coutloot.common.observables;

import java.util.Observable;

/**
 * Hands an OTP read from an incoming SMS to the screens that wait for it; each observer's
 * update() gets the code as its argument.
 */
public class OTPObservable extends Observable {

    public void onOTPReceived(String otp) {
        setChanged();
        notifyObservers(otp);
    }
}
