/*
 * Gives the app one place to start each server call. Every method hands its arguments to a service
 * instance from ServiceGenerator and returns that call's RxJava Observable unchanged; some
 * arguments are reordered, converted to text or unpacked from a request object first. The class
 * keeps no state of its own. Four service instances are used: getLiveEndNode for most calls;
 * getLiveEndNodeV2 for the cart, add-to-cart, move-to-wishlist, OTP, checkout-options and order
 * calls; getLiveStringResp for the two calls that return a raw ResponseBody; and
 * getLiveWithTimeout for the image upload.
 */
package sellerinfo.coutloot.webapi;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import sellerinfo.coutloot.SplashandIntro.pojos.AppInit;
import sellerinfo.coutloot.follw.pojos.UserFollowersData;
import sellerinfo.coutloot.newHome.PendingReviewBean;
import sellerinfo.coutloot.newSell.sellAttributes.SellLoadDataResp;
import sellerinfo.coutloot.newSell.sellshipping.SellSubmitRequest;
import sellerinfo.coutloot.search_vinit.pojos.SearchUser;
import sellerinfo.coutloot.webapi.request.MakeOrderReq2;
import sellerinfo.coutloot.webapi.response.MyMoney.MyMoneyResponse;
import sellerinfo.coutloot.webapi.response.OtherUserListing.OtherUserListingResponse;
import sellerinfo.coutloot.webapi.response.ProductAvailability.LiveProductResponse;
import sellerinfo.coutloot.webapi.response.UserNotifications.UserNotificationsResponse;
import sellerinfo.coutloot.webapi.response.address.CitiesResponse;
import sellerinfo.coutloot.webapi.response.address.StatesResponse;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddAddrsResp;
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddrsListResp;
import sellerinfo.coutloot.webapi.response.cart.AddtoWishListResp;
import sellerinfo.coutloot.webapi.response.cart.ApplyCouponResponse;
import sellerinfo.coutloot.webapi.response.cart.CartResponse;
import sellerinfo.coutloot.webapi.response.cart.CouponListResponse;
import sellerinfo.coutloot.webapi.response.cart.FollowUserResp;
import sellerinfo.coutloot.webapi.response.chatTranslation.TranslationResponse;
import sellerinfo.coutloot.webapi.response.checkout.CheckoutResp;
import sellerinfo.coutloot.webapi.response.checkout.MakeOrderResp;
import sellerinfo.coutloot.webapi.response.closetOnSale.SaleHistoryResp;
import sellerinfo.coutloot.webapi.response.editProductDetails.LiveProducDtailResponse;
import sellerinfo.coutloot.webapi.response.newCategories.CategoriesResponse;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.GetWayBillResponse;
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.PendingOrdersResponse;
import sellerinfo.coutloot.webapi.response.newHome.ACHome;
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.MyOrdersListResp;
import sellerinfo.coutloot.webapi.response.newOrders.orderDetai.OrderDetailsResp;
import sellerinfo.coutloot.webapi.response.newOtherProf.NewOtherUserResp;
import sellerinfo.coutloot.webapi.response.newProductList.NewProductListResponse;
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp;
import sellerinfo.coutloot.webapi.response.newWishList.UserWishListResponose;
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProductsResp;
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProfilesResp;
import sellerinfo.coutloot.webapi.response.newsell.AddBrandResponse;
import sellerinfo.coutloot.webapi.response.newsell.ImageTitleResponse;
import sellerinfo.coutloot.webapi.response.newsell.PincodeCheck;
import sellerinfo.coutloot.webapi.response.newsell.SellCategoriesResponse;
import sellerinfo.coutloot.webapi.response.newsell.SellImgUploadResponse;
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse;
import sellerinfo.coutloot.webapi.response.newsell.bulksell.ServiceResp;
import sellerinfo.coutloot.webapi.response.productDetail.ProductDResponse;
import sellerinfo.coutloot.webapi.response.promotion.packages.PackagesResponse;
import sellerinfo.coutloot.webapi.response.promotion.submitpromo.SubmitPromotionResp;
import sellerinfo.coutloot.webapi.response.referral.ReferHisResp;
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse;
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions;
import sellerinfo.coutloot.webapi.response.sold.pojos.SoldProductTracking;

