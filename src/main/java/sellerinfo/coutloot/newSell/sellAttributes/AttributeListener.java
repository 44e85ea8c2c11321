package sellerinfo.coutloot.newSell.sellAttributes;

/**
 * A marker type with no methods.
 */
public interface AttributeListener {
}
