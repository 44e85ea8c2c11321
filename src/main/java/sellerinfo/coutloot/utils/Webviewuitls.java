package sellerinfo.coutloot.utils;

public class Webviewuitls {
    /** The extra WebViewActivity reads the page address from. */
    public static final String WEBVIEW_URL = "url";
}
