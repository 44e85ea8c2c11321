/*
 * Empty Serializable placeholder type for filter data; it declares no fields.
 */
package sellerinfo.coutloot.webapi.response.newHome;

import java.io.Serializable;

public class FilterDataObject implements Serializable {

}
