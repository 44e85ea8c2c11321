/*
 * Holds the rupee sign as a string constant for price text.
 */
package sellerinfo.coutloot.utils;

public class CoutlootUtilsContants {
    public static final String RUPEE_SYMBOL = "\u20B9";
}
