/*
 * Declares the Retrofit endpoints the app calls on its backend. Each one is a POST whose path is
 * resolved against the base URL of the Retrofit instance that builds it. Methods marked
 * @FormUrlEncoded send their @Field arguments as an application/x-www-form-urlencoded body, in
 * parameter order. The methods without it take no parameters and post an empty body, so any user
 * context for them has to come from request headers. Each method returns an RxJava Observable, so
 * nothing is sent until it is subscribed, and each subscription makes a new HTTP call. Most
 * replies are parsed into the listed response classes, but two endpoints return the raw
 * ResponseBody.
 */
package sellerinfo.coutloot.webapi

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

import sellerinfo.coutloot.SplashandIntro.pojos.AppInit
import sellerinfo.coutloot.follw.pojos.UserFollowersData
import sellerinfo.coutloot.newHome.PendingReviewBean
import sellerinfo.coutloot.newSell.sellAttributes.SellLoadDataResp
import sellerinfo.coutloot.search_vinit.pojos.SearchUser
import sellerinfo.coutloot.webapi.response.MyMoney.MyMoneyResponse
import sellerinfo.coutloot.webapi.response.OtherUserListing.OtherUserListingResponse
import sellerinfo.coutloot.webapi.response.ProductAvailability.LiveProductResponse
import sellerinfo.coutloot.webapi.response.UserNotifications.UserNotificationsResponse
import sellerinfo.coutloot.webapi.response.address.CitiesResponse
import sellerinfo.coutloot.webapi.response.address.StatesResponse
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddAddrsResp
import sellerinfo.coutloot.webapi.response.address.newAddrs.AddrsListResp
import sellerinfo.coutloot.webapi.response.cart.AddtoWishListResp
import sellerinfo.coutloot.webapi.response.cart.ApplyCouponResponse
import sellerinfo.coutloot.webapi.response.cart.CartResponse
import sellerinfo.coutloot.webapi.response.cart.CouponListResponse
import sellerinfo.coutloot.webapi.response.cart.FollowUserResp
import sellerinfo.coutloot.webapi.response.chatTranslation.TranslationResponse
import sellerinfo.coutloot.webapi.response.checkout.CheckoutResp
import sellerinfo.coutloot.webapi.response.checkout.MakeOrderResp
import sellerinfo.coutloot.webapi.response.closetOnSale.SaleHistoryResp
import sellerinfo.coutloot.webapi.response.editProductDetails.LiveProducDtailResponse
import sellerinfo.coutloot.webapi.response.newCategories.CategoriesResponse
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.CommonResponse
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.GetWayBillResponse
import sellerinfo.coutloot.webapi.response.newConfirmation.pojo.PendingOrdersResponse
import sellerinfo.coutloot.webapi.response.newHome.ACHome
import sellerinfo.coutloot.webapi.response.newOrders.myOrders.MyOrdersListResp
import sellerinfo.coutloot.webapi.response.newOrders.orderDetai.OrderDetailsResp
import sellerinfo.coutloot.webapi.response.newOtherProf.NewOtherUserResp
import sellerinfo.coutloot.webapi.response.newProductList.NewProductListResponse
import sellerinfo.coutloot.webapi.response.newProfile.NewUserProfileResp
import sellerinfo.coutloot.webapi.response.newWishList.UserWishListResponose
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProductsResp
import sellerinfo.coutloot.webapi.response.newsearch.initial.SearchInitProfilesResp
import sellerinfo.coutloot.webapi.response.newsell.AddBrandResponse
import sellerinfo.coutloot.webapi.response.newsell.ImageTitleResponse
import sellerinfo.coutloot.webapi.response.newsell.PincodeCheck
import sellerinfo.coutloot.webapi.response.newsell.SellCategoriesResponse
import sellerinfo.coutloot.webapi.response.newsell.SellImgUploadResponse
import sellerinfo.coutloot.webapi.response.newsell.SellSubmitResponse
import sellerinfo.coutloot.webapi.response.newsell.bulksell.ServiceResp
import sellerinfo.coutloot.webapi.response.productDetail.ProductDResponse
import sellerinfo.coutloot.webapi.response.promotion.packages.PackagesResponse
import sellerinfo.coutloot.webapi.response.promotion.submitpromo.SubmitPromotionResp
import sellerinfo.coutloot.webapi.response.referral.ReferHisResp
import sellerinfo.coutloot.webapi.response.search.NewSearchResponse
import sellerinfo.coutloot.webapi.response.search.SearchSuggestions
import sellerinfo.coutloot.webapi.response.sold.pojos.SoldProductTracking

