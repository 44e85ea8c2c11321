// Plain stand-in for Answers' StartCheckoutEvent (not served; an analytics service).
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {
    public StartCheckoutEvent putTotalPrice(BigDecimal totalPrice) {
        return this;
    }

    public StartCheckoutEvent putCurrency(Currency currency) {
        return this;
    }

    public StartCheckoutEvent putItemCount(int itemCount) {
        return this;
    }
}
