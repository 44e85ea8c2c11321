package sellerinfo.coutloot.common.custumViews;

import android.graphics.Typeface;

import sellerinfo.coutloot.CoutlootApplication;

/**
 * The app's two Montserrat typefaces, read once from src/main/assets/fonts through the
 * Application's assets. Text views, buttons and tab strips share the same instances.
 */
public class ProFont {
    private static ProFont instance;
    private final Typeface montserrat_regular;
    private final Typeface montserrat_bold;

    private ProFont() {
        montserrat_regular = Typeface.createFromAsset(CoutlootApplication.getInstance().getAssets(), "fonts/Montserrat-Regular.ttf");
        montserrat_bold = Typeface.createFromAsset(CoutlootApplication.getInstance().getAssets(), "fonts/Montserrat-Bold.ttf");
    }

    /**
     * Needs the Application to have run onCreate, which is where its instance is set.
     */
    public static synchronized ProFont getInstance() {
        if (instance == null) instance = new ProFont();
        return instance;
    }

    public Typeface getMontserrat_regular() {
        return montserrat_regular;
    }

    public Typeface getMontserrat_bold() {
        return montserrat_bold;
    }
}