/**
 * Retrofit builds the implementation from these annotations at runtime. The annotation path, not
 * the Kotlin method name, decides which endpoint is hit, which is why several differently named
 * methods share one path.
 */
interface ICoutLootApi {
    /**
     * The three ids go out as form fields in declaration order, e.g.
     * deviceToken=abc&deviceId=xyz&userId=42.
     */
    @POST("home/start")
    @FormUrlEncoded
    fun appInit(
            @Field("deviceToken") deviceToken: String, @Field("deviceId") deviceId: String,
            @Field("userId") userId: String
    ): Observable<AppInit>



    //user Follows
    @FormUrlEncoded
    @POST("follow/getFollowers")
    fun getFollowUserList(@Field("requestedProfile") requestedProfile: String, @Field("pageNo") pageNo: Int): Observable<UserFollowersData>


    //user follwing
    @FormUrlEncoded
    @POST("follow/getFollowings")
    fun getFollowingUserList(@Field("requestedProfile") requestedProfile: String, @Field("pageNo") pageNo: Int): Observable<UserFollowersData>


    //Follow a user
    @FormUrlEncoded
    @POST("follow/followUser")
    fun followUser(@Field("followUserId") followUserId: String): Observable<FollowUserResp>


    //un folow user
    @FormUrlEncoded
    @POST("follow/unfollowUser")
    fun unFollowUser(@Field("unfollowUserId") unfollowUserId: String): Observable<FollowUserResp>


    /**
     * The Kotlin parameter serialno is written to the body under the wire name serialNo.
     */
    @FormUrlEncoded
    @POST("user/pingUser")
    fun pingUser(@Field("serialNo") serialno: String): Observable<CommonResponse>

    /**
     * Here pageNo is a String, unlike the Int pageNo of the follower calls. Both end up as the
     * same text in the form body: 3 and "3" both become pageNo=3.
     */
    @FormUrlEncoded
    @POST("profile/getUsers")
    fun getMoreUserList(@Field("userType") userType: String, @Field("pageNo") pageNo: String, @Field("extraParam") extraParam: String): Observable<SearchUser>


    @POST("user/myAccount")
    fun getMyAccountDetails(): Observable<NewUserProfileResp>

    /**
     * Same path and field as getInitialSearchProfileData; only the declared response type differs.
     * The same kind of request is parsed into SearchInitProductsResp here and into
     * SearchInitProfilesResp there, so the searchType passed in has to ask for the matching
     * payload.
     */
    @FormUrlEncoded
    @POST("search/getSearchData")
    fun getInitialSearchProductsData(@Field("searchType") searchType: String):
            Observable<SearchInitProductsResp>

    /**
     * searchText and pageNo are both strings, so paging is formatted by the caller, e.g. pageNo=2.
     */
    @FormUrlEncoded
    @POST("product/search")
    fun searchProduct(@Field("searchText") searchText: String, @Field("pageNo") pageNo: String):
            Observable<NewSearchResponse>

    @FormUrlEncoded
    @POST("search/getSearchData")
    fun getInitialSearchProfileData(@Field("searchType") searchType: String):
            Observable<SearchInitProfilesResp>

    /**
     * Mirrors searchProduct with the same two fields and the same NewSearchResponse; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("profile/search")
    fun searchProfile(@Field("searchText") searchText: String, @Field("pageNo") pageNo: String):
            Observable<NewSearchResponse>

    /**
     * Each call is a separate POST, so if the text is sent as it is typed, any throttling has to
     * happen in the caller's Rx chain.
     */
    @FormUrlEncoded
    @POST("product/suggest")
    fun getProductSuggestions(@Field("searchText") searchText: String):
            Observable<SearchSuggestions>

