/*
 * One category tile with image, title, a boxed click type and its ClickDetails.
 */
package sellerinfo.coutloot.webapi.response.newHome.view1;

import sellerinfo.coutloot.webapi.response.newHome.ClickDetails;

public class Nh_category {

    public String imageUrl;
    public String title;
    public Integer clickType;
    public ClickDetails clickDetails;


    /**
     * Leaves every field null for code that fills them afterwards.
     */
    public Nh_category()
    {

    }
    /**
     * Stores image as imageUrl and name as title; clickType and clickDetails are kept as given.
     */
    public Nh_category(String image, String name, Integer clickType, ClickDetails clickDetails) {
        this.imageUrl = image;
        this.title = name;
        this.clickType = clickType;
        this.clickDetails = clickDetails;
    }
}
