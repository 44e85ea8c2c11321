/*
 * One tile's data: image and title, an int click type with ClickDetails for the tap target, a url,
 * and profile name, picture and offer.
 */
package sellerinfo.coutloot.webapi.response.newHome.view0;

import java.io.Serializable;

import sellerinfo.coutloot.webapi.response.newHome.ClickDetails;

public class ViewData implements Serializable
{


    public String imageUrl;
    public String title;
    public int clickType;
    public ClickDetails clickDetails;
    public String url;

    public String name;
    public String profilePic;
    public String closetOffer;

    public String requestedUserProfile;

}
