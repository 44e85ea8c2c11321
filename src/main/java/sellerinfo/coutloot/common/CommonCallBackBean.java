package sellerinfo.coutloot.common;

/**
 * Result handed from a presenter to its view: which request it answers, whether it worked, and the
 * message with its toast type (0 info, 1 success, 2 warning, 3 error).
 */
public class CommonCallBackBean {
    public int requestCode;
    public boolean isSuccess;
    public int type;
    public String msg;
    public boolean enabled;
}
