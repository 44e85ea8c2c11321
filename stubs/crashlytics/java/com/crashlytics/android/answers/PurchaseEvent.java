// Plain stand-in for Answers' PurchaseEvent (not served; an analytics service).
package com.crashlytics.android.answers;

import java.util.Currency;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent putCurrency(Currency currency) {
        return this;
    }

    public PurchaseEvent putSuccess(boolean success) {
        return this;
    }
}
