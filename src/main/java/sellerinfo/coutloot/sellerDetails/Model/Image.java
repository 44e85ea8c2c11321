/*
 * Data holder for a list of thumbnail strings, which starts null and is exposed through a getter
 * alone.
 */
package sellerinfo.coutloot.sellerDetails.Model;

import java.util.ArrayList;

public class Image {
    private ArrayList<String> thumbImages = null;

    public ArrayList<String> getThumbImages() {
        return thumbImages;
    }


}
