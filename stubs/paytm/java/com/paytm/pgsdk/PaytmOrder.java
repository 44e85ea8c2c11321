// Plain stand-in for the Paytm PG SDK's PaytmOrder (not served; a billing service).
package com.paytm.pgsdk;

import java.util.Map;

public class PaytmOrder {
    public PaytmOrder(Map<String, String> params) {
    }
}
