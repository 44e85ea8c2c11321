// Plain stand-in for Answers' AddToCartEvent (not served; an analytics service).
package com.crashlytics.android.answers;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent putItemId(String itemId) {
        return this;
    }
}