public class CallApi {

    /**
     * Takes no token or device arguments, unlike translateText or getAppInit, which pass them
     * explicitly.
     */
    public Observable<NewUserProfileResp> getMyAccountDetails() {
        return ServiceGenerator.getLiveEndNode().getMyAccountDetails();
    }

    /**
     * The cart is read from the V2 service, while the wishlist calls below still go through
     * getLiveEndNode.
     */
    public Observable<CartResponse> getNewUserCart() {
        return ServiceGenerator.getLiveEndNodeV2().getNewUserCart();
    }

    /**
     * Forwards to getNewUserWishList, whose name differs from this method's name.
     */
    public Observable<UserWishListResponose> getUserWishList() {
        return ServiceGenerator.getLiveEndNode().getNewUserWishList();
    }

    /**
     * Product id and sku are passed on as given, with no checking here.
     */
    public Observable<AddtoWishListResp> addToWishList(String productId, String sku) {
        return ServiceGenerator.getLiveEndNode().addToWishList(productId, sku);
    }

    public Observable<SellCategoriesResponse> getNewSellInit(String type) {
        return ServiceGenerator.getLiveEndNode().getSellInit(type);
    }

    public Observable<PendingReviewBean> getPendingReviews() {
        return ServiceGenerator.getLiveEndNode().getPendingReviews();
    }

    /**
     * The device and token arguments come first, then the text and the target value, all in this
     * order.
     */
    public Observable<TranslationResponse> translateText(String deviceToken, String deviceType, String user_token, String appVersion, String text, String target) {
        return ServiceGenerator.getLiveEndNode().translateText(deviceToken, deviceType, user_token, appVersion, text, target);
    }

    /**
     * Despite the get prefix, this forwards to blockChat with the device pair and senderId.
     */
    public Observable<CommonResponse> getBlockChat(String deviceToken, String deviceType, String senderId) {
        return ServiceGenerator.getLiveEndNode().blockChat(deviceToken, deviceType, senderId);
    }

    public Observable<AppInit> getAppInit(String android, String c, String user_token) {
        return ServiceGenerator.getLiveEndNode().appInit(android, c, user_token);
    }

    /**
     * Returns the raw ResponseBody from the string-response service rather than a mapped response
     * type.
     */
    public Observable<ResponseBody> getSellBrands2(String c, HashMap params, String subCatId, String appVersionCode) {
        return ServiceGenerator.getLiveStringResp().getSellBrands2(c, subCatId, appVersionCode);
    }

    /**
     * page and page_size stay ints and are passed through without conversion, unlike confirmPickup
     * below.
     */
    public Observable<ServiceResp> getSellCommisionsServices(String order_type, String module, String bulk, int page, int page_size) {
        return ServiceGenerator.getLiveEndNode().getSellCommisionsServices(order_type, module, bulk, page, page_size);
    }

    public Observable<PincodeCheck> checkPincode(String delivery_postcode) {
        return ServiceGenerator.getLiveEndNode().checkPincode(delivery_postcode);
    }

    /**
     * Forwards to hideMyClosetProduct with the productId.
     */
    public Observable<CommonResponse> getHideProductFromMyCloset(String productId) {
        return ServiceGenerator.getLiveEndNode().hideMyClosetProduct(productId);
    }

    /**
     * Forwards to productAvailability with productId and status as given.
     */
    public Observable<CommonResponse> getProductAvailability(String productId, String status) {
        return ServiceGenerator.getLiveEndNode().productAvailability(productId, status);
    }

    public Observable<UserNotificationsResponse> getUserNotifications() {
        return ServiceGenerator.getLiveEndNode().getUserNotifications();
    }