    @FormUrlEncoded
    @POST("profile/suggest")
    fun getProfileSuggestions(@Field("searchText") searchText: String):
            Observable<SearchSuggestions>

    /**
     * Takes no input and posts an empty body; the state ids in the reply are what getAllCities
     * expects as stateId.
     */
    @POST("address/getstates")
    fun getAllStates(): Observable<StatesResponse>

    /**
     * The Kotlin parameter stateid is sent as stateId, and source is passed through exactly as
     * given.
     */
    @FormUrlEncoded
    @POST("address/getcities")
    fun getAllCities(@Field("stateId") stateid: String, @Field("source") source: String): Observable<CitiesResponse>

    /**
     * Takes no parameters; the address ids it returns are the values the checkout, pickup and
     * confirmAddress calls take as addressId.
     */
    @POST("address/list")
    fun addressList() : Observable<AddrsListResp>

    /**
     * All eight fields are sent on every call because none is nullable, and all are plain text in
     * the form.
     */
    @FormUrlEncoded
    @POST("address/addAddress")
    fun newAddAddress(@Field("name") name: String, @Field("number") number: String, @Field("flatNo") flatNo: String, @Field("area") area: String, @Field("city") city: String,
                      @Field("state") state:String,@Field("pincode") pincode:String,@Field("instructions") instructions:String):Observable<AddAddrsResp>

    /**
     * Sends the same eight fields as newAddAddress plus addressId, which names the record to
     * change. Both methods return AddAddrsResp.
     */
    @FormUrlEncoded
    @POST("address/updateAddress")
    fun editAddress(@Field("name") name: String, @Field("number") number: String, @Field("flatNo") flatNo: String, @Field("area") area: String, @Field("city") city: String,
                      @Field("state") state:String,@Field("pincode") pincode:String,@Field("instructions") instructions:String,@Field("addressId") addressId: String):Observable<AddAddrsResp>

    /*Setup Apis */
    @POST("product/getCategories")
    fun getAllCategories(): Observable<CategoriesResponse>

    /*Cart Process */
    @FormUrlEncoded
    @POST("cart/addToCart")
    fun addToCartNew(@Field("productId") productId: String, @Field("sku") sku: String, @Field("quantity") quantity: String, @Field("source") source: String): Observable<AddtoWishListResp>


    /**
     * Empty-body POST like the other parameterless calls.
     */
    @POST("orders/getPendingOrders")
    fun getPendingOrders(): Observable<PendingOrdersResponse>

    @POST("cart/getUserCart")
    fun getNewUserCart(): Observable<CartResponse>

    @POST("wishlist/getuserwishlist")
    fun getNewUserWishList(): Observable<UserWishListResponose>

    /**
     * Identifies the item by the same productId and sku pair that addToCartNew sends.
     */
    @FormUrlEncoded
    @POST("wishlist/addtowishlist")
    fun addToWishList(@Field("productId") productId: String, @Field("sku") sku: String): Observable<AddtoWishListResp>

    @POST("home/getPendingNotifications")
    fun getUserNotifications(): Observable<UserNotificationsResponse>

    /**
     * transactionIds is one form field, so several transactions must be packed into a single
     * string by the caller. The Kotlin names transactionId and orderType are sent as
     * transactionIds and type, and isFirstHalf goes out as whatever text is passed.
     */
    @FormUrlEncoded
    @POST("orders/confirmPickup")
    fun confirmPickup(@Field("transactionIds") transactionId: String, @Field("addressId") addressId: String,
                      @Field("pickupDate") pickupDate: String,@Field("type") orderType : String, @Field("isFirstHalf") isFirstHalf : String): Observable<CommonResponse>
    /*----------------Nearby Home Calls-------------------*/

    @FormUrlEncoded
    @POST("product/userFeeds")
    fun getFeedData(@Field("pageNo") pageno: String, @Field("filterData") filterData: String): Observable<NewProductListResponse>

