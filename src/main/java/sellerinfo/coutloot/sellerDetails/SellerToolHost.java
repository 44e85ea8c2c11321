package sellerinfo.coutloot.sellerDetails;

/**
 * Where the seller tool's server is: the given address and gateway host, unless a setting of the run
 * (the system properties sellerTool.host and sellerTool.gateway) points them elsewhere.
 */
public final class SellerToolHost {
    public static final String HOST = System.getProperty("sellerTool.host", "203.0.113.10");
    public static final String GATEWAY = System.getProperty("sellerTool.gateway", "dev-gateway.example");

    private SellerToolHost() {
    }
}