    public Observable<NewOtherUserResp> getOtherUserProfileDeatils(String id) {
        return ServiceGenerator.getLiveEndNode().otherUserProfileDetails(id);
    }

    public Observable<SellLoadDataResp> searchSellData(String deviceToken, String deviceType, String user_token, String search) {
        return ServiceGenerator.getLiveEndNode().searchSellData(deviceToken, deviceType, user_token, search);
    }

    /**
     * Goes through getLiveWithTimeout, and it is the only method here that uses that instance.
     */
    public Observable<SellImgUploadResponse> uploadSellImages(String deviceToken, String deviceType, String user_token, String appVersion, String file_string) {
        return ServiceGenerator.getLiveWithTimeout().uploadSellImages(deviceToken, deviceType, user_token, appVersion, file_string);
    }

    public Observable<ImageTitleResponse> getTitleOfImage(String android, String productImage, String user_token) {
        return ServiceGenerator.getLiveEndNode().getTitleOfImage(android, productImage, user_token);
    }

    /**
     * Forwards to notifyErrorToServer with the error text and product_image.
     */
    public Observable<CommonResponse> getNotifyErrorToServer(String error, String product_image) {
        return ServiceGenerator.getLiveEndNode().notifyErrorToServer(error, product_image);
    }

    /**
     * Unpacks nine fields from the request object in a fixed order. That order must match the
     * endpoint's parameter list, because swapping two String fields would still compile.
     */
    public Observable<SellSubmitResponse> submitSingleSell(SellSubmitRequest req1) {
        return ServiceGenerator.getLiveEndNode().submitSingleSell(req1.getParams(), req1.getListingtype(), req1.getTitle(), req1.getImages(), req1.getPrice(), req1.getBuyingPrice(), req1.getProductId(), req1.getAddressId(), req1.getCatId());
    }

    /**
     * Bulk submission sends the whole request as one prebuilt string, unlike the separate fields
     * of submitSingleSell.
     */
    public Observable<SellSubmitResponse> submitBulkSell(String request) {
        return ServiceGenerator.getLiveEndNode().submitBulkSell(request);
    }

    public Observable<AddAddrsResp> newAddAddress(String android, String c, String user_token, String contact_name, String state, String city, String pincode, String address) {
        return ServiceGenerator.getLiveEndNode().newAddAddress(android, c, user_token, contact_name, state, city, pincode, address);
    }

    /**
     * Takes the same fields as newAddAddress plus address_id, which goes right after user_token.
     */
    public Observable<AddAddrsResp> editAddress(String android, String c, String user_token, String address_id, String contact_name, String state, String city, String pincode, String address) {
        return ServiceGenerator.getLiveEndNode().editAddress(android, c, user_token, address_id, contact_name, state, city, pincode, address);
    }

    public Observable<PendingOrdersResponse> getPendingOrders() {
        return ServiceGenerator.getLiveEndNode().getPendingOrders();
    }

    public Observable<CommonResponse> requestCallBack(String product_id, String order_id) {
        return ServiceGenerator.getLiveEndNode().requestCallBack(product_id, order_id);
    }

    /**
     * confirm becomes text, e.g. 1 gives "1". pickupTime is already a String, so "" + pickupTime
     * leaves it unchanged, except that null becomes the text "null".
     */
    public Observable<CommonResponse> confirmPickup(String productId, String buyingOrderCode, String pickupId, int confirm, String pickupTime) {
        return ServiceGenerator.getLiveEndNode().confirmPickup(productId, buyingOrderCode, pickupId, "" + confirm, "" + pickupTime);
    }

    public Observable<ProductDResponse> getProductDetail(String productId, String agent, String c) {
        return ServiceGenerator.getLiveEndNode().getProductDetail(productId, agent, c);
    }

    public Observable<FollowUserResp> followUser(String id) {
        return ServiceGenerator.getLiveEndNode().followUser(id);
    }

    public Observable<FollowUserResp> unFollowUser(String id) {
        return ServiceGenerator.getLiveEndNode().unFollowUser(id);
    }

