/*
 * Parameters for a full listing query, all strings except the nested filter data.
 */
package sellerinfo.coutloot.webapi.response.newHome.view5;

import sellerinfo.coutloot.webapi.response.newHome.FilterDataObject;

public class SeeAll {

    public String productType;
    public String pageNo;
    public String sortCondition;
    public String extraParam;
    public FilterDataObject filterData;
    public String userType;
    public String limit;

}