    /**
     * All six fields are sent on every call because none is nullable. limit travels as text, e.g.
     * "20" becomes limit=20.
     */
    @FormUrlEncoded
    @POST("product/productList")
    fun getProductList2(@Field("productType") productType: String, @Field("pageNo") pageNo: String,
                        @Field("filterData") filterData: String, @Field("sortCondition") sortCondition: String,
                        @Field("extraParam") extraParam: String, @Field("limit") limit: String): Observable<NewProductListResponse>

    /**
     * The Kotlin parameter lng is sent under the field name long. lat and long are strings, so the
     * caller decides their precision, e.g. lat=19.07&long=72.87.
     */
    @FormUrlEncoded
    @POST("product/nearbyFeeds")
    fun getNearbyData(@Field("pageNo") pageno: String, @Field("filterData") filterData: String, @Field("lat") lat: String, @Field("long") lng: String):
            Observable<NewProductListResponse>

    /**
     * Uses the same lat/long field convention as getNearbyData, alongside productId.
     */
    @FormUrlEncoded
    @POST("product/productDetails")
    fun getProductDetail(@Field("productId") productId: String, @Field("lat") lat: String, @Field("long") lng: String): Observable<ProductDResponse>


    /**
     * Sends only the mobile number and gets back the generic CommonResponse, so success has to be
     * read from that body.
     */
    @FormUrlEncoded
    @POST("buy/sendOTP")
    fun sendOTPCheckout(@Field("mobileNumber") mobileNumber: String): Observable<CommonResponse>

    /**
     * couponId, finalAmount and cartToken are all strings. The same cartToken field name is also
     * sent by makeOrder2.
     */
    @FormUrlEncoded
    @POST("buy/checkoutDetails")
    fun getCheckoutOptionsAPI(@Field("pincode") pincode: String, @Field("couponId") couponId: String, @Field("finalAmount") finalAmount: String, @Field("cartToken") cartToken: String): Observable<CheckoutResp>

    /**
     * Sends mobileNumber, addressId and otp as three form fields and, like sendOTPCheckout,
     * returns only CommonResponse.
     */
    @FormUrlEncoded
    @POST("buy/verifyOTP")
    fun verifyOTPCheckout(@Field("mobileNumber") mobileNumber: String, @Field("addressId") addressId: String, @Field("otp") otp: String): Observable<CommonResponse>

    /**
     * productIds, deliveryAddress and payments are each a single string field, so any list or
     * structure inside them has to be serialized by the caller before the call.
     */
    @FormUrlEncoded
    @POST("buy/placeOrder")
    fun makeOrder2(@Field("productIds") productIds: String, @Field("deliveryAddress") deliveryAddress: String, @Field("payments") payments: String, @Field("cartToken") cartToken: String): Observable<MakeOrderResp>

    /**
     * No parameters. The coupon ids in the reply are the kind of value applyCoupon and
     * getCheckoutOptionsAPI take as couponId.
     */
    @POST("coupon/liveCoupons")
    fun getAllCoupons(): Observable<CouponListResponse>

    /**
     * meetBuy is an Int and is written to the body as decimal text, e.g. 1 becomes meetBuy=1.
     */
    @FormUrlEncoded
    @POST("user/updateMeetBuy")
    fun switch_meet_buy(@Field("userId") userId: String, @Field("meetBuy") meetbuy: Int): Observable<CommonResponse>

    /**
     * All five fields are sent on each update, so unchanged values have to be passed back as they
     * are. image is a plain form string, not a file part.
     */
    @FormUrlEncoded
    @POST("user/actions/updateDetails")
    fun updateAccountDetails(@Field("name") name: String, @Field("email") email: String, @Field("city") city: String,
                             @Field("dob") dob: String, @Field("image") image: String): Observable<CommonResponse>

    /**
     * Empty-body POST; the reply is ReferHisResp.
     */
    @POST("user/getMyReferrals")
    fun getReferHistory(): Observable<ReferHisResp>

    /**
     * requestedProfile is the same field name the follower and listing calls use to pick whose
     * data is returned.
     */
    @FormUrlEncoded
    @POST("profile/getUserdetails")
    fun otherUserProfileDetails(@Field("requestedProfile") requestedProfile: String): Observable<NewOtherUserResp>