    /**
     * All six arguments, including the coordinates and page, are strings passed through unchanged.
     */
    public Observable<NewProductListResponse> getProductList2(String id, String status, String available, String latitude, String longitude, String page) {
        return ServiceGenerator.getLiveEndNode().getProductList2(id, status, available, latitude, longitude, page);
    }

    /**
     * Forwards to userTransactions with version_code and then page.
     */
    public Observable<MyMoneyResponse> getUserTransaction(String version_code, String page) {
        return ServiceGenerator.getLiveEndNode().userTransactions(version_code, page);
    }

    public Observable<CommonResponse> getCashOutRequest(String deviceToken, String deviceType, String user_token, String appVersion, String request, String contact) {
        return ServiceGenerator.getLiveEndNode().cashOutRequest(deviceToken, deviceType, user_token, appVersion, request, contact);
    }

    /**
     * Add-to-cart goes through V2 and returns the same response type as addToWishList.
     */
    public Observable<AddtoWishListResp> addTOCartNew(String id, String quantity, String deviceType, String appVersion) {
        return ServiceGenerator.getLiveEndNodeV2().addToCartNew(id, quantity, deviceType, appVersion);
    }

    public Observable<CommonResponse> setClosetOnSale(String product_id, String sale_origional_price, String sale_sell_price) {
        return ServiceGenerator.getLiveEndNode().setClosetOnSale(product_id, sale_origional_price, sale_sell_price);
    }

    public Observable<CommonResponse> endSaleOnCloset(String productId) {
        return ServiceGenerator.getLiveEndNode().endSaleOnCloset(productId);
    }

    public Observable<SaleHistoryResp> getSaleHistory() {
        return ServiceGenerator.getLiveEndNode().saleHistory();
    }

    /**
     * meet_buy stays an int here, unlike confirmPickup, which converts its int to text first.
     */
    public Observable<CommonResponse> switch_meet_buy(String product_id, int meet_buy) {
        return ServiceGenerator.getLiveEndNode().switch_meet_buy(product_id, meet_buy);
    }

    public Observable<AddBrandResponse> addNewBrand(String brand_name, String cat_id) {
        return ServiceGenerator.getLiveEndNode().addNewBrand(brand_name, cat_id);
    }

    public Observable<CouponListResponse> getAllCoupons() {
        return ServiceGenerator.getLiveEndNode().getAllCoupons();
    }

    /**
     * Coupon calls use getLiveEndNode even though the cart itself is read from V2.
     */
    public Observable<ApplyCouponResponse> applyCoupon(String cartToken, String couponCode) {
        return ServiceGenerator.getLiveEndNode().applyCoupon(cartToken, couponCode);
    }

    /**
     * Takes four fields from the request object in this order: product ids, delivery address,
     * payments and cart token. The call is sent on the V2 service.
     */
    public Observable<MakeOrderResp> makeOrder2(MakeOrderReq2 req1) {
        return ServiceGenerator.getLiveEndNodeV2().makeOrder2(req1.getProductIds(), req1.getDeliveryAddress(), req1.getPayments(), req1.getCartToken());
    }

    public Observable<CommonResponse> moveAllProductToWishList() {
        return ServiceGenerator.getLiveEndNodeV2().getMoveAllProductToWishList();
    }

    public Observable<LiveProductResponse> getLiveProduct() {
        return ServiceGenerator.getLiveEndNode().getGetLiveProduct();
    }

    public Observable<ReferHisResp> getReferHistory() {
        return ServiceGenerator.getLiveEndNode().getReferHistory();
    }

    /**
     * Forwards to referUser with the code as given.
     */
    public Observable<CommonResponse> applyReferral(String referralCode) {
        return ServiceGenerator.getLiveEndNode().referUser(referralCode);
    }

    public Observable<CommonResponse> getContactUs(String deviceToken, String deviceType, String user_token) {
        return ServiceGenerator.getLiveEndNode().contactUs(deviceToken, deviceType, user_token);
    }

