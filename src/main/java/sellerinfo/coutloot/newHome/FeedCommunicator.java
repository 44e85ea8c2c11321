/*
 * Declares no methods, so implementing it adds no obligations to a type.
 */
package sellerinfo.coutloot.newHome;

public interface FeedCommunicator {

}