    /**
     * Pairs requestedProfile with a string pageNo for paging through that profile's listings.
     */
    @FormUrlEncoded
    @POST("profile/getUserListings")
    fun otherUserListing(@Field("requestedProfile") requestedProfile: String, @Field("pageNo") pageNo: String): Observable<OtherUserListingResponse>

    /**
     * The Kotlin parameter page is sent as pageNo.
     */
    @FormUrlEncoded
    @POST("orders/getMyOrders")
    fun myOrders(@Field("pageNo") page: String): Observable<MyOrdersListResp>

    /**
     * Sends orderId and transactionId together in one form.
     */
    @FormUrlEncoded
    @POST("orders/getOrderDetails")
    fun orderDetails(@Field("orderId") orderId: String, @Field("transactionId") transactionId: String): Observable<OrderDetailsResp>

    /**
     * Empty-body POST returning GetWayBillResponse.
     */
    @POST("orders/getWayBills")
    fun getWayBills(): Observable<GetWayBillResponse>

    /**
     * Sends exactly the same request as confirmAddressFromHomeBuyer: same path, the same two
     * fields in the same order, and the same response type.
     */
    @FormUrlEncoded
    @POST("orders/confirmAddress")
    fun updateAddressFromHomeBuyer(@Field("addressId") addressId: String, @Field("orderId") orderId: String): Observable<CommonResponse>

    /**
     * Identical on the wire to updateAddressFromHomeBuyer.
     */
    @FormUrlEncoded
    @POST("orders/confirmAddress")
    fun confirmAddressFromHomeBuyer(@Field("addressId") addressId: String, @Field("orderId") orderId: String): Observable<CommonResponse>


    /**
     * No parameters. The reply type PendingReviewBean comes from outside the webapi response
     * packages.
     */
    @POST("chats/getPendingReviews")
    fun getPendingReviews(): Observable<PendingReviewBean>

    /**
     * Empty-body POST whose reply is parsed as ACHome.
     */
    @POST("orders/buyerConfirmation")
    fun getDataForAddressConfirmation(): Observable<ACHome>

    /**
     * The Kotlin names transactiontype and pageno map to transactionType and pageNo.
     */
    @FormUrlEncoded
    @POST("money/getUserTransactions")
    fun userTransactions(@Field("transactionType") transactiontype: String, @Field("pageNo") pageno: String): Observable<MyMoneyResponse>

    /**
     * All six bank fields go as plain form text in a single request, and the reply is only a
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("money/requestCashout")
    fun cashOutRequest(@Field("accountHolderName") accountHolderName: String, @Field("bankName") bankName: String, @Field("ifscCode") ifscCode: String,
                       @Field("accountNo") accountNo: String, @Field("accountType") accountType: String, @Field("requestType") requestType: String): Observable<CommonResponse>

    /**
     * percentOff and both dates are strings, so their format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("closetOnSale/add")
    fun setClosetOnSale(@Field("percentOff") percentOff: String, @Field("startDate") startDate: String, @Field("endDate") endDate: String): Observable<CommonResponse>

    /**
     * Takes no parameters. The sale ids in the reply are what endSaleOnCloset takes as saleId.
     */
    @POST("closetOnSale/getClosetOnSaleHistory")
    fun saleHistory(): Observable<SaleHistoryResp>

    /**
     * Carries no ids in the body, so which cart is moved cannot be chosen by the caller through
     * this method.
     */
    @POST("cart/moveCart")
    fun getMoveAllProductToWishList(): Observable<CommonResponse>

    /**
     * Sends one pincode field and returns a PincodeCheck.
     */
    @FormUrlEncoded
    @POST("sell/checkPincode")
    fun checkPincode(@Field("pincode") pincode: String): Observable<PincodeCheck>

    /**
     * sellingType is sent as a string here, whereas getSellCommisionsServices sends it as an Int.
     */
    @FormUrlEncoded
    @POST("sell/sellInit")
    fun getSellInit(@Field("sellingType") sellingType: String): Observable<SellCategoriesResponse>