    public Observable<CommonResponse> pingUser(String id) {
        return ServiceGenerator.getLiveEndNode().pingUser(id);
    }

    public Observable<CategoriesResponse> getCategories() {
        return ServiceGenerator.getLiveEndNode().getAllCategories();
    }

    /**
     * Forwards page and then coordinate, each as text.
     */
    public Observable<NewProductListResponse> getFeedData(String page, String coordinate) {
        return ServiceGenerator.getLiveEndNode().getFeedData(page,coordinate);
    }

    /**
     * Forwarded in the order latitude, longitude, category, page_number.
     */
    public Observable<NewProductListResponse> getNearbyData(String latitude,String longitude,String category,String page_number){
        return ServiceGenerator.getLiveEndNode().getNearbyData(latitude,longitude,category,page_number);
    }

    public Observable<PackagesResponse> getPromotionPackages() {
        return ServiceGenerator.getLiveEndNode().getPromotionPackages();
    }

    public Observable<SubmitPromotionResp> submitPromotion(String title, String price, String sub_orders, String type) {
        return ServiceGenerator.getLiveEndNode().submitPromotion(title, price, sub_orders, type);
    }

    /**
     * completePromotion sends type before order_id and status, while submitPromotion sends
     * sub_orders before type.
     */
    public Observable<CommonResponse> completePromotion(String title, String price, String type, String order_id, String status) {
        return ServiceGenerator.getLiveEndNode().completePromotion(title, price, type, order_id, status);
    }

    /**
     * isFromProd is unboxed, so null throws NullPointerException. true searches products and false
     * searches profiles, both with the same text and page.
     */
    public Observable<NewSearchResponse> getSearch(String s, String page, Boolean isFromProd) {
        if (isFromProd)
            return ServiceGenerator.getLiveEndNode().searchProduct(s, page);
        else
            return ServiceGenerator.getLiveEndNode().searchProfile(s, page);
    }

    /**
     * isFollowing is unboxed, so null throws NullPointerException. true fetches the following
     * list, and false fetches the list from getFollowUserList.
     */
    public Observable<UserFollowersData> getFollowOrFollowingUserList(String s, Integer page, Boolean isFollowing) {
        if (isFollowing)
            return ServiceGenerator.getLiveEndNode().getFollowingUserList(s, page);
        else
            return ServiceGenerator.getLiveEndNode().getFollowUserList(s, page);
    }

    public Observable<SearchSuggestions> getProductSuggestions(String s) {
        return ServiceGenerator.getLiveEndNode().getProductSuggestions(s);
    }

    public Observable<SearchSuggestions> getProfileSuggestions(String s) {
        return ServiceGenerator.getLiveEndNode().getProfileSuggestions(s);
    }

    /**
     * Passes the fixed type "profiles"; the products variant below passes "products".
     */
    public Observable<SearchInitProfilesResp> getInitialSearchProfileData() {
        return ServiceGenerator.getLiveEndNode().getInitialSearchProfileData("profiles");
    }

    /**
     * Arguments leave in the order offset, type, limit, which differs from this method's own order
     * of offset, limit, type.
     */
    public Observable<SearchUser> getMoreUserList(String offset,String limit,String type){
        return ServiceGenerator.getLiveEndNode().getMoreUserList(offset,type,limit);
    }

    public Observable<SearchInitProductsResp> getInitialSearchProductsData() {
        return ServiceGenerator.getLiveEndNode().getInitialSearchProductsData("products");
    }

    public Observable<GetWayBillResponse> getWayBill(){
        return ServiceGenerator.getLiveEndNode().getWayBills();
    }

    /**
     * Forwards to updateAccountDetails with userName, userPhoneNo, desc, dob and gend in that
     * order.
     */
    public Observable<CommonResponse> updateProfileDetails(String userName,String userPhoneNo,String desc,String dob,String gend){
        return ServiceGenerator.getLiveEndNode().updateAccountDetails(userName,userPhoneNo,desc,dob,gend);
    }

