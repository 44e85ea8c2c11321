/*
 * Holds two integer request codes and one string key as static values.
 */
package sellerinfo.coutloot.utils;

public class IntentParams {

    public static int CLosetOnSaleReqCode=1314;

    public static String CouponList="couponList";

    public static int ProductEdit_ReqCode=11;

}