    @FormUrlEncoded
    @POST
    fun searchSellData(@Field("params") url: String, @Url purl: String, @Field("key") token: String, @Field("currentPageKey") currentPageKey: String): Observable<SellLoadDataResp>

    /**
     * The address comes from url. The raw ResponseBody is returned unparsed, so the caller has to
     * read or close it to release the connection.
     */
    @FormUrlEncoded
    @POST
    fun getSellBrands2(@Url url: String, @Field("params") brands: String, @Field("currentPageKey") currentPageKey: String): Observable<ResponseBody>

    /**
     * existingUrl is sent under the field name dataUrl.
     */
    @FormUrlEncoded
    @POST("sell/addNewBrand")
    fun addNewBrand(@Field("brandName") brandName: String, @Field("dataUrl") existingUrl: String): Observable<AddBrandResponse>

    /**
     * Returns the raw body, like getSellBrands2. The Kotlin name categId is sent as categoryId.
     */
    @FormUrlEncoded
    @POST("sell/getTemplate")
    fun getTemplateFromCateg(@Field("categoryId") categId: String, @Field("templateId") templateId: String, @Field("sellingType") sellingType: String): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("sell/comission")
    fun getSellCommisionsServices(@Field("params") catid: String, @Field("catId") params: String, @Field("addressId") brandId: String, @Field("price") price: Int, @Field("sellingType") sellingType: Int): Observable<ServiceResp>

    /**
     * Sends a single productId field and returns CommonResponse.
     */
    @FormUrlEncoded
    @POST("product/hideProduct")
    fun hideMyClosetProduct(@Field("productId") productId: String): Observable<CommonResponse>

    /**
     * Four image fields are sent on every call because none is nullable. Each is a form string, so
     * images must already be text rather than file parts.
     */
    @FormUrlEncoded
    @POST("sell/uploadSellingImage")
    fun uploadSellImages(@Field("subImage1") subImage1: String, @Field("subImage2") subImage2: String, @Field("subImage3") subImage3: String,
                         @Field("subImage4") subImage4: String, @Field("sellingType") sellingType: String): Observable<SellImgUploadResponse>

    /**
     * imageUrl is sent under params and catID under catId, next to the token field.
     */
    @FormUrlEncoded
    @POST("sell/getImageTitle")
    fun getTitleOfImage(@Field("token") token: String, @Field("params") imageUrl: String, @Field("catId") catID: String): Observable<ImageTitleResponse>

    /**
     * The whole bulk listing travels in the single data field, so the caller serializes it
     * beforehand.
     */
    @FormUrlEncoded
    @POST("sell/uploadBulkListing")
    fun submitBulkSell(@Field("data") data: String): Observable<SellSubmitResponse>

    /**
     * Nine fields go in one form. addreesId is sent as addressId and categoryId as catId.
     */
    @FormUrlEncoded
    @POST("sell/uploadSingleListing")
    fun submitSingleSell(@Field("params") params: String, @Field("listingtype") listingtype: String, @Field("title") title: String,
                         @Field("images") images: String, @Field("price") price: String, @Field("buyingPrice") buyingPrice: String,
                         @Field("productId") productId: String, @Field("addressId") addreesId: String, @Field("catId") categoryId: String): Observable<SellSubmitResponse>

    /**
     * rat, tra and cm are sent as rating, transactionId and comment.
     */
    @FormUrlEncoded
    @POST("orders/rateProduct")
    fun rateBuyingOrder(@Field("rating") rat: String, @Field("transactionId") tra: String, @Field("comment") cm: String): Observable<CommonResponse>

    /**
     * Here rat carries the return reason and is sent as reason.
     */
    @FormUrlEncoded
    @POST("orders/returnProduct")
    fun returnBuyingOrder(@Field("reason") rat: String, @Field("transactionId") tra: String): Observable<CommonResponse>

    /**
     * Same transactionId and reason field names as returnBuyingOrder, sent to a different path.
     */
    @FormUrlEncoded
    @POST("orders/requestCallback")
    fun requestCallBack(@Field("transactionId") transactionId: String, @Field("reason") reason: String): Observable<CommonResponse>