    public Observable<StatesResponse> getStates(){
        return ServiceGenerator.getLiveEndNode().getAllStates();
    }

    /**
     * Passes stateId first, then countryId.
     */
    public Observable<CitiesResponse> getCities(String stateId ,String countryId){
        return ServiceGenerator.getLiveEndNode().getAllCities(stateId,countryId);
    }

    /**
     * Both OTP calls use V2; the verify call below passes number, otp and txnId in that order.
     */
    public Observable<CommonResponse> sendOTPCheckout(String number){
        return ServiceGenerator.getLiveEndNodeV2().sendOTPCheckout(number);
    }

    public Observable<CommonResponse> verifyOTPCheckout(String number ,String otp,String txnId){
        return ServiceGenerator.getLiveEndNodeV2().verifyOTPCheckout(number,otp,txnId);
    }

    /**
     * Forwards to getDataForAddressConfirmation with no arguments.
     */
    public Observable<ACHome> getAddressConfirmationData(){
        return ServiceGenerator.getLiveEndNode().getDataForAddressConfirmation();
    }

    public Observable<OtherUserListingResponse> getOtherUserListing(String id,String page){
        return ServiceGenerator.getLiveEndNode().otherUserListing(id,page);
    }

    /**
     * This and updateAddressFromHomeBuyer take the same number and token pair and differ only in
     * the endpoint they call.
     */
    public Observable<CommonResponse> confirmAddressFromHomeBuyer(String number,String token){
        return ServiceGenerator.getLiveEndNode().confirmAddressFromHomeBuyer(number,token);
    }

    public Observable<CommonResponse> updateAddressFromHomeBuyer(String number,String token){
        return ServiceGenerator.getLiveEndNode().updateAddressFromHomeBuyer(number,token);
    }

    public Observable<AddrsListResp> addressList(){
        return ServiceGenerator.getLiveEndNode().addressList();
    }

    public Observable<MyOrdersListResp> myOrders(String page){
        return ServiceGenerator.getLiveEndNode().myOrders(page);
    }

    public Observable<OrderDetailsResp> orderDetails(String order_id,String orderFor){
        return ServiceGenerator.getLiveEndNode().orderDetails(order_id,orderFor);
    }

    /**
     * Forwards order_id and reason to returnBuyingOrder.
     */
    public Observable<CommonResponse> returnBuyingOrder(String order_id,String reason){
        return ServiceGenerator.getLiveEndNode().returnBuyingOrder(order_id,reason);
    }

    /**
     * Forwards to rateBuyingOrder with feedback before rating and product_id.
     */
    public Observable<CommonResponse> getRateProduct(String feedback,String rating,String product_id){
        return ServiceGenerator.getLiveEndNode().rateBuyingOrder(feedback,rating,product_id);
    }

    /**
     * cat_id becomes text, e.g. 12 gives "12". The result is a raw ResponseBody from the
     * string-response service.
     */
    public Observable<ResponseBody> getTemplateFromCateg(String c, String package_name, int cat_id) {
        return ServiceGenerator.getLiveStringResp().getTemplateFromCateg(c, package_name, "" + cat_id);
    }

    public Observable<LiveProducDtailResponse> productDetailsForEdit(String product_id) {
        return ServiceGenerator.getLiveEndNode().productDetailsForEdit(product_id);
    }

    /**
     * Forwards order_id to the endpoint of the same name.
     */
    public Observable<SoldProductTracking> get_tracking_details_from_server(String order_id) {
        return ServiceGenerator.getLiveEndNode().get_tracking_details_from_server(order_id);
    }

    /**
     * Checkout options come from the V2 service, with agent, os_info, device_type and
     * appVersionCode in that order.
     */
    public Observable<CheckoutResp> getCheckoutOptionsAPI(String agent, String os_info, String device_type, String appVersionCode) {
        return ServiceGenerator.getLiveEndNodeV2().getCheckoutOptionsAPI(agent, os_info, device_type, appVersionCode);
    }
}
