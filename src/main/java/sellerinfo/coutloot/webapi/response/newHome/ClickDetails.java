/*
 * Serializable description of what a tap opens: product type, page, sort, category, url, title,
 * template, extra parameters and nested filter data.
 */
package sellerinfo.coutloot.webapi.response.newHome;

import java.io.Serializable;

public class ClickDetails implements Serializable {

    public String productType;
    public String pageNo;
    public String sortCondition;
    public String categoryId;
    public String url;
    public String title;
    public String templateId;
    public String extraParam;
    public FilterDataObject filterData;
    public String message;
    public String requestedUserProfile;

}