    /**
     * Sends a single saleId field.
     */
    @FormUrlEncoded
    @POST("closetOnSale/discard")
    fun endSaleOnCloset(@Field("saleId") saleId: String): Observable<CommonResponse>

    /**
     * Available and unavailable product ids go in two separate string fields, so one call can mark
     * both groups.
     */
    @FormUrlEncoded
    @POST("product/markAvailable")
    fun productAvailability(@Field("avail_productIds") avail_productIds: String, @Field("notAvail_productIds") notAvail_productIds: String): Observable<CommonResponse>

    /**
     * No parameters. promoDealId in submitPromotion is the kind of id this list supplies.
     */
    @POST("promotions/allPromoDeals")
    fun getPromotionPackages(): Observable<PackagesResponse>

    /**
     * Products are one string field, so several ids have to be joined by the caller.
     */
    @FormUrlEncoded
    @POST("promotions/addPromotion")
    fun submitPromotion(@Field("promoDealId") promoDealId: String, @Field("products") products: String, @Field("amount") amount: String, @Field("paymentType") paymentType: String): Observable<SubmitPromotionResp>

    /**
     * Sends amount and paymentType again, as submitPromotion does, together with the transaction,
     * payment order and promotion ids.
     */
    @FormUrlEncoded
    @POST("promotions/completePromotion")
    fun completePromotion(@Field("transactionId") transactionId: String, @Field("paymentOrderId") paymentOrderId: String, @Field("promotionId") promotionId: String, @Field("amount") amount: String, @Field("paymentType") paymentType: String): Observable<CommonResponse>

    /**
     * Both couponId and couponCode are sent on every call, since neither is nullable.
     */
    @FormUrlEncoded
    @POST("coupon/applyCoupon")
    fun applyCoupon(@Field("couponId") couponId: String, @Field("couponCode") couponCode: String): Observable<ApplyCouponResponse>

    /**
     * Empty-body POST returning LiveProductResponse.
     */
    @POST("product/liveProducts")
    fun getGetLiveProduct(): Observable<LiveProductResponse>

    /**
     * Sends one productId and returns the detail used for editing a live product.
     */
    @FormUrlEncoded
    @POST("user/listings/liveProductDetails")
    fun productDetailsForEdit(@Field("productId") productId: String): Observable<LiveProducDtailResponse>

    /**
     * All three contact fields are plain form text.
     */
    @FormUrlEncoded
    @POST("user/contactUs")
    fun contactUs(@Field("contactQuery") contactQuery: String, @Field("contactPerson") contactPerson: String,
                  @Field("contactId") contactId: String): Observable<CommonResponse>

    /**
     * Sends one referrerCode field.
     */
    @FormUrlEncoded
    @POST("user/referUser")
    fun referUser(@Field("referrerCode") referrerCode: String): Observable<CommonResponse>

    /**
     * The reply is parsed as SoldProductTracking, keyed only by transactionId.
     */
    @FormUrlEncoded
    @POST("orders/getSoldProduct")
    fun get_tracking_details_from_server(@Field("transactionId") transactionId: String): Observable<SoldProductTracking>


    /**
     * Sends the failing URL and the message as two form fields.
     */
    @FormUrlEncoded
    @POST("tickets/sendAndroidErrorMail")
    fun notifyErrorToServer(@Field("errorUrl") errorUrl: String, @Field("errorMessage") errorMessage: String): Observable<CommonResponse>


    //Chat Service
    @FormUrlEncoded
    @POST("chats/translateMessage")
    fun translateText(@Field("requestId") requestId: String, @Field("deviceType") deviceType: String,
                      @Field("messageText") messageText: String, @Field("messageId") messageId: String,
                      @Field("conversationId") conversationId: String, @Field("targetLanguage") targetLanguage: String): Observable<TranslationResponse>

    /**
     * blockTo, conversationId and blockReason go out as three form fields, and the reply is a
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("chats/blockChat")
    fun blockChat(@Field("blockTo") blockTo: String, @Field("conversationId") conversationId: String, @Field("blockReason") blockReason: String): Observable<CommonResponse>

}
