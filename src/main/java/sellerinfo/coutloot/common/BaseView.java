package sellerinfo.coutloot.common;

/**
 * What every screen offers its presenter: messages, the progress dialog and closing itself.
 * BaseActivity and BaseFragment implement all of it.
 */
public interface BaseView {

    void showToast(String message);

    /**
     * type: 0 info, 1 success, 2 warning, 3 error.
     */
    void mToast(String message, int type);

    void mToastLong(String message, int type);

    void showSnackbar(String message);

    void showProgressDialog();

    void dismissProgressDialog();

    void exit();
}
