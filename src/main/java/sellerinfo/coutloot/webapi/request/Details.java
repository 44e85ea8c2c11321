/*
 * Empty request type with no fields or methods.
 */
package sellerinfo.coutloot.webapi.request;

public class Details {

}
