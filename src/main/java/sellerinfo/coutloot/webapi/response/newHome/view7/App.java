/*
 * Serializable section with a title, a background image and a slider of ViewData items.
 */
package sellerinfo.coutloot.webapi.response.newHome.view7;

import java.io.Serializable;
import java.util.List;

import sellerinfo.coutloot.webapi.response.newHome.view0.ViewData;

public class App implements Serializable {

    /**
     * Fixed serialVersionUID so serialized forms stay readable across builds with the same fields.
     */
    private final static long serialVersionUID = -6835240580658164917L;

    /** The section's title and its background picture. */
    public String title;
    public String backgroundImage;
    private List<ViewData> slider;

    /**
     * Returns the stored list itself, or null when no slider was set.
     */
    public  List<ViewData> getSlider() {
        return slider;
    }


}
