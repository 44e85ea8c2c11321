// Plain stand-in for Crashlytics' Answers (not served; an analytics service): accepts the events and sends nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logAddToCart(AddToCartEvent event) {
    }

    public void logLogin(LoginEvent event) {
    }

    public void logSignUp(SignUpEvent event) {
    }

    public void logStartCheckout(StartCheckoutEvent event) {
    }

    public void logPurchase(PurchaseEvent event) {
    }

    public void logCustom(CustomEvent event) {
    }
}
