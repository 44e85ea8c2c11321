/*
 * Serializable pair of a boxed amount and its display label.
 */
package sellerinfo.coutloot.webapi.response.newsell;

import java.io.Serializable;

public class Incentive implements Serializable {

    public Integer amount;

    public String label;
}
