/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state and no
 * logic. The values form one unbroken upward run from 2131361792 to 2131364235, and each value's
 * place in that run follows the character-code order of its field name. Other code reads a field
 * by name and gets a fixed number back. Every field is a compile-time constant, so the compiler
 * copies the number into each class that uses it rather than reading it from here when the program
 * runs. Because of that, a class compiled against an older copy of this table keeps the old
 * numbers until it is compiled again.
 */
package sellerinfo.coutloot;

/**
 * The class is final and holds only static constants, so subclassing is blocked. The implicit
 * public no-argument constructor still exists, but an instance carries no data. Because every
 * field is a static final int with a literal initializer, each one is a constant expression. It
 * can therefore serve as a switch case label, and its number is inlined at each use. If a number
 * here changes, every class that reads it must be recompiled, or it will keep comparing against
 * the stale value.
 */
public final class R$id {
  /**
   * First value of the run. A field's value equals 2131361792 plus its position in value order.
   * Here ALT is position 0; CTRL, one step later, is 2131361793. The largest value in the table,
   * 2131364235, leaves 2147483647 − 2131364235 = 16119412 below the int maximum, so later entries
   * cannot overflow.
   */
  public static final int ALT = 2131361792;

  /**
   * Numbers follow character-code order of the names, and uppercase letters have lower codes than
   * lowercase ones. That is why CTRL (2131361793) comes before CropOverlayView (2131361794): at
   * the second character, 'T' (84) sorts ahead of 'r' (114).
   */
  public static final int CTRL = 2131361793;

  public static final int CropOverlayView = 2131361794;

  public static final int CropProgressBar = 2131361795;

  public static final int FUNCTION = 2131361796;

  public static final int ImageView_image = 2131361797;

  public static final int META = 2131361798;

  public static final int NO_DEBUG = 2131361799;

  public static final int SHIFT = 2131361800;

  public static final int SHOW_ALL = 2131361801;

  public static final int SHOW_PATH = 2131361802;

  public static final int SHOW_PROGRESS = 2131361803;

  public static final int SYM = 2131361804;

  /**
   * Every name starting with an uppercase letter sits above this point, because uppercase letters
   * sort before lowercase ones. So a1 at 2131361805 follows SYM at 2131361804, even though
   * alphabetically, ignoring case, it would come first.
   */
  public static final int a1 = 2131361805;

  public static final int a2 = 2131361806;

  public static final int a3 = 2131361807;

  public static final int a4 = 2131361808;

  public static final int ab_delete = 2131361809;

  public static final int ab_deliver = 2131361810;

  public static final int ab_edit = 2131361811;

  public static final int ab_help = 2131361812;

  public static final int ab_printWaybill = 2131361813;

  public static final int ab_update = 2131361814;

  public static final int aboutDescription = 2131361815;

  public static final int aboutDivider = 2131361816;

  public static final int aboutIcon = 2131361817;

  public static final int aboutName = 2131361818;

  public static final int aboutSpecial1 = 2131361819;

  public static final int aboutSpecial2 = 2131361820;

  public static final int aboutSpecial3 = 2131361821;

  public static final int aboutSpecialContainer = 2131361822;

  public static final int aboutVersion = 2131361823;

  public static final int acc_no = 2131361824;

  public static final int accelerate = 2131361825;

  public static final int accept = 2131361826;

  public static final int accessibility_action_clickable_span = 2131361827;

  /**
   * The numeric suffixes in these names are ordered as text, not as numbers. A value cannot be
   * found by adding the suffix to the value of accessibility_custom_action_0. For example, _0 is
   * 2131361828 and _1 is 2131361829, but _2 is 2131361840, because _10 through _19 sort between
   * them.
   */
  public static final int accessibility_custom_action_0 = 2131361828;

  public static final int accessibility_custom_action_1 = 2131361829;

  /**
   * Worked example of suffix ordering: "_10" sorts right after "_1", since "1" is a prefix of
   * "10". So _10 gets 2131361830, one more than _1 at 2131361829, rather than a value ten steps
   * above _0.
   */
  public static final int accessibility_custom_action_10 = 2131361830;

  public static final int accessibility_custom_action_11 = 2131361831;

  public static final int accessibility_custom_action_12 = 2131361832;

  public static final int accessibility_custom_action_13 = 2131361833;

  public static final int accessibility_custom_action_14 = 2131361834;

  public static final int accessibility_custom_action_15 = 2131361835;

  public static final int accessibility_custom_action_16 = 2131361836;

  public static final int accessibility_custom_action_17 = 2131361837;

  public static final int accessibility_custom_action_18 = 2131361838;

  public static final int accessibility_custom_action_19 = 2131361839;

  /**
   * _2 lands at 2131361840, eleven steps after _1. The ten fields _10 to _19 sit in between, plus
   * one step for _2 itself. Likewise _3 at 2131361851 follows _20 to _29, while _30 and _31 push
   * _4 to 2131361854.
   */
  public static final int accessibility_custom_action_2 = 2131361840;

  public static final int accessibility_custom_action_20 = 2131361841;

  public static final int accessibility_custom_action_21 = 2131361842;

  public static final int accessibility_custom_action_22 = 2131361843;

  public static final int accessibility_custom_action_23 = 2131361844;

  public static final int accessibility_custom_action_24 = 2131361845;

  public static final int accessibility_custom_action_25 = 2131361846;

  public static final int accessibility_custom_action_26 = 2131361847;

  public static final int accessibility_custom_action_27 = 2131361848;

  public static final int accessibility_custom_action_28 = 2131361849;

  public static final int accessibility_custom_action_29 = 2131361850;

  public static final int accessibility_custom_action_3 = 2131361851;

  public static final int accessibility_custom_action_30 = 2131361852;

  public static final int accessibility_custom_action_31 = 2131361853;

  public static final int accessibility_custom_action_4 = 2131361854;

  public static final int accessibility_custom_action_5 = 2131361855;

  public static final int accessibility_custom_action_6 = 2131361856;

  public static final int accessibility_custom_action_7 = 2131361857;

  public static final int accessibility_custom_action_8 = 2131361858;

  public static final int accessibility_custom_action_9 = 2131361859;

  public static final int account_type_spinner = 2131361860;

  public static final int action0 = 2131361861;

  public static final int actionCircles = 2131361862;

  public static final int actionText = 2131361863;

  public static final int action_LL = 2131361864;

  public static final int action_bar = 2131361865;

  public static final int action_bar_activity_content = 2131361866;

  public static final int action_bar_container = 2131361867;

  public static final int action_bar_root = 2131361868;

  public static final int action_bar_spinner = 2131361869;

  public static final int action_bar_subtitle = 2131361870;

  public static final int action_bar_title = 2131361871;

  public static final int action_button_for_empty_thing = 2131361872;

  public static final int action_container = 2131361873;

  public static final int action_context_bar = 2131361874;

  public static final int action_divider = 2131361875;

  public static final int action_image = 2131361876;

  public static final int action_ll = 2131361877;

  public static final int action_menu_divider = 2131361878;

  public static final int action_menu_presenter = 2131361879;

  public static final int action_mode_bar = 2131361880;

  public static final int action_mode_bar_stub = 2131361881;

  public static final int action_mode_close_button = 2131361882;

  public static final int action_row_1 = 2131361883;

  public static final int action_row_2 = 2131361884;

  public static final int action_row_3 = 2131361885;

  public static final int action_search = 2131361886;

  public static final int action_text = 2131361887;

  public static final int actions = 2131361888;

  public static final int activity_chooser_view_content = 2131361889;

  public static final int activity_my_info = 2131361890;

  public static final int activity_static_web_pages = 2131361891;

  public static final int ad_title = 2131361892;

  public static final int add = 2131361893;

  public static final int addNewBrandLay = 2131361894;

  public static final int addNewBrandTv = 2131361895;

  /**
   * addToCart precedes add_address because 'T' (84) is lower than '_' (95) at the fourth
   * character. The capitalised compound names in this group all take lower values than the
   * underscore ones that follow.
   */
  public static final int addToCart = 2131361896;

  public static final int addToCartContainer = 2131361897;

  /**
   * addToWishList and addToWishlist, on the next field, differ only in the case of one letter.
   * Java treats them as two separate constants: 2131361898 and 2131361899. Choosing the wrong
   * spelling silently yields the other number, with no compile error.
   */
  public static final int addToWishList = 2131361898;

  /**
   * Sorted after addToWishList because lowercase 'l' (108) comes after uppercase 'L' (76). The two
   * values are therefore adjacent and differ by one.
   */
  public static final int addToWishlist = 2131361899;

  public static final int add_address = 2131361900;

  public static final int add_address_btn = 2131361901;

  public static final int add_more_product = 2131361902;

  public static final int add_new_location = 2131361903;

  public static final int add_to_cart = 2131361904;

  public static final int addresListTitle = 2131361905;

  public static final int address = 2131361906;

  public static final int addressLay = 2131361907;

  public static final int addressSelected = 2131361908;

  public static final int addressText = 2131361909;

  public static final int address_et = 2131361910;

  public static final int address_layout = 2131361911;

  public static final int address_list_page = 2131361912;

  public static final int address_text = 2131361913;

  public static final int adjust_height = 2131361914;

  public static final int adjust_width = 2131361915;

  public static final int advancePayLayout = 2131361916;

  public static final int advancePayOnline = 2131361917;

  public static final int advancePayPayTm = 2131361918;

  public static final int afterSellLay = 2131361919;

  public static final int aftersell_iv = 2131361920;

  public static final int alertTitle = 2131361921;

  public static final int aligned = 2131361922;

  public static final int all = 2131361923;

  public static final int all_set_btn = 2131361924;

  public static final int all_tickets = 2131361925;

  public static final int always = 2131361926;

  public static final int amount = 2131361927;

  public static final int amoutPaymentPromotion = 2131361928;

  public static final int amtPaybleTitle = 2131361929;

  public static final int analyLay = 2131361930;

  public static final int analytics = 2131361931;

  public static final int and = 2131361932;

  public static final int animateToEnd = 2131361933;

  public static final int animateToStart = 2131361934;

  public static final int anticipate = 2131361935;

  public static final int appBarLayout = 2131361936;

  public static final int appVersionTv = 2131361937;

  public static final int app_bar = 2131361938;

  public static final int appbar = 2131361939;

  public static final int appbarOtherUser = 2131361940;

  public static final int appliedCouponInfo = 2131361941;

  public static final int applyCode = 2131361942;

  public static final int applyCodeBtnLay = 2131361943;

  public static final int applyCoupon = 2131361944;

  public static final int applyEnteredCoupon = 2131361945;

  public static final int applyFilter = 2131361946;

  public static final int applyFilterContainer = 2131361947;

  public static final int apply_offer_btn = 2131361948;

  public static final int arrow = 2131361949;

  public static final int asConfigured = 2131361950;

  public static final int assuredCheckBox = 2131361951;

  public static final int assuredLay = 2131361952;

  public static final int assuredTag = 2131361953;

  public static final int assuredTagB = 2131361954;

  public static final int async = 2131361955;

  public static final int attachImage = 2131361956;

  public static final int attentionMsg = 2131361957;

  public static final int auto = 2131361958;

  public static final int autoComplete = 2131361959;

  public static final int autoCompleteToEnd = 2131361960;

  public static final int autoCompleteToStart = 2131361961;

  public static final int automatic = 2131361962;

  public static final int avail = 2131361963;

  public static final int back = 2131361964;

  public static final int backBtn = 2131361965;

  public static final int backBtnAddress = 2131361966;

  public static final int backPendingOrders = 2131361967;

  public static final int backSellThanks = 2131361968;

  public static final int back_activity = 2131361969;

  public static final int back_btn = 2131361970;

  public static final int back_button = 2131361971;

  public static final int back_button_image_view = 2131361972;

  public static final int back_to_screen = 2131361973;

  public static final int backgroundImage = 2131361974;

  public static final int balance = 2131361975;

  public static final int bank = 2131361976;

  public static final int bank_transfer = 2131361977;

  public static final int bannerImage = 2131361978;

  public static final int bannerInfoPendiOrder = 2131361979;

  public static final int bannerView = 2131361980;

  public static final int barrier = 2131361981;

  public static final int base = 2131361982;

  public static final int baseline = 2131361983;

  public static final int beginning = 2131361984;

  public static final int bghtPriceLay = 2131361985;

  public static final int bill_no = 2131361986;

  public static final int bill_yes = 2131361987;

  public static final int block = 2131361988;

  public static final int blockedText = 2131361989;

  public static final int blocking = 2131361990;

  public static final int bloggerOfferLayout = 2131361991;

  public static final int bloggerOfferText = 2131361992;

  public static final int blogger_looter_name = 2131361993;

  public static final int blogger_looter_pic = 2131361994;

  public static final int blogger_looter_view = 2131361995;

  public static final int blurFrameLay = 2131361996;

  public static final int blurring_view = 2131361997;

  public static final int boldBlackTextView = 2131361998;

  public static final int boldBlackTextView2 = 2131361999;

  public static final int boldBlackTextView3 = 2131362000;

  public static final int boldBlackTextView4 = 2131362001;

  public static final int boldTextView = 2131362002;

  public static final int boldTextView2 = 2131362003;

  public static final int boldTextView3 = 2131362004;

  public static final int boldTextView4 = 2131362005;

  public static final int boldTextView5 = 2131362006;

  public static final int boldTextView6 = 2131362007;

  public static final int boldTextView7 = 2131362008;

  public static final int boldTextView8 = 2131362009;

  public static final int boostListingBtn = 2131362010;

  public static final int boostListingTv = 2131362011;

  public static final int boostSell = 2131362012;

  public static final int boostSellIv = 2131362013;

  public static final int borderImage = 2131362014;

  public static final int bottmPackgTv = 2131362015;

  public static final int bottom = 2131362016;

  public static final int bottomCard = 2131362017;

  public static final int bottomSpace = 2131362018;

  public static final int bottom_details_view = 2131362019;

  public static final int bottom_lay = 2131362020;

  public static final int bottom_loading_view = 2131362021;

  public static final int bottom_sheet = 2131362022;

  public static final int bottom_sheet_message = 2131362023;

  public static final int bottom_space_nextBtn = 2131362024;

  public static final int bounce = 2131362025;

  public static final int box_count = 2131362026;

  public static final int brand = 2131362027;

  public static final int brandRecycler = 2131362028;

  public static final int brandSearchLay = 2131362029;

  public static final int brandSearchProgress = 2131362030;

  public static final int brand_name = 2131362031;

  public static final int brand_name_id = 2131362032;

  public static final int brandname = 2131362033;

  public static final int browser_actions_header_text = 2131362034;

  public static final int browser_actions_menu_item_icon = 2131362035;

  public static final int browser_actions_menu_item_text = 2131362036;

  public static final int browser_actions_menu_items = 2131362037;

  public static final int browser_actions_menu_view = 2131362038;

  public static final int btn = 2131362039;

  public static final int btnLay = 2131362040;

  public static final int btn_container = 2131362041;

  public static final int btn_end_sale = 2131362042;

  public static final int btn_knowMore_afterSell = 2131362043;

  public static final int btn_ok_afterSell = 2131362044;

  public static final int button = 2131362045;

  public static final int buttonLayout = 2131362046;

  public static final int buttonPanel = 2131362047;

  public static final int button_layout = 2131362048;

  public static final int button_layout1 = 2131362049;

  public static final int button_may_be_later = 2131362050;

  public static final int button_rate_no_thanks = 2131362051;

  public static final int buy = 2131362052;

  public static final int buyThanksAnimationView = 2131362053;

  public static final int buyerName = 2131362054;

  public static final int buyingPriceEditText = 2131362055;

  public static final int c1 = 2131362056;

  public static final int c10inputEditText = 2131362057;

  public static final int c2 = 2131362058;

  public static final int c3 = 2131362059;

  public static final int c4 = 2131362060;

  public static final int c7Nextbtn = 2131362061;

  public static final int cDateSelection = 2131362062;

  public static final int cSwitchLL = 2131362063;

  public static final int callCareButton = 2131362064;

  public static final int callCareButtonTv = 2131362065;

  public static final int callCareSheet = 2131362066;

  public static final int camera = 2131362067;

  public static final int camera_back = 2131362068;

  public static final int camera_preview_view = 2131362069;

  public static final int cancel = 2131362070;

  public static final int cancelChangeBrandBtn = 2131362071;

  public static final int cancelMeetupChat = 2131362072;

  public static final int cancelProdTitle = 2131362073;

  public static final int cancel_action = 2131362074;

  public static final int cancel_btn = 2131362075;

  public static final int cancel_button = 2131362076;

  public static final int cardListView = 2131362077;

  public static final int cardView = 2131362078;

  public static final int cardView1 = 2131362079;

  public static final int cardView2 = 2131362080;

  public static final int cardView_chat_productDetails = 2131362081;

  public static final int card_view_id = 2131362082;

  public static final int cart = 2131362083;

  public static final int cartAmountLay = 2131362084;

  public static final int cartAmt = 2131362085;

  public static final int cartAmtRs = 2131362086;

  public static final int cartHome = 2131362087;

  public static final int cartInChatButton = 2131362088;

  public static final int cartItemCount = 2131362089;

  public static final int cartList = 2131362090;

  public static final int cartSummery = 2131362091;

  public static final int cart_RL = 2131362092;

  public static final int cart_badge = 2131362093;

  public static final int cart_count = 2131362094;

  public static final int cart_count_tv = 2131362095;

  public static final int cart_image_button_ = 2131362096;

  public static final int cart_layout = 2131362097;

  public static final int cart_root_placeHolder = 2131362098;

  public static final int catTitleHolder = 2131362099;

  public static final int cat_icon_holder = 2131362100;

  public static final int cat_icon_holder1 = 2131362101;

  public static final int cat_main_title = 2131362102;

  public static final int categoryTV = 2131362103;

  public static final int categoryViewLay = 2131362104;

  public static final int category_container = 2131362105;

  public static final int category_icon = 2131362106;

  public static final int category_id = 2131362107;

  public static final int category_item_TextView = 2131362108;

  public static final int category_recyclerview_id = 2131362109;

  public static final int category_specific_TextView = 2131362110;

  public static final int category_title_recycler_view = 2131362111;

  public static final int center = 2131362112;

  public static final int centerCrop = 2131362113;

  public static final int centerInside = 2131362114;

  public static final int center_horizontal = 2131362115;

  public static final int center_vertical = 2131362116;

  public static final int chaNumEditText = 2131362117;

  public static final int chain = 2131362118;

  public static final int chains = 2131362119;

  public static final int changeAddress = 2131362120;

  public static final int changeCityState = 2131362121;

  public static final int changeCityState1 = 2131362122;

  public static final int changeNumBtn = 2131362123;

  public static final int changeTv = 2131362124;

  public static final int change_address = 2131362125;

  public static final int change_camera = 2131362126;

  public static final int change_seller_commison_icon = 2131362127;

  public static final int change_seller_commison_id = 2131362128;

  public static final int change_title = 2131362129;

  public static final int chatBuyContainer = 2131362130;

  public static final int chatBuyContainerCrossborder = 2131362131;

  public static final int chatCntLay = 2131362132;

  public static final int chatContainer = 2131362133;

  public static final int chatLangRecyclerView = 2131362134;

  public static final int chatListBack = 2131362135;

  public static final int chatMakeOfferTv = 2131362136;

  public static final int chatMarkSoldTv = 2131362137;

  public static final int chatMeetTitle = 2131362138;

  public static final int chatMeetupCancelTv = 2131362139;

  public static final int chatMeetupReschedTv = 2131362140;

  public static final int chatMeetupTv = 2131362141;

  public static final int chatNbuy = 2131362142;

  public static final int chatNbuyCrossBorder = 2131362143;

  public static final int chatNegoTitle = 2131362144;

  public static final int chatPersonIv = 2131362145;

  public static final int chatUserNameTv = 2131362146;

  public static final int chat_badge = 2131362147;

  public static final int chat_container = 2131362148;

  public static final int chat_count = 2131362149;

  public static final int chat_holder = 2131362150;

  public static final int chat_pager = 2131362151;

  public static final int chat_swipe_layout = 2131362152;

  public static final int chat_tabs = 2131362153;

  public static final int chat_view = 2131362154;

  public static final int chats = 2131362155;

  public static final int chats_layout = 2131362156;

  /**
   * checkBox (2131362157) and the lowercase checkbox field further down are separate constants
   * that differ only in letter case. Their values are eight apart, because every "checkBox…" name
   * sorts ahead of "check_", and "check_" sorts ahead of "checkb".
   */
  public static final int checkBox = 2131362157;

  public static final int checkBoxSelListin = 2131362158;

  public static final int checkBoxSelPackg = 2131362159;

  public static final int checkBoxTC = 2131362160;

  public static final int checkBox_tc = 2131362161;

  public static final int checkTcTv = 2131362162;

  public static final int check_in_add_new_app_bar = 2131362163;

  /**
   * check_in_app_bar ends at 2131362164. The next number in the run, 2131362165, belongs to
   * checkbox, which is declared further down rather than here. checkin_Button therefore starts at
   * 2131362166.
   */
  public static final int check_in_app_bar = 2131362164;

  /**
   * Takes 2131362166, not the next declared-order number, because checkbox ("checkb…") sorts
   * between "check_in…" and "checki…". The fields from here to checkout_label each sit one above
   * their position in declaration order.
   */
  public static final int checkin_Button = 2131362166;

  public static final int checkin_icon = 2131362167;

  public static final int checkin_id = 2131362168;

  public static final int checkin_location_icon = 2131362169;

  public static final int checkin_shop_location = 2131362170;

  public static final int checkin_shop_name = 2131362171;

  public static final int checkoutContainerLay = 2131362172;

  public static final int checkoutContainerLay2 = 2131362173;

  public static final int checkoutHeader = 2131362174;

  public static final int checkout_label = 2131362175;

  /**
   * Declared after checkout_label (2131362175), but it holds 2131362165. That number lies between
   * check_in_app_bar and checkin_Button, where the character-code order of "checkbox" places it.
   * Declaration order in this file does not always match numeric order. Code should not rely on
   * neighbouring declarations having neighbouring values.
   */
  public static final int checkbox = 2131362165;

  /**
   * Sequence resumes here. child_root's 2131362176 is one above checkout_label's 2131362175, so
   * the displaced checkbox left no gap and no number is used twice.
   */
  public static final int child_root = 2131362176;

  public static final int chronometer = 2131362177;

  public static final int circular_bubble = 2131362178;

  public static final int citiesSpinner = 2131362179;

  public static final int cityEditIcon = 2131362180;

  public static final int cityEditLayout = 2131362181;

  public static final int cityEt = 2131362182;

  public static final int cityIcon = 2131362183;

  public static final int cityLabel = 2131362184;

  public static final int cityLayout = 2131362185;

  public static final int citySpinner = 2131362186;

  public static final int citySpinnerLay = 2131362187;

  public static final int citySpinnerText = 2131362188;

  public static final int cityState = 2131362189;

  public static final int cityState1 = 2131362190;

  public static final int city_list_view = 2131362191;

  public static final int city_search_text_box = 2131362192;

  public static final int city_selection_lay = 2131362193;

  public static final int city_spinner = 2131362194;

  public static final int clCodIv = 2131362195;

  public static final int clCreditIv = 2131362196;

  public static final int clCreditsBottmTv = 2131362197;

  public static final int clCreditsLL = 2131362198;

  public static final int clCreditsTv = 2131362199;

  public static final int clOnlineIv = 2131362200;

  public static final int clPaytmIv = 2131362201;

  public static final int clRefPointsBottmTv = 2131362202;

  public static final int clRefPointsTv = 2131362203;

  public static final int clReferralIv = 2131362204;

  public static final int clWalletBottmTv = 2131362205;

  public static final int clWalletIv = 2131362206;

  public static final int clWalletTv = 2131362207;

  public static final int clamp = 2131362208;

  public static final int clearHistoryBtn = 2131362209;

  public static final int clear_all_tv = 2131362210;

  public static final int clickMe = 2131362211;

  public static final int clicks = 2131362212;

  public static final int client_icon = 2131362213;

  public static final int clip_horizontal = 2131362214;

  public static final int clip_vertical = 2131362215;

  public static final int clock = 2131362216;

  public static final int close = 2131362217;

  public static final int closeBottomSheet = 2131362218;

  public static final int closeBtn = 2131362219;

  public static final int closeCropBtn = 2131362220;

  public static final int closeFilterBanner = 2131362221;

  public static final int closePopup = 2131362222;

  public static final int closePreview = 2131362223;

  public static final int closeSS = 2131362224;

  public static final int closeTNC = 2131362225;

  public static final int closeTv = 2131362226;

  public static final int close_edit_price = 2131362227;

  public static final int close_filter_tv = 2131362228;

  public static final int close_new_sell_screen = 2131362229;

  public static final int close_screen = 2131362230;

  public static final int closed_lay = 2131362231;

  public static final int closetOfferLay = 2131362232;

  public static final int closet_swipe_refresh_layout = 2131362233;

  public static final int codBottmTv = 2131362234;

  public static final int codCheckbox = 2131362235;

  public static final int codLL = 2131362236;

  public static final int codLayout = 2131362237;

  public static final int codTv = 2131362238;

  public static final int code = 2131362239;

  public static final int codeLayout = 2131362240;

  public static final int collapse = 2131362241;

  public static final int collapseActionView = 2131362242;

  public static final int collapsing_toolbar = 2131362243;

  public static final int com_accountkit_accountkit_verify_number = 2131362244;

  public static final int com_accountkit_background = 2131362245;

  public static final int com_accountkit_check_email_button = 2131362246;

  public static final int com_accountkit_check_inbox_prompt = 2131362247;

  /**
   * The six confirmation_code fields from _1 to _6 are consecutive, 2131362248 through 2131362253.
   * Single-digit suffixes sort the same as text and as numbers, so adding an offset works within
   * this group. It would stop working if a tenth-style suffix such as _10 were inserted.
   */
  public static final int com_accountkit_confirmation_code_1 = 2131362248;

  public static final int com_accountkit_confirmation_code_2 = 2131362249;

  public static final int com_accountkit_confirmation_code_3 = 2131362250;

  public static final int com_accountkit_confirmation_code_4 = 2131362251;

  public static final int com_accountkit_confirmation_code_5 = 2131362252;

  public static final int com_accountkit_confirmation_code_6 = 2131362253;

  public static final int com_accountkit_confirmation_code_agreement = 2131362254;

  public static final int com_accountkit_content_bottom_fragment = 2131362255;

  public static final int com_accountkit_content_bottom_keyboard_fragment = 2131362256;

  public static final int com_accountkit_content_bottom_text_fragment = 2131362257;

  public static final int com_accountkit_content_center_fragment = 2131362258;

  public static final int com_accountkit_content_top_fragment = 2131362259;

  public static final int com_accountkit_content_top_text_fragment = 2131362260;

  public static final int com_accountkit_content_view = 2131362261;

  public static final int com_accountkit_country_code = 2131362262;

  public static final int com_accountkit_email = 2131362263;

  public static final int com_accountkit_email_layout = 2131362264;

  public static final int com_accountkit_footer_fragment = 2131362265;

  public static final int com_accountkit_header_fragment = 2131362266;

  public static final int com_accountkit_icon_view = 2131362267;

  public static final int com_accountkit_next_button = 2131362268;

  public static final int com_accountkit_phone_number = 2131362269;

  public static final int com_accountkit_resend_button = 2131362270;

  public static final int com_accountkit_retry_button = 2131362271;

  public static final int com_accountkit_retry_email_button = 2131362272;

  public static final int com_accountkit_scroll_view = 2131362273;

  public static final int com_accountkit_send_in_fb_button = 2131362274;

  public static final int com_accountkit_space = 2131362275;

  public static final int com_accountkit_start_over_button = 2131362276;

  public static final int com_accountkit_switch_method = 2131362277;

  public static final int com_accountkit_text = 2131362278;

  public static final int com_accountkit_title = 2131362279;

  public static final int com_accountkit_use_whatsapp_button = 2131362280;

  public static final int com_facebook_body_frame = 2131362281;

  public static final int com_facebook_button_xout = 2131362282;

  public static final int com_facebook_device_auth_instructions = 2131362283;

  public static final int com_facebook_fragment_container = 2131362284;

  public static final int com_facebook_login_fragment_progress_bar = 2131362285;

  public static final int com_facebook_smart_instructions_0 = 2131362286;

  public static final int com_facebook_smart_instructions_or = 2131362287;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362288;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362289;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362290;

  public static final int comission_amount = 2131362291;

  public static final int commTopBlackLay = 2131362292;

  public static final int comment = 2131362293;

  public static final int commentContainer = 2131362294;

  public static final int commission = 2131362295;

  public static final int commonBack = 2131362296;

  public static final int commonTitle = 2131362297;

  public static final int comparable = 2131362298;

  public static final int comparable_price = 2131362299;

  public static final int component_recyclerView = 2131362300;

  public static final int compound_btn_container = 2131362301;

  public static final int compound_btun_container = 2131362302;

  public static final int confirmBtn = 2131362303;

  public static final int confirm_layout = 2131362304;

  public static final int confirm_order = 2131362305;

  public static final int confirm_text = 2131362306;

  public static final int confirmation_code = 2131362307;

  public static final int confnCheckBox = 2131362308;

  public static final int confnRoot = 2131362309;

  public static final int constraint = 2131362310;

  public static final int constraintLayout = 2131362311;

  public static final int constraintLayout2 = 2131362312;

  public static final int constraint_root_Lay = 2131362313;

  public static final int contactUsThnks = 2131362314;

  public static final int container = 2131362315;

  public static final int containerSchedulePickup = 2131362316;

  public static final int content = 2131362317;

  public static final int contentLayout = 2131362318;

  public static final int contentPanel = 2131362319;

  public static final int contentQuantyEt = 2131362320;

  public static final int content_container = 2131362321;

  public static final int coordinator = 2131362322;

  public static final int copy_code = 2131362323;

  public static final int cos = 2131362324;

  public static final int cost_price = 2131362325;

  public static final int coteg = 2131362326;

  public static final int countDown_ll = 2131362327;

  public static final int counter = 2131362328;

  public static final int counter_text = 2131362329;

  public static final int country_code = 2131362330;

  public static final int couponCodeTV = 2131362331;

  public static final int couponEntryContainer = 2131362332;

  public static final int couponLay = 2131362333;

  public static final int couponRecycler = 2131362334;

  public static final int couponTextBox = 2131362335;

  public static final int couponsHeaderText = 2131362336;

  public static final int coutloot_TextView_id = 2131362337;

  public static final int coutloot_commission = 2131362338;

  public static final int coutloot_pickup_charges = 2131362339;

  public static final int coverTv = 2131362340;

  public static final int cpMainProduct = 2131362341;

  public static final int creditsAmount = 2131362342;

  public static final int creditsCheckBox = 2131362343;

  public static final int creditsLayout = 2131362344;

  public static final int cropBtn = 2131362345;

  public static final int cropImageView = 2131362346;

  public static final int cropImageView22 = 2131362347;

  public static final int cropLayout = 2131362348;

  public static final int crop_image_menu_crop = 2131362349;

  public static final int crop_image_menu_flip = 2131362350;

  public static final int crop_image_menu_flip_horizontally = 2131362351;

  public static final int crop_image_menu_flip_vertically = 2131362352;

  public static final int crop_image_menu_rotate_left = 2131362353;

  public static final int crop_image_menu_rotate_right = 2131362354;

  public static final int crossBorderInfoLayout = 2131362355;

  public static final int crossBorderRL = 2131362356;

  public static final int crossBorderTag = 2131362357;

  public static final int cross_border_viewPager = 2131362358;

  public static final int custom = 2131362359;

  public static final int customPanel = 2131362360;

  public static final int cvPackagesItem = 2131362361;

  /**
   * Angle-suffixed fields are ordered as text: cw_0 at 2131362362, cw_180 at 2131362363, cw_270 at
   * 2131362364, cw_90 at 2131362365. cw_90 has the largest value even though 90 is the smallest
   * angle, because '9' sorts after '1' and '2'.
   */
  public static final int cw_0 = 2131362362;

  public static final int cw_180 = 2131362363;

  public static final int cw_270 = 2131362364;

  public static final int cw_90 = 2131362365;

  public static final int dark = 2131362366;

  public static final int dataLay = 2131362367;

  public static final int dataRootLay = 2131362368;

  public static final int date = 2131362369;

  public static final int dateBtn = 2131362370;

  public static final int dateLay = 2131362371;

  public static final int dateOrdTop = 2131362372;

  public static final int dateOrdTv = 2131362373;

  public static final int dateTv = 2131362374;

  public static final int date_separate_text = 2131362375;

  public static final int dd = 2131362376;

  public static final int decelerate = 2131362377;

  public static final int decelerateAndComplete = 2131362378;

  public static final int decor_content_parent = 2131362379;

  public static final int default_activity_button = 2131362380;

  public static final int delete = 2131362381;

  public static final int delete_button = 2131362382;

  public static final int delete_product_iv = 2131362383;

  public static final int deliaddrTv = 2131362384;

  public static final int delivery_details_list_ll = 2131362385;

  public static final int delivery_details_ll = 2131362386;

  public static final int delivery_status = 2131362387;

  public static final int deltaRelative = 2131362388;

  public static final int description = 2131362389;

  public static final int descriptionText = 2131362390;

  public static final int description_tv = 2131362391;

  public static final int design_bottom_sheet = 2131362392;

  public static final int design_menu_item_action_area = 2131362393;

  public static final int design_menu_item_action_area_stub = 2131362394;

  public static final int design_menu_item_text = 2131362395;

  public static final int design_navigation_view = 2131362396;

  public static final int detail = 2131362397;

  public static final int detail_EarningTv = 2131362398;

  public static final int detail_ListPriceTv = 2131362399;

  public static final int detail_MarketPriceTv = 2131362400;

  public static final int detail_ModelTv = 2131362401;

  public static final int detail_PickChargesTv = 2131362402;

  public static final int detail_QuantityTv = 2131362403;

  public static final int detail_edit = 2131362404;

  public static final int detail_et = 2131362405;

  public static final int detail_packg_tv = 2131362406;

  public static final int detailsLay = 2131362407;

  public static final int details_bought_price = 2131362408;

  public static final int details_commission = 2131362409;

  public static final int details_layout = 2131362410;

  public static final int details_pickup_charges = 2131362411;

  public static final int details_selling_price = 2131362412;

  public static final int details_shipping_type = 2131362413;

  public static final int details_user_earning = 2131362414;

  public static final int dev_login = 2131362415;

  public static final int deviceIdTv = 2131362416;

  public static final int device_id = 2131362417;

  public static final int dialog_button = 2131362418;

  public static final int dialog_image_view = 2131362419;

  public static final int digits = 2131362420;

  public static final int dimensions = 2131362421;

  public static final int direct = 2131362422;

  public static final int direction_et = 2131362423;

  public static final int disableHome = 2131362424;

  public static final int disableViewAddress = 2131362425;

  public static final int discountAmt = 2131362426;

  public static final int discountAmtRs = 2131362427;

  public static final int discountIcon = 2131362428;

  public static final int discountTv_MainProduct = 2131362429;

  public static final int discount_percent = 2131362430;

  public static final int discount_percent_Text = 2131362431;

  public static final int discount_percent_label = 2131362432;

  public static final int discount_selection_lay = 2131362433;

  public static final int display_always = 2131362434;

  public static final int diviMee = 2131362435;

  public static final int diviScuMee = 2131362436;

  public static final int divid33 = 2131362437;

  public static final int divider = 2131362438;

  public static final int divider1 = 2131362439;

  public static final int divider_view = 2131362440;

  public static final int divider_view1 = 2131362441;

  public static final int divvvder = 2131362442;

  public static final int doMinusQuantity = 2131362443;

  public static final int doPlusQuantity = 2131362444;

  public static final int dobEditIcon = 2131362445;

  public static final int dobEditLayout = 2131362446;

  public static final int dobEt = 2131362447;

  public static final int dobIcon = 2131362448;

  public static final int dobLabel = 2131362449;

  public static final int dobLayout = 2131362450;

  public static final int doneBtn = 2131362451;

  public static final int doneSelection = 2131362452;

  public static final int dot_imageView = 2131362453;

  public static final int dot_imageView1 = 2131362454;

  public static final int down = 2131362455;

  public static final int dragDown = 2131362456;

  public static final int dragLeft = 2131362457;

  public static final int dragRight = 2131362458;

  public static final int dragUp = 2131362459;

  public static final int dragger_layout = 2131362460;

  public static final int dummy = 2131362461;

  public static final int earnCredits = 2131362462;

  public static final int earningPriceLay = 2131362463;

  public static final int earningTextview = 2131362464;

  public static final int earnings = 2131362465;

  public static final int earningsLabel = 2131362466;

  public static final int earnings_title = 2131362467;

  public static final int easeIn = 2131362468;

  public static final int easeInOut = 2131362469;

  public static final int easeOut = 2131362470;

  public static final int edit = 2131362471;

  public static final int editActiv = 2131362472;

  public static final int editBghtPriceLay = 2131362473;

  public static final int editImageBtn = 2131362474;

  public static final int editPriceLay = 2131362475;

  public static final int editTextSearch = 2131362476;

  public static final int edit_price = 2131362477;

  public static final int edit_query = 2131362478;

  public static final int editing_layout = 2131362479;

  public static final int emailEditIcon = 2131362480;

  public static final int emailEditLayout = 2131362481;

  public static final int emailEt = 2131362482;

  public static final int emailIcon = 2131362483;

  public static final int emailLabel = 2131362484;

  public static final int emailLayout = 2131362485;

  public static final int email_text_box = 2131362486;

  public static final int emptyListingRL = 2131362487;

  public static final int empty_list_layout = 2131362488;

  public static final int enableAddressInputLL = 2131362489;

  public static final int encash = 2131362490;

  public static final int encash_layout = 2131362491;

  public static final int end = 2131362492;

  public static final int end_padder = 2131362493;

  public static final int enterAlways = 2131362494;

  public static final int enterAlwaysCollapsed = 2131362495;

  public static final int enter_mobile_number_TextView_id = 2131362496;

  public static final int exitSell = 2131362497;

  public static final int exitUntilCollapsed = 2131362498;

  public static final int expCollapsProdsDownIv = 2131362499;

  public static final int expCollapsProdsUpIv = 2131362500;

  public static final int expand_activities_button = 2131362501;

  public static final int expanded_image_view = 2131362502;

  public static final int expanded_menu = 2131362503;

  public static final int extraProductMessage = 2131362504;

  public static final int extra_fuck_image_bhenchod = 2131362505;

  public static final int extro_image = 2131362506;

  public static final int extro_image1 = 2131362507;

  public static final int fab = 2131362508;

  public static final int fab_closet_on_sale = 2131362509;

  public static final int fastadapter_item = 2131362510;

  public static final int fastadapter_item_adapter = 2131362511;

  public static final int fb_image = 2131362512;

  public static final int fb_login = 2131362513;

  public static final int fb_text = 2131362514;

  public static final int featured_product_rootLay = 2131362515;

  public static final int feed_back_ET = 2131362516;

  public static final int feed_back_TV = 2131362517;

  public static final int feed_back_lay = 2131362518;

  public static final int feed_header_relative_layout = 2131362519;

  public static final int feed_item_follow_tv = 2131362520;

  public static final int feed_item_offer_TV = 2131362521;

  public static final int feed_item_product_add_cart_image_view = 2131362522;

  public static final int feed_item_product_chat_image_view = 2131362523;

  public static final int feed_item_product_current_price = 2131362524;

  public static final int feed_item_product_meetbuy = 2131362525;

  public static final int feed_item_seller_location = 2131362526;

  public static final int feed_item_share_image_view = 2131362527;

  public static final int feed_item_sizes_TV = 2131362528;

  public static final int feed_item_time_since_upload = 2131362529;

  public static final int feed_item_user_image = 2131362530;

  public static final int feed_item_view_pager = 2131362531;

  public static final int feed_item_wish_list_image_view = 2131362532;

  public static final int feed_layout_RV = 2131362533;

  public static final int feed_product_item_brand = 2131362534;

  public static final int feed_shimmer_lay = 2131362535;

  public static final int feed_shop_recyclerview = 2131362536;

  public static final int feed_swipe_to_refresh = 2131362537;

  public static final int feed_topbar_layout = 2131362538;

  public static final int femaleIV = 2131362539;

  public static final int femaleLay = 2131362540;

  public static final int femaleTv = 2131362541;

  public static final int female_btn = 2131362542;

  public static final int fetched_title_text = 2131362543;

  public static final int ff1 = 2131362544;

  public static final int ff2 = 2131362545;

  public static final int fill = 2131362546;

  public static final int fill_horizontal = 2131362547;

  public static final int fill_vertical = 2131362548;

  public static final int filled = 2131362549;

  public static final int filter = 2131362550;

  public static final int filterLay = 2131362551;

  public static final int filter_apply_tv = 2131362552;

  public static final int filter_category_background_LL = 2131362553;

  public static final int filter_category_item_layout_IV = 2131362554;

  public static final int filter_category_name_TV = 2131362555;

  public static final int filter_container_LL = 2131362556;

  public static final int filter_liner_layout = 2131362557;

  public static final int filter_recyclerv_view = 2131362558;

  public static final int filter_view_text_view = 2131362559;

  public static final int filtertv = 2131362560;

  public static final int finalAmount = 2131362561;

  public static final int finalAmountRs = 2131362562;

  public static final int finalPriceBtnTV = 2131362563;

  public static final int finalPriceContainerLay = 2131362564;

  public static final int firstH = 2131362565;

  public static final int first_image = 2131362566;

  public static final int fitBottomStart = 2131362567;

  public static final int fitCenter = 2131362568;

  public static final int fitEnd = 2131362569;

  public static final int fitStart = 2131362570;

  /**
   * fitXY and fitXy, on the next field, are distinct constants whose names differ only in the case
   * of the last letter. 'Y' (89) sorts before 'y' (121), giving 2131362571 and 2131362572.
   */
  public static final int fitXY = 2131362571;

  public static final int fitXy = 2131362572;

  public static final int fixed = 2131362573;

  public static final int flRoot = 2131362574;

  public static final int flag = 2131362575;

  public static final int flash_icon = 2131362576;

  public static final int flat_no = 2131362577;

  public static final int flip = 2131362578;

  public static final int focusCrop = 2131362579;

  public static final int followBtn = 2131362580;

  public static final int followerCountLay = 2131362581;

  public static final int followerCountTv = 2131362582;

  public static final int followingCountLay = 2131362583;

  public static final int followingCountTv = 2131362584;

  public static final int following_TV = 2131362585;

  public static final int following_empty_tv = 2131362586;

  public static final int following_list = 2131362587;

  public static final int footer_container = 2131362588;

  public static final int forever = 2131362589;

  public static final int forwardImageView = 2131362590;

  public static final int forward_icon = 2131362591;

  public static final int forwd = 2131362592;

  public static final int fragment_container = 2131362593;

  public static final int frameLayout = 2131362594;

  public static final int frameLayout2 = 2131362595;

  public static final int frameLayout3 = 2131362596;

  public static final int frame_container = 2131362597;

  public static final int frame_layout_image_contained = 2131362598;

  public static final int framlayout = 2131362599;

  public static final int frmLay = 2131362600;

  public static final int fromLay = 2131362601;

  public static final int full_screen_tab = 2131362602;

  public static final int full_screen_tab_image = 2131362603;

  public static final int full_screen_viewpager = 2131362604;

  public static final int gallery = 2131362605;

  public static final int galleryPanel = 2131362606;

  public static final int galleryRecycleView = 2131362607;

  public static final int genderEditIcon = 2131362608;

  public static final int genderEditLayout = 2131362609;

  public static final int genderEt = 2131362610;

  public static final int genderIcon = 2131362611;

  public static final int genderLabel = 2131362612;

  public static final int genderLayout = 2131362613;

  public static final int gender_ll = 2131362614;

  public static final int getDetails_Button = 2131362615;

  public static final int ghost_view = 2131362616;

  public static final int gif = 2131362617;

  public static final int glide_custom_view_target_tag = 2131362618;

  public static final int glowDotsIv = 2131362619;

  public static final int glowLineIv = 2131362620;

  public static final int glowLineIvUp = 2131362621;

  public static final int glowLoaderTop = 2131362622;

  public static final int goBack = 2131362623;

  public static final int go_to_cart = 2131362624;

  public static final int gone = 2131362625;

  public static final int google_login = 2131362626;

  public static final int gotoLoginBtn = 2131362627;

  public static final int gpsIcon = 2131362628;

  public static final int gradient_ring = 2131362629;

  public static final int grant_permission = 2131362630;

  public static final int graph = 2131362631;

  public static final int graph_wrap = 2131362632;

  public static final int grayDivider = 2131362633;

  public static final int grayDivider_for_btnContainer = 2131362634;

  public static final int greeting = 2131362635;

  public static final int greyLine = 2131362636;

  public static final int greyspace = 2131362637;

  public static final int gridView = 2131362638;

  public static final int group = 2131362639;

  public static final int group_divider = 2131362640;

  public static final int groups = 2131362641;

  public static final int guideline11 = 2131362642;

  public static final int guideline4 = 2131362643;

  public static final int guideline5 = 2131362644;

  public static final int guideline7 = 2131362645;

  public static final int guideline8 = 2131362646;

  public static final int hand_money = 2131362647;

  public static final int header = 2131362648;

  public static final int headerText = 2131362649;

  public static final int header_changeBrand = 2131362650;

  public static final int header_container = 2131362651;

  public static final int header_item_id = 2131362652;

  public static final int hello_greeting_tv_id = 2131362653;

  public static final int helpBtn = 2131362654;

  public static final int helpTvThnks = 2131362655;

  public static final int hiddenView = 2131362656;

  public static final int high_to_low = 2131362657;

  public static final int highlight = 2131362658;

  public static final int hint = 2131362659;

  public static final int hintEdd = 2131362660;

  public static final int hintListView = 2131362661;

  public static final int historyIcon = 2131362662;

  public static final int historyLay = 2131362663;

  public static final int historyPaySuccess = 2131362664;

  public static final int historyRoot = 2131362665;

  public static final int holder = 2131362666;

  public static final int holder_from = 2131362667;

  public static final int holder_to = 2131362668;

  public static final int home = 2131362669;

  public static final int homeAsUp = 2131362670;

  public static final int homeSellModule = 2131362671;

  public static final int home_topbar_layout = 2131362672;

  public static final int horizontal = 2131362673;

  public static final int horizontal_line = 2131362674;

  public static final int how_it_works = 2131362675;

  public static final int howtosched = 2131362676;

  public static final int hybrid = 2131362677;

  public static final int hzLine = 2131362678;

  public static final int hzLine1 = 2131362679;

  public static final int hzLine11 = 2131362680;

  public static final int hzLine2 = 2131362681;

  public static final int hzLine3 = 2131362682;

  public static final int hzLine33 = 2131362683;

  public static final int icon = 2131362684;

  public static final int icon_group = 2131362685;

  public static final int icon_only = 2131362686;

  public static final int iconics_tag_id = 2131362687;

  public static final int ifRoom = 2131362688;

  public static final int ifsc = 2131362689;

  public static final int ignore = 2131362690;

  public static final int im1 = 2131362691;

  public static final int im2 = 2131362692;

  public static final int im3 = 2131362693;

  public static final int im4 = 2131362694;

  public static final int image = 2131362695;

  public static final int image1 = 2131362696;

  public static final int image2 = 2131362697;

  public static final int image3 = 2131362698;

  public static final int imageContainer = 2131362699;

  public static final int imageLay = 2131362700;

  public static final int imageV10 = 2131362701;

  /**
   * The imageView family follows text order of its numeric suffixes. imageView is 2131362702, then
   * imageView10 through imageView19 take 2131362703 to 2131362712, and imageView2 only comes at
   * 2131362713. So imageViewN is not imageView plus N.
   */
  public static final int imageView = 2131362702;

  public static final int imageView10 = 2131362703;

  public static final int imageView11 = 2131362704;

  public static final int imageView12 = 2131362705;

  public static final int imageView13 = 2131362706;

  public static final int imageView14 = 2131362707;

  public static final int imageView15 = 2131362708;

  public static final int imageView16 = 2131362709;

  public static final int imageView17 = 2131362710;

  public static final int imageView18 = 2131362711;

  public static final int imageView19 = 2131362712;

  /**
   * imageView2 sits after imageView19 because the text "2" sorts after "19". Likewise imageView3
   * (2131362720) follows imageView25, and imageView9 is last at 2131362726.
   */
  public static final int imageView2 = 2131362713;

  public static final int imageView20 = 2131362714;

  public static final int imageView21 = 2131362715;

  public static final int imageView22 = 2131362716;

  public static final int imageView23 = 2131362717;

  public static final int imageView24 = 2131362718;

  public static final int imageView25 = 2131362719;

  public static final int imageView3 = 2131362720;

  public static final int imageView4 = 2131362721;

  public static final int imageView5 = 2131362722;

  public static final int imageView6 = 2131362723;

  public static final int imageView7 = 2131362724;

  public static final int imageView8 = 2131362725;

  public static final int imageView9 = 2131362726;

  public static final int image_empty = 2131362727;

  public static final int image_image = 2131362728;

  public static final int image_indicator = 2131362729;

  public static final int image_list_card = 2131362730;

  public static final int image_upload_progressBar = 2131362731;

  public static final int images = 2131362732;

  public static final int img = 2131362733;

  public static final int imgContainer = 2131362734;

  public static final int imgLay = 2131362735;

  public static final int imgPreviewsLay = 2131362736;

  public static final int img_footer1 = 2131362737;

  public static final int img_footer2 = 2131362738;

  public static final int img_footer3 = 2131362739;

  public static final int impressions_count = 2131362740;

  public static final int include = 2131362741;

  public static final int include2 = 2131362742;

  public static final int include3 = 2131362743;

  public static final int indicator_arrow = 2131362744;

  public static final int indicator_container = 2131362745;

  public static final int indicator_image = 2131362746;

  public static final int info = 2131362747;

  public static final int infoLay = 2131362748;

  public static final int infoLayFilter = 2131362749;

  public static final int infoSerivceSplit = 2131362750;

  public static final int info_icon = 2131362751;

  public static final int initCard = 2131362752;

  public static final int initProdSearchRecycler = 2131362753;

  public static final int inline = 2131362754;

  public static final int inn1 = 2131362755;

  public static final int inn2 = 2131362756;

  public static final int inn3 = 2131362757;

  public static final int inn4 = 2131362758;

  public static final int inn5 = 2131362759;

  public static final int innNextBtn = 2131362760;

  public static final int inputToTranslate = 2131362761;

  public static final int input_layout = 2131362762;

  public static final int introH = 2131362763;

  public static final int introH2 = 2131362764;

  public static final int introH3 = 2131362765;

  public static final int introH4 = 2131362766;

  public static final int introH5 = 2131362767;

  public static final int introIv = 2131362768;

  public static final int introIv2 = 2131362769;

  public static final int introIv3 = 2131362770;

  public static final int introIv4 = 2131362771;

  public static final int introIv5 = 2131362772;

  public static final int introSub = 2131362773;

  public static final int introSub2 = 2131362774;

  public static final int introSub3 = 2131362775;

  public static final int introSub4 = 2131362776;

  public static final int introSub5 = 2131362777;

  public static final int intro_next = 2131362778;

  public static final int intro_next1 = 2131362779;

  public static final int intro_view_pager = 2131362780;

  public static final int invi_frame_L = 2131362781;

  public static final int invisible = 2131362782;

  public static final int isEmail = 2131362783;

  public static final int isIP = 2131362784;

  public static final int isNumeric = 2131362785;

  public static final int isPhoneNumber = 2131362786;

  public static final int isUrl = 2131362787;

  public static final int isb_progress = 2131362788;

  public static final int issue = 2131362789;

  public static final int italic = 2131362790;

  public static final int itemBulkSelldetailTv = 2131362791;

  public static final int itemMessage = 2131362792;

  public static final int itemMessageLay = 2131362793;

  public static final int itemRootView = 2131362794;

  public static final int item_touch_helper_previous_elevation = 2131362795;

  public static final int ivPhoto = 2131362796;

  public static final int ivUserProfilePhoto = 2131362797;

  public static final int jumpToEnd = 2131362798;

  public static final int jumpToStart = 2131362799;

  public static final int knowMore = 2131362800;

  public static final int knowMoreImg = 2131362801;

  public static final int knowMoreLay = 2131362802;

  public static final int l1 = 2131362803;

  public static final int l2 = 2131362804;

  public static final int l3 = 2131362805;

  public static final int l4 = 2131362806;

  public static final int label = 2131362807;

  public static final int labelHistory = 2131362808;

  public static final int labelPrice_id = 2131362809;

  public static final int label_category = 2131362810;

  public static final int label_city = 2131362811;

  public static final int label_gender = 2131362812;

  public static final int labeled = 2131362813;

  public static final int landmark_et = 2131362814;

  public static final int languageName = 2131362815;

  public static final int large = 2131362816;

  public static final int largeLabel = 2131362817;

  public static final int laterPayAmount = 2131362818;

  public static final int lay1 = 2131362819;

  public static final int layPrice = 2131362820;

  public static final int layTrack = 2131362821;

  public static final int lay_no_history = 2131362822;

  public static final int layout = 2131362823;

  public static final int layoutOtherProfileTop = 2131362824;

  public static final int layout_ll = 2131362825;

  public static final int left = 2131362826;

  public static final int leftButton = 2131362827;

  public static final int leftOfSquare = 2131362828;

  public static final int leftTv = 2131362829;

  public static final int libraryBottomContainer = 2131362830;

  public static final int libraryBottomDivider = 2131362831;

  public static final int libraryCreator = 2131362832;

  public static final int libraryDescription = 2131362833;

  public static final int libraryDescriptionDivider = 2131362834;

  public static final int libraryLicense = 2131362835;

  public static final int libraryName = 2131362836;

  public static final int libraryVersion = 2131362837;

  public static final int library_item_id = 2131362838;

  public static final int light = 2131362839;

  public static final int line = 2131362840;

  public static final int line1 = 2131362841;

  public static final int line3 = 2131362842;

  public static final int linear = 2131362843;

  public static final int linearLayout = 2131362844;

  public static final int linearLayout10 = 2131362845;

  public static final int linearLayout11 = 2131362846;

  public static final int linearLayout13 = 2131362847;

  public static final int linearLayout14 = 2131362848;

  public static final int linearLayout2 = 2131362849;

  public static final int linearLayout3 = 2131362850;

  public static final int linearLayout4 = 2131362851;

  public static final int linearLayout5 = 2131362852;

  public static final int linearLayout6 = 2131362853;

  public static final int linearLayout7 = 2131362854;

  public static final int linearLayout9 = 2131362855;

  public static final int lineinearLayout = 2131362856;

  public static final int link = 2131362857;

  public static final int list = 2131362858;

  public static final int listItems = 2131362859;

  public static final int listLayout = 2131362860;

  public static final int listMode = 2131362861;

  public static final int list_item = 2131362862;

  public static final int list_item_genre_arrow = 2131362863;

  public static final int list_item_genre_name = 2131362864;

  public static final int list_item_multicheck_artist_name = 2131362865;

  public static final int listedPrice = 2131362866;

  public static final int listedPrice_id = 2131362867;

  public static final int listingCountLay = 2131362868;

  public static final int listingsCountTv = 2131362869;

  public static final int listings_text = 2131362870;

  public static final int liveAgainTv = 2131362871;

  public static final int liveImgContainer = 2131362872;

  public static final int livePVarienHeader = 2131362873;

  public static final int livePVarienRecycler = 2131362874;

  public static final int livePbrand = 2131362875;

  public static final int livePcategTv = 2131362876;

  public static final int livePcommission = 2131362877;

  public static final int livePdescri = 2131362878;

  public static final int livePdescriTv = 2131362879;

  public static final int livePname = 2131362880;

  public static final int livePpickChargs = 2131362881;

  public static final int livePpickupType = 2131362882;

  public static final int livePpickupTypeTv = 2131362883;

  public static final int livePprice = 2131362884;

  public static final int ll12 = 2131362885;

  public static final int ll2 = 2131362886;

  public static final int ll_loader = 2131362887;

  public static final int loader_bottom_loading_RL = 2131362888;

  public static final int loader_item_id = 2131362889;

  public static final int loadingMessage = 2131362890;

  public static final int loadingText = 2131362891;

  public static final int loadingView = 2131362892;

  public static final int loading_view = 2131362893;

  public static final int loc_req_btn = 2131362894;

  public static final int locality_et = 2131362895;

  public static final int locationContainer_ll = 2131362896;

  public static final int location_back_image = 2131362897;

  public static final int location_client = 2131362898;

  public static final int location_distance = 2131362899;

  public static final int location_id = 2131362900;

  public static final int location_locate_client = 2131362901;

  public static final int location_locate_user = 2131362902;

  public static final int location_location_card = 2131362903;

  public static final int location_location_details = 2131362904;

  public static final int location_main_layout = 2131362905;

  public static final int location_moving = 2131362906;

  public static final int location_product_brand_name = 2131362907;

  public static final int location_product_image = 2131362908;

  public static final int location_product_layout = 2131362909;

  public static final int location_product_name = 2131362910;

  public static final int location_product_price = 2131362911;

  public static final int location_time = 2131362912;

  public static final int location_tv = 2131362913;

  public static final int location_tv_container = 2131362914;

  public static final int location_user = 2131362915;

  public static final int loggedOut = 2131362916;

  public static final int logged_in_user = 2131362917;

  public static final int login = 2131362918;

  public static final int login_Button = 2131362919;

  public static final int login_password = 2131362920;

  public static final int login_to_account_tv_id = 2131362921;

  public static final int logo_Coutloot_ImageView = 2131362922;

  public static final int logout = 2131362923;

  public static final int logoutTv = 2131362924;

  public static final int lootBloggerView = 2131362925;

  public static final int lootNow = 2131362926;

  public static final int lottie_layer_name = 2131362927;

  public static final int lottie_view = 2131362928;

  public static final int low_to_high = 2131362929;

  public static final int mail_relative_RL = 2131362930;

  public static final int mainAttribLL = 2131362931;

  public static final int mainScroller = 2131362932;

  public static final int mainText = 2131362933;

  public static final int main_holder = 2131362934;

  public static final int main_menu_logout = 2131362935;

  public static final int main_message_container = 2131362936;

  public static final int main_product_brand = 2131362937;

  public static final int main_product_id = 2131362938;

  public static final int main_product_name = 2131362939;

  public static final int makeCodButton = 2131362940;

  public static final int maleIV = 2131362941;

  public static final int maleLay = 2131362942;

  public static final int maleTv = 2131362943;

  public static final int male_btn = 2131362944;

  public static final int mandatoryId = 2131362945;

  public static final int map = 2131362946;

  public static final int marked = 2131362947;

  public static final int masked = 2131362948;

  public static final int matrix = 2131362949;

  public static final int mb_lay = 2131362950;

  public static final int mb_message_tv = 2131362951;

  public static final int mb_title_tv = 2131362952;

  public static final int mdtp_am_label = 2131362953;

  public static final int mdtp_ampm_layout = 2131362954;

  public static final int mdtp_animator = 2131362955;

  public static final int mdtp_cancel = 2131362956;

  public static final int mdtp_center_view = 2131362957;

  public static final int mdtp_date_picker_day = 2131362958;

  public static final int mdtp_date_picker_header = 2131362959;

  public static final int mdtp_date_picker_month = 2131362960;

  public static final int mdtp_date_picker_month_and_day = 2131362961;

  public static final int mdtp_date_picker_year = 2131362962;

  public static final int mdtp_day_picker_selected_date_layout = 2131362963;

  public static final int mdtp_done_background = 2131362964;

  public static final int mdtp_hour_space = 2131362965;

  public static final int mdtp_hours = 2131362966;

  public static final int mdtp_minutes = 2131362967;

  public static final int mdtp_minutes_space = 2131362968;

  public static final int mdtp_month_text_view = 2131362969;

  public static final int mdtp_ok = 2131362970;

  public static final int mdtp_pm_label = 2131362971;

  public static final int mdtp_seconds = 2131362972;

  public static final int mdtp_seconds_space = 2131362973;

  public static final int mdtp_separator = 2131362974;

  public static final int mdtp_separator_seconds = 2131362975;

  public static final int mdtp_time_display = 2131362976;

  public static final int mdtp_time_display_background = 2131362977;

  public static final int mdtp_time_picker = 2131362978;

  public static final int mdtp_time_picker_dialog = 2131362979;

  public static final int mdtp_time_picker_header = 2131362980;

  public static final int mearningLL = 2131362981;

  public static final int media_actions = 2131362982;

  public static final int meetBuyInfo = 2131362983;

  public static final int meetBuyLay = 2131362984;

  public static final int meetBuyScheduledIB = 2131362985;

  public static final int meetbuySafetyLay = 2131362986;

  public static final int message = 2131362987;

  public static final int messageBox = 2131362988;

  public static final int message_edit_text = 2131362989;

  public static final int message_picture = 2131362990;

  public static final int message_status_container = 2131362991;

  public static final int message_text = 2131362992;

  public static final int message_user_name = 2131362993;

  public static final int message_user_name_container = 2131362994;

  public static final int message_view = 2131362995;

  public static final int messenger_send_button = 2131362996;

  public static final int middle = 2131362997;

  public static final int mini = 2131362998;

  public static final int mirror = 2131362999;

  public static final int mobileNumET = 2131363000;

  public static final int mobile_confirmation_TextView = 2131363001;

  public static final int mobile_number_EditText_id = 2131363002;

  public static final int mobile_number_et = 2131363003;

  public static final int moneyText = 2131363004;

  public static final int monospace = 2131363005;

  public static final int more = 2131363006;

  public static final int moreProdLay = 2131363007;

  public static final int moreProdTv = 2131363008;

  public static final int more_Seller_products_container = 2131363009;

  public static final int more_Seller_products_ll = 2131363010;

  public static final int more_products = 2131363011;

  public static final int more_search_RV = 2131363012;

  public static final int motion_layout_intro = 2131363013;

  public static final int move = 2131363014;

  public static final int msg_txt = 2131363015;

  public static final int mt_tab_title = 2131363016;

  public static final int mtrl_child_content_container = 2131363017;

  public static final int mtrl_internal_children_alpha_tag = 2131363018;

  public static final int multiComponentContainer = 2131363019;

  public static final int multiSelNextbtn = 2131363020;

  public static final int multi_choice_ques_checkbox = 2131363021;

  public static final int multi_component_recyclerView = 2131363022;

  public static final int multiple_product = 2131363023;

  public static final int multiple_selection_item_quantity = 2131363024;

  public static final int multiple_selection_title = 2131363025;

  public static final int multiply = 2131363026;

  public static final int myEarningSell = 2131363027;

  public static final int my_recycler_view = 2131363028;

  public static final int name = 2131363029;

  public static final int nameEditIcon = 2131363030;

  public static final int nameEditLayout = 2131363031;

  public static final int nameEt = 2131363032;

  public static final int nameLabel = 2131363033;

  public static final int nameLayout = 2131363034;

  public static final int name_et = 2131363035;

  public static final int name_textView = 2131363036;

  public static final int name_text_box = 2131363037;

  public static final int navigation_header_container = 2131363038;

  public static final int near_by_swipe_to_refresh = 2131363039;

  public static final int nearbyIv = 2131363040;

  public static final int nearby_liner_layout = 2131363041;

  public static final int nearby_root_FL = 2131363042;

  public static final int nearbytv = 2131363043;

  public static final int needHelp = 2131363044;

  public static final int negoAmountET = 2131363045;

  public static final int nestedScrollView = 2131363046;

  public static final int never = 2131363047;

  public static final int never_display = 2131363048;

  public static final int newContactMessage = 2131363049;

  public static final int newLandmark = 2131363050;

  public static final int newLandmarkLL = 2131363051;

  public static final int newPincode = 2131363052;

  public static final int newSellView = 2131363053;

  public static final int new_sell_product_title = 2131363054;

  public static final int new_ticket = 2131363055;

  public static final int newlyAddedCard = 2131363056;

  public static final int nextBtn = 2131363057;

  public static final int nextButton = 2131363058;

  public static final int nextSelectListin = 2131363059;

  public static final int nextSelectPckg = 2131363060;

  public static final int nextTextView = 2131363061;

  public static final int next_button = 2131363062;

  public static final int next_capture = 2131363063;

  public static final int next_overlay_bckg = 2131363064;

  public static final int no = 2131363065;

  public static final int noBrandFoundLay = 2131363066;

  public static final int noBtn = 2131363067;

  public static final int noContinue = 2131363068;

  public static final int noNotifications = 2131363069;

  public static final int noOrders = 2131363070;

  public static final int noProducts = 2131363071;

  public static final int noProductsFound = 2131363072;

  public static final int noReferralsFound = 2131363073;

  public static final int no_activity_notification = 2131363074;

  public static final int no_btn = 2131363075;

  public static final int no_chats = 2131363076;

  public static final int no_chats_details = 2131363077;

  public static final int no_chats_header = 2131363078;

  public static final int no_history_layout = 2131363079;

  public static final int no_listing_description = 2131363080;

  public static final int no_listing_title_TV = 2131363081;

  public static final int no_orders_text = 2131363082;

  public static final int no_product_found = 2131363083;

  public static final int no_products_found_tv = 2131363084;

  public static final int no_tickets = 2131363085;

  public static final int none = 2131363086;

  public static final int normal = 2131363087;

  public static final int not_avail = 2131363088;

  public static final int nothing_here_layout = 2131363089;

  public static final int notif_holder = 2131363090;

  public static final int notificationHome = 2131363091;

  public static final int notification_background = 2131363092;

  public static final int notification_badge = 2131363093;

  public static final int notification_content_information = 2131363094;

  public static final int notification_content_main = 2131363095;

  public static final int notification_img_background = 2131363096;

  public static final int notification_img_icon = 2131363097;

  public static final int notification_main_column = 2131363098;

  public static final int notification_main_column_container = 2131363099;

  public static final int notification_new_message = 2131363100;

  public static final int notification_text_message = 2131363101;

  public static final int notification_text_title = 2131363102;

  public static final int notifications_text = 2131363103;

  public static final int numberEditIcon = 2131363104;

  public static final int numberEditLayout = 2131363105;

  public static final int numberEt = 2131363106;

  public static final int numberIcon = 2131363107;

  public static final int numberLabel = 2131363108;

  public static final int numberLayout = 2131363109;

  public static final int number_of_products_for_sale = 2131363110;

  public static final int off = 2131363111;

  public static final int offer = 2131363112;

  public static final int offer_container_ll = 2131363113;

  public static final int offer_text = 2131363114;

  public static final int offers_LL = 2131363115;

  public static final int okPaySuccess = 2131363116;

  public static final int ok_button_sell_price = 2131363117;

  public static final int okey = 2131363118;

  public static final int on = 2131363119;

  public static final int onTouch = 2131363120;

  /**
   * Name order is by character code alone, regardless of meaning. off (2131363111), on
   * (2131363119) and one (2131363121) are spread apart by the other names that fall between them
   * in that order.
   */
  public static final int one = 2131363121;

  public static final int onlineBottmTv = 2131363122;

  public static final int onlineCheckbox = 2131363123;

  public static final int onlineDivider = 2131363124;

  public static final int onlineIv = 2131363125;

  public static final int onlineLayout = 2131363126;

  public static final int onlinePayAmount = 2131363127;

  public static final int onlinePayLL = 2131363128;

  public static final int onlinePayTv = 2131363129;

  public static final int onlineTv = 2131363130;

  public static final int openSellerIncentive = 2131363131;

  public static final int open_date_picker = 2131363132;

  public static final int open_graph = 2131363133;

  public static final int open_time_picker = 2131363134;

  public static final int open_warranty_date_picker = 2131363135;

  public static final int optionBtn = 2131363136;

  public static final int option_button = 2131363137;

  public static final int option_container = 2131363138;

  public static final int options = 2131363139;

  public static final int ordButtons = 2131363140;

  public static final int ordTopLay = 2131363141;

  public static final int orderId = 2131363142;

  public static final int orderIdPendingTv = 2131363143;

  public static final int orderIdTop = 2131363144;

  public static final int orderIdTv = 2131363145;

  public static final int orderInfoLay = 2131363146;

  public static final int orderSummaryLay = 2131363147;

  public static final int orderSummery = 2131363148;

  public static final int order_id_text = 2131363149;

  public static final int order_summary_text = 2131363150;

  public static final int ordersRecycler = 2131363151;

  public static final int othProdsRecy = 2131363152;

  public static final int othProfFollowTv = 2131363153;

  public static final int othProfFollowerCountLay = 2131363154;

  public static final int othProfFollowerCountTv = 2131363155;

  public static final int othProfFollowingCountLay = 2131363156;

  public static final int othProfFollowingCountTv = 2131363157;

  public static final int othProfListingCountLay = 2131363158;

  public static final int othProfListingsCountTv = 2131363159;

  public static final int othProfLocationIv = 2131363160;

  public static final int othProfLocationTv = 2131363161;

  public static final int othProfOfferTextTv = 2131363162;

  public static final int othProfRankTv = 2131363163;

  public static final int othProfVerifiedIv = 2131363164;

  public static final int otherProdTv = 2131363165;

  public static final int otherProfListingNoMore = 2131363166;

  public static final int otherUserProfileBaseLay = 2131363167;

  public static final int other_user_profile_rootLayout = 2131363168;

  public static final int outer_circle = 2131363169;

  public static final int outline = 2131363170;

  public static final int outmost_container = 2131363171;

  public static final int oval = 2131363172;

  public static final int p1 = 2131363173;

  public static final int p2 = 2131363174;

  public static final int p3 = 2131363175;

  public static final int p4 = 2131363176;

  public static final int pAddress = 2131363177;

  public static final int pAddressIv = 2131363178;

  public static final int pAddressTv = 2131363179;

  public static final int pAppUpdLL = 2131363180;

  public static final int pAppUpdate = 2131363181;

  public static final int pAppUpdateIv = 2131363182;

  public static final int pAppUpdateTv = 2131363183;

  public static final int pAppVersionTv = 2131363184;

  public static final int pDownloadingTv = 2131363185;

  public static final int pEditTv = 2131363186;

  public static final int pFaq = 2131363187;

  public static final int pFaqIv = 2131363188;

  public static final int pFaqTv = 2131363189;

  public static final int pFeedback = 2131363190;

  public static final int pFeedbackIv = 2131363191;

  public static final int pFeedbackTv = 2131363192;

  public static final int pGridActions = 2131363193;

  public static final int pHelp = 2131363194;

  public static final int pHowSell = 2131363195;

  public static final int pHowSellIv = 2131363196;

  public static final int pHowSellTv = 2131363197;

  public static final int pListings = 2131363198;

  public static final int pLocation = 2131363199;

  public static final int pLoginTv = 2131363200;

  public static final int pLogoutBackgIv = 2131363201;

  public static final int pLogoutLayout = 2131363202;

  public static final int pLogoutTv = 2131363203;

  public static final int pMeetnBuy = 2131363204;

  public static final int pMeetnBuyIv = 2131363205;

  public static final int pMeetnBuySwitch = 2131363206;

  public static final int pMeetnBuyTv = 2131363207;

  public static final int pName = 2131363208;

  public static final int pNotification = 2131363209;

  public static final int pNotificationIv = 2131363210;

  public static final int pNotificationTv = 2131363211;

  public static final int pOrders = 2131363212;

  public static final int pPendingOrder = 2131363213;

  public static final int pProfPicLay = 2131363214;

  public static final int pProfileBackgIv = 2131363215;

  public static final int pProfileBackgLay = 2131363216;

  public static final int pProfileLoginLay = 2131363217;

  public static final int pProfilePicIv = 2131363218;

  public static final int pProfilePicLay = 2131363219;

  public static final int pProfileRankTv = 2131363220;

  public static final int pProfileTopLay = 2131363221;

  public static final int pQuality = 2131363222;

  public static final int pQualityIv = 2131363223;

  public static final int pQualityTv = 2131363224;

  public static final int pReferEarn = 2131363225;

  public static final int pSellerIncentive = 2131363226;

  public static final int pSellerIncentiveIv = 2131363227;

  public static final int pSellerIncentiveTv = 2131363228;

  public static final int pShareIv = 2131363229;

  public static final int pShareTv = 2131363230;

  public static final int pStoreLink = 2131363231;

  public static final int pTnc = 2131363232;

  public static final int pTncIv = 2131363233;

  public static final int pTncTv = 2131363234;

  public static final int pUpdateNowButton = 2131363235;

  public static final int pVerifiedBadgeIv = 2131363236;

  public static final int pWallet = 2131363237;

  public static final int pWayBill = 2131363238;

  public static final int paLayPromotn = 2131363239;

  public static final int packDialogTitle = 2131363240;

  public static final int packed = 2131363241;

  public static final int page = 2131363242;

  public static final int page_image = 2131363243;

  public static final int page_no = 2131363244;

  public static final int page_root_layout = 2131363245;

  public static final int pager = 2131363246;

  public static final int parallax = 2131363247;

  public static final int parent = 2131363248;

  public static final int parentLinearLayout = 2131363249;

  public static final int parentPanel = 2131363250;

  public static final int parentRelative = 2131363251;

  public static final int parent_matrix = 2131363252;

  public static final int parent_relative_layout = 2131363253;

  public static final int password_EditText = 2131363254;

  public static final int path = 2131363255;

  public static final int pathRelative = 2131363256;

  public static final int payInfoTV = 2131363257;

  public static final int payViaAmount = 2131363258;

  public static final int payViaInfo = 2131363259;

  public static final int payViaInfoContainer = 2131363260;

  public static final int payableAmount = 2131363261;

  public static final int payableAmountLay = 2131363262;

  public static final int payableBalance = 2131363263;

  public static final int paymode = 2131363264;

  public static final int paymodeTv = 2131363265;

  public static final int paysuccsbottm = 2131363266;

  public static final int paysuccstitle = 2131363267;

  public static final int paytmBottmTv = 2131363268;

  public static final int paytmCheckbox = 2131363269;

  public static final int paytmDivider = 2131363270;

  public static final int paytmLL = 2131363271;

  public static final int paytmLayout = 2131363272;

  public static final int paytmTv = 2131363273;

  public static final int paytm_transfer = 2131363274;

  public static final int pckgDetailsLL = 2131363275;

  public static final int pckgIv = 2131363276;

  public static final int pckgIv1 = 2131363277;

  public static final int pckgIv2 = 2131363278;

  public static final int pckgIv3 = 2131363279;

  public static final int pckgTitleTv = 2131363280;

  public static final int pckgTitleTv1 = 2131363281;

  public static final int pckgTitleTv2 = 2131363282;

  public static final int pckgTitleTv3 = 2131363283;

  public static final int pendiOIv = 2131363284;

  public static final int pendingIdicatrProfIv = 2131363285;

  public static final int pending_order = 2131363286;

  public static final int percent = 2131363287;

  public static final int percentOff_id = 2131363288;

  public static final int percent_off_product = 2131363289;

  public static final int period_selection_lay = 2131363290;

  public static final int pesss = 2131363291;

  public static final int phone_textView = 2131363292;

  public static final int pickLL = 2131363293;

  public static final int pickSystemGallr = 2131363294;

  public static final int pickaddtitle = 2131363295;

  public static final int pickerLay = 2131363296;

  public static final int pickupDate = 2131363297;

  public static final int pin = 2131363298;

  public static final int pinView = 2131363299;

  public static final int pincode = 2131363300;

  public static final int pingBtn = 2131363301;

  public static final int pingContainer = 2131363302;

  public static final int pingProgress = 2131363303;

  public static final int placeBtn = 2131363304;

  public static final int placeHolder = 2131363305;

  public static final int placeHolder_scrollView = 2131363306;

  public static final int placeLay = 2131363307;

  public static final int placeOrder = 2131363308;

  public static final int placeSelectionLayout = 2131363309;

  public static final int placeTV = 2131363310;

  public static final int placeholder_cart_summary = 2131363311;

  public static final int placeholder_product_item1 = 2131363312;

  public static final int placeholder_product_item2 = 2131363313;

  public static final int places_autocomplete_action_bar = 2131363314;

  public static final int places_autocomplete_back_button = 2131363315;

  public static final int places_autocomplete_clear_button = 2131363316;

  public static final int places_autocomplete_edit_text = 2131363317;

  public static final int places_autocomplete_error = 2131363318;

  public static final int places_autocomplete_error_message = 2131363319;

  public static final int places_autocomplete_error_progress = 2131363320;

  public static final int places_autocomplete_list = 2131363321;

  public static final int places_autocomplete_overlay_content = 2131363322;

  public static final int places_autocomplete_overlay_root = 2131363323;

  public static final int places_autocomplete_powered_by_google = 2131363324;

  public static final int places_autocomplete_prediction_primary_text = 2131363325;

  public static final int places_autocomplete_prediction_secondary_text = 2131363326;

  public static final int places_autocomplete_progress = 2131363327;

  public static final int places_autocomplete_search_button = 2131363328;

  public static final int places_autocomplete_search_input = 2131363329;

  public static final int places_autocomplete_separator = 2131363330;

  public static final int places_autocomplete_try_again = 2131363331;

  public static final int popupImage = 2131363332;

  public static final int popupImageContainer = 2131363333;

  public static final int position = 2131363334;

  public static final int positionX = 2131363335;

  public static final int positionY = 2131363336;

  public static final int previewContainer = 2131363337;

  public static final int previewImage = 2131363338;

  public static final int previewLayout = 2131363339;

  public static final int pricDetailTv = 2131363340;

  public static final int price = 2131363341;

  public static final int priceContainerSingleSell = 2131363342;

  public static final int priceET = 2131363343;

  public static final int priceLabel = 2131363344;

  public static final int priceLayout = 2131363345;

  public static final int pricePlusIv = 2131363346;

  public static final int priceProdDetailLay = 2131363347;

  public static final int priceShit = 2131363348;

  public static final int price_layout = 2131363349;

  public static final int price_off = 2131363350;

  public static final int price_save = 2131363351;

  public static final int price_txt = 2131363352;

  public static final int print = 2131363353;

  public static final int printTV = 2131363354;

  public static final int privacy_policy = 2131363355;

  public static final int pro_root_cons = 2131363356;

  public static final int produInfoTv = 2131363357;

  public static final int productBghtPriceTv = 2131363358;

  public static final int productBrand = 2131363359;

  public static final int productBrandLay = 2131363360;

  public static final int productBrandOthProf = 2131363361;

  public static final int productBrandTv = 2131363362;

  public static final int productDescription = 2131363363;

  public static final int productDetailsLay = 2131363364;

  public static final int productImage = 2131363365;

  public static final int productInfoLay = 2131363366;

  public static final int productLayout = 2131363367;

  public static final int productName = 2131363368;

  public static final int productPriceTv = 2131363369;

  public static final int productRecycler = 2131363370;

  public static final int productSize = 2131363371;

  public static final int productSizeLabel = 2131363372;

  public static final int productThumbnail = 2131363373;

  public static final int productTitle = 2131363374;

  public static final int productTitleTv = 2131363375;

  public static final int productType = 2131363376;

  public static final int product_add_cart_wish_list_option_RL = 2131363377;

  public static final int product_brand = 2131363378;

  public static final int product_description_LL = 2131363379;

  public static final int product_details_RL = 2131363380;

  public static final int product_details_checkbox = 2131363381;

  public static final int product_earning_price = 2131363382;

  public static final int product_earning_tv = 2131363383;

  public static final int product_feed_item_orignal_price = 2131363384;

  public static final int product_feed_item_seller_name_TV = 2131363385;

  public static final int product_frame_layout = 2131363386;

  public static final int product_image = 2131363387;

  public static final int product_imageIV_view_pager = 2131363388;

  public static final int product_image_id = 2131363389;

  public static final int product_infinite_recycler_view = 2131363390;

  public static final int product_labeled_price = 2131363391;

  public static final int product_layout = 2131363392;

  public static final int product_listed_price = 2131363393;

  public static final int product_mrp_price = 2131363394;

  public static final int product_name = 2131363395;

  public static final int product_negotitate_LL = 2131363396;

  public static final int product_off_price = 2131363397;

  public static final int product_price = 2131363398;

  public static final int product_price_RL = 2131363399;

  public static final int product_price_container = 2131363400;

  public static final int product_price_details = 2131363401;

  public static final int product_quantity_count = 2131363402;

  public static final int product_quantity_tv = 2131363403;

  public static final int product_select_quantity = 2131363404;

  public static final int product_selling_price = 2131363405;

  public static final int product_size = 2131363406;

  public static final int product_size_chart = 2131363407;

  public static final int product_specs_LL = 2131363408;

  public static final int product_specs_container = 2131363409;

  public static final int product_status = 2131363410;

  public static final int product_title = 2131363411;

  public static final int product_title_id = 2131363412;

  public static final int product_varient_recyclerView = 2131363413;

  public static final int productsRecycler = 2131363414;

  public static final int profileActions = 2131363415;

  public static final int profileContainer = 2131363416;

  public static final int profileImage = 2131363417;

  public static final int profileImg = 2131363418;

  public static final int profileNameTv = 2131363419;

  public static final int profileUrl = 2131363420;

  public static final int profile_image = 2131363421;

  public static final int profile_location_icon_image = 2131363422;

  public static final int profile_pic = 2131363423;

  public static final int profile_root_frame = 2131363424;

  public static final int progress = 2131363425;

  public static final int progress1 = 2131363426;

  public static final int progressBar = 2131363427;

  public static final int progressLay = 2131363428;

  public static final int progressText = 2131363429;

  public static final int progress_Lay = 2131363430;

  public static final int progress_addToCart = 2131363431;

  public static final int progress_bar = 2131363432;

  public static final int progress_barAttrib = 2131363433;

  public static final int progress_bar_small = 2131363434;

  public static final int progress_bar_without_white = 2131363435;

  public static final int progress_circular = 2131363436;

  public static final int progress_horizontal = 2131363437;

  public static final int progress_view_bottom_progressbar = 2131363438;

  public static final int progress_view_layout = 2131363439;

  public static final int progress_wheel = 2131363440;

  public static final int promProductSelected = 2131363441;

  public static final int promoOnlinePaymentCL = 2131363442;

  public static final int promoPaytmRL = 2131363443;

  public static final int promoteIco = 2131363444;

  public static final int promotionIcon = 2131363445;

  public static final int promotion_price = 2131363446;

  public static final int promtexv = 2131363447;

  public static final int prouct_eidt_layout = 2131363448;

  public static final int punch_order_app_bar = 2131363449;

  public static final int punch_order_button_id = 2131363450;

  public static final int punch_order_icon = 2131363451;

  public static final int punch_order_id = 2131363452;

  public static final int punched_orders_icon = 2131363453;

  public static final int punched_orders_id = 2131363454;

  public static final int q12 = 2131363455;

  public static final int quantityLayout = 2131363456;

  public static final int quantitySold = 2131363457;

  public static final int quantityTv = 2131363458;

  public static final int quantyLabel = 2131363459;

  public static final int question_sets = 2131363460;

  public static final int quote_TV = 2131363461;

  public static final int quote_person_name_TV = 2131363462;

  public static final int radial = 2131363463;

  public static final int radio = 2131363464;

  public static final int radio_btn = 2131363465;

  public static final int radio_button = 2131363466;

  public static final int radio_button_RB = 2131363467;

  public static final int rate1Btn = 2131363468;

  public static final int rate2Btn = 2131363469;

  public static final int rateButton = 2131363470;

  public static final int rateButtonLay = 2131363471;

  public static final int rateLay = 2131363472;

  public static final int rateNow = 2131363473;

  public static final int rate_now = 2131363474;

  public static final int ratingBar = 2131363475;

  public static final int ratingBar_meetBuy = 2131363476;

  public static final int ratingLayout = 2131363477;

  public static final int rating_title_image = 2131363478;

  public static final int ratio = 2131363479;

  public static final int reasonDropDwn = 2131363480;

  public static final int reasonLayout = 2131363481;

  public static final int reasonList = 2131363482;

  public static final int reasonRecyclVw = 2131363483;

  public static final int reasonSelectionLay = 2131363484;

  public static final int reasonTexview = 2131363485;

  public static final int recommended_products_container = 2131363486;

  public static final int recommended_products_ll = 2131363487;

  public static final int rectangle = 2131363488;

  public static final int rectangles = 2131363489;

  public static final int recycler = 2131363490;

  public static final int recyclerCircles = 2131363491;

  public static final int recyclerTopRounded = 2131363492;

  public static final int recyclerView = 2131363493;

  public static final int recycler_address = 2131363494;

  public static final int recycler_featured_products = 2131363495;

  public static final int recycler_products = 2131363496;

  public static final int recycler_top = 2131363497;

  public static final int recycler_view = 2131363498;

  public static final int recyclerview_id = 2131363499;

  public static final int refPointLayInfoLL = 2131363500;

  public static final int ref_image = 2131363501;

  public static final int referLabel = 2131363502;

  public static final int referMsg = 2131363503;

  public static final int referPointCheckbox = 2131363504;

  public static final int referPointsAmount = 2131363505;

  public static final int referPointsLayout = 2131363506;

  public static final int referal_code_et = 2131363507;

  public static final int referal_points_total = 2131363508;

  public static final int referal_text_ll = 2131363509;

  public static final int referralAmountTv = 2131363510;

  public static final int referralHistoryRecycler = 2131363511;

  public static final int referral_code = 2131363512;

  public static final int referral_code_layout = 2131363513;

  public static final int registered_location_icon = 2131363514;

  public static final int registered_location_recyclerView = 2131363515;

  public static final int registered_location_search_box = 2131363516;

  public static final int regularBlackTextView = 2131363517;

  public static final int regularTextView = 2131363518;

  public static final int regularTextView10 = 2131363519;

  public static final int regularTextView2 = 2131363520;

  public static final int regularTextView21 = 2131363521;

  public static final int regularTextView3 = 2131363522;

  public static final int regularTextView31 = 2131363523;

  public static final int regularTextView4 = 2131363524;

  public static final int regularTextView5 = 2131363525;

  public static final int regularTextView6 = 2131363526;

  public static final int regularTextView7 = 2131363527;

  public static final int regularTextView8 = 2131363528;

  public static final int regularTextView9 = 2131363529;

  /**
   * A long numeric suffix sorts as text like any other. regularTextView99999 follows
   * regularTextView9 directly, at 2131363530 against 2131363529.
   */
  public static final int regularTextView99999 = 2131363530;

  public static final int reject = 2131363531;

  public static final int relativeLayout = 2131363532;

  public static final int relativeLayout2 = 2131363533;

  public static final int relativeLayout3 = 2131363534;

  public static final int relevance = 2131363535;

  public static final int relevanceText = 2131363536;

  public static final int remind_me_later = 2131363537;

  public static final int remove = 2131363538;

  public static final int removeFromCart = 2131363539;

  public static final int removeFromWishList_MainProduct = 2131363540;

  public static final int remove_coupon_Icon = 2131363541;

  public static final int remove_product = 2131363542;

  public static final int repeat = 2131363543;

  public static final int req_title = 2131363544;

  public static final int requestCashout = 2131363545;

  public static final int resetFilterContainer = 2131363546;

  public static final int resetFilterLabel = 2131363547;

  public static final int restart = 2131363548;

  public static final int retry = 2131363549;

  public static final int retryBtn = 2131363550;

  public static final int retryButton = 2131363551;

  public static final int retryHomeTextView = 2131363552;

  public static final int retryLay = 2131363553;

  public static final int retryLayout = 2131363554;

  public static final int retryLayout_saleHistory = 2131363555;

  public static final int retryScan = 2131363556;

  public static final int retry_button = 2131363557;

  public static final int retry_lay = 2131363558;

  public static final int reverse = 2131363559;

  public static final int reverseSawtooth = 2131363560;

  public static final int right = 2131363561;

  public static final int rightButton = 2131363562;

  public static final int rightOfSquare = 2131363563;

  public static final int right_arrow = 2131363564;

  public static final int right_icon = 2131363565;

  public static final int right_side = 2131363566;

  public static final int rippleForegroundListenerView = 2131363567;

  public static final int rocket_icon = 2131363568;

  public static final int root = 2131363569;

  public static final int rootCL = 2131363570;

  public static final int rootFrame = 2131363571;

  public static final int rootHome = 2131363572;

  public static final int rootItemPendingOrderDetails = 2131363573;

  public static final int rootItemSelPackage = 2131363574;

  public static final int rootItemVariants = 2131363575;

  public static final int rootLay = 2131363576;

  public static final int rootLayout = 2131363577;

  public static final int rootLocationReqPage = 2131363578;

  public static final int rootRetryHome = 2131363579;

  public static final int rootScrollView = 2131363580;

  public static final int rootSearchProdInit = 2131363581;

  public static final int rootShimmer = 2131363582;

  public static final int rootView = 2131363583;

  public static final int root_Coordinator_Prod_Detail = 2131363584;

  public static final int root_closet_on_sale = 2131363585;

  public static final int root_layout = 2131363586;

  public static final int root_rating_lay = 2131363587;

  public static final int root_view = 2131363588;

  public static final int rotateBtn = 2131363589;

  public static final int rounded_rectangle = 2131363590;

  public static final int row = 2131363591;

  public static final int rvUserProfile_viewpager = 2131363592;

  public static final int rv_discount = 2131363593;

  public static final int rv_sale_history = 2131363594;

  public static final int rzp_innerbox = 2131363595;

  public static final int rzp_outerbox = 2131363596;

  public static final int rzp_securedpayments = 2131363597;

  public static final int rzp_theMainMagicView = 2131363598;

  public static final int safety_tips = 2131363599;

  public static final int sample1 = 2131363600;

  public static final int sample2 = 2131363601;

  public static final int sample3 = 2131363602;

  public static final int sample4 = 2131363603;

  public static final int sample5 = 2131363604;

  public static final int sans = 2131363605;

  /**
   * satellite holds 2131363606. The three values after it go to saveBtn, save_image_matrix and
   * save_non_transition_alpha, in that character-code order, not in the order the next lines
   * declare them.
   */
  public static final int satellite = 2131363606;

  /**
   * Declared before saveBtn but holds 2131363609, the largest of the three "save" values. By
   * character code, "save_n" sorts after both "saveB" ('B' 66 < '_' 95) and "save_i" ('i' 105 <
   * 'n' 110).
   */
  public static final int save_non_transition_alpha = 2131363609;

  /**
   * Holds 2131363607, the lowest of the three "save" fields, because uppercase 'B' sorts before
   * '_'. It is declared second, so declaration order and value order disagree here, as they do for
   * checkbox.
   */
  public static final int saveBtn = 2131363607;

  public static final int save_image_matrix = 2131363608;

  /**
   * Sequence returns to declaration order here. save_scale_type at 2131363610 is one above
   * save_non_transition_alpha's 2131363609, so the reordering left no gap and no number is used
   * twice.
   */
  public static final int save_scale_type = 2131363610;

  public static final int sawtooth = 2131363611;

  public static final int scan_from_fragment = 2131363612;

  public static final int scan_qr = 2131363613;

  public static final int scan_qr_code = 2131363614;

  public static final int sch1 = 2131363615;

  public static final int sch2 = 2131363616;

  public static final int schLay = 2131363617;

  public static final int schLayBackg = 2131363618;

  public static final int schTitleTopLay = 2131363619;

  public static final int schedHeader = 2131363620;

  public static final int screen = 2131363621;

  public static final int screen_label = 2131363622;

  public static final int scroll = 2131363623;

  public static final int scrollBtn = 2131363624;

  public static final int scrollIndicatorDown = 2131363625;

  public static final int scrollIndicatorUp = 2131363626;

  public static final int scrollOrderDetail = 2131363627;

  public static final int scrollToTop = 2131363628;

  public static final int scrollView = 2131363629;

  public static final int scrollable = 2131363630;

  public static final int search = 2131363631;

  public static final int searchBtn = 2131363632;

  public static final int searchBtnIv = 2131363633;

  public static final int searchBtnTV = 2131363634;

  public static final int searchEnteredText = 2131363635;

  public static final int searchEnteredTextLayout = 2131363636;

  public static final int searchHambergerHome = 2131363637;

  public static final int searchHambergerHome1 = 2131363638;

  public static final int searchHintHome = 2131363639;

  public static final int searchInList = 2131363640;

  public static final int searchLayoutHome = 2131363641;

  public static final int searchTitle = 2131363642;

  public static final int searchTopRootLL = 2131363643;

  public static final int search_badge = 2131363644;

  public static final int search_bar = 2131363645;

  public static final int search_box = 2131363646;

  public static final int search_btn = 2131363647;

  public static final int search_button = 2131363648;

  public static final int search_close = 2131363649;

  public static final int search_close_btn = 2131363650;

  public static final int search_container = 2131363651;

  public static final int search_edit_frame = 2131363652;

  public static final int search_floating_button = 2131363653;

  public static final int search_go_btn = 2131363654;

  public static final int search_icon = 2131363655;

  public static final int search_mag_icon = 2131363656;

  public static final int search_plate = 2131363657;

  public static final int search_src_text = 2131363658;

  public static final int search_view = 2131363659;

  public static final int search_view_brands = 2131363660;

  public static final int search_voice_btn = 2131363661;

  public static final int secHalf = 2131363662;

  public static final int second_image = 2131363663;

  public static final int secretMessage = 2131363664;

  public static final int seeAll = 2131363665;

  public static final int see_all_View4 = 2131363666;

  public static final int see_all_View5 = 2131363667;

  public static final int see_all_featured_products = 2131363668;

  public static final int selAllListingChkbx = 2131363669;

  public static final int selDate = 2131363670;

  public static final int selLisBack = 2131363671;

  public static final int selPckgBack = 2131363672;

  public static final int selPckgBanner = 2131363673;

  public static final int selPckgHistory = 2131363674;

  public static final int selPckgInfo = 2131363675;

  public static final int selPckgRecyclerView = 2131363676;

  public static final int selPckgTitle = 2131363677;

  public static final int selTime = 2131363678;

  public static final int selallTv = 2131363679;

  public static final int select_category_image = 2131363680;

  public static final int select_dialog_listview = 2131363681;

  public static final int select_product_Button_id = 2131363682;

  public static final int selected = 2131363683;

  public static final int selected_date = 2131363684;

  public static final int selected_item_lay = 2131363685;

  public static final int selected_time = 2131363686;

  public static final int sellAgreeTNC = 2131363687;

  public static final int sellBack = 2131363688;

  public static final int sellComission = 2131363689;

  public static final int sellDyanamicRootLL = 2131363690;

  public static final int sellGlowLayout = 2131363691;

  public static final int sellOrdersBtn = 2131363692;

  public static final int sellPriceRoot = 2131363693;

  public static final int sellServiceAmount = 2131363694;

  public static final int sellThanksAnimationView = 2131363695;

  public static final int sellTitle = 2131363696;

  public static final int sell_container = 2131363697;

  public static final int sell_start = 2131363698;

  public static final int sellcommsnLL = 2131363699;

  public static final int sellerCommissionOkDialog = 2131363700;

  public static final int sellerImage = 2131363701;

  public static final int sellerInfoRL = 2131363702;

  public static final int sellerSwitch = 2131363703;

  public static final int seller_city = 2131363704;

  public static final int seller_name = 2131363705;

  public static final int sellerid_EditText = 2131363706;

  public static final int sellerid_getDetails = 2131363707;

  public static final int sellingPrice = 2131363708;

  public static final int sellingPriceEditText = 2131363709;

  public static final int sellingProductQuantity = 2131363710;

  public static final int sellingProductQuantityMinus = 2131363711;

  public static final int sellingProductQuantityPlus = 2131363712;

  public static final int selling_brand_activity_layout = 2131363713;

  public static final int selling_price = 2131363714;

  public static final int selling_price_tv = 2131363715;

  public static final int sendMessage = 2131363716;

  public static final int send_button = 2131363717;

  public static final int sepLine = 2131363718;

  public static final int separator = 2131363719;

  public static final int serif = 2131363720;

  public static final int serviceCheckLoader = 2131363721;

  public static final int serviceName = 2131363722;

  public static final int serviceNoteLine = 2131363723;

  public static final int servicePage = 2131363724;

  public static final int services_dropdown = 2131363725;

  public static final int session_id = 2131363726;

  public static final int setting_btn = 2131363727;

  public static final int share = 2131363728;

  public static final int shareBtn = 2131363729;

  public static final int shareLay = 2131363730;

  public static final int shareOnFacebook = 2131363731;

  public static final int shareOnInstagram = 2131363732;

  public static final int shareOnWhatsapp = 2131363733;

  public static final int shareProf = 2131363734;

  public static final int shareProfile = 2131363735;

  public static final int shareWeb = 2131363736;

  public static final int share_Btn = 2131363737;

  public static final int shimmer = 2131363738;

  public static final int shimmerForContent = 2131363739;

  public static final int shimmerForRoot = 2131363740;

  public static final int shimmerLayout = 2131363741;

  public static final int shimmer_history = 2131363742;

  public static final int shimmer_rootLayout = 2131363743;

  public static final int shimmer_sold_product_pricing = 2131363744;

  public static final int shimmer_view_container = 2131363745;

  public static final int shippingAmt = 2131363746;

  public static final int shippingAmtRs = 2131363747;

  public static final int shippingImage = 2131363748;

  public static final int shippingItemRoot = 2131363749;

  public static final int shippingMethodRecyclerView = 2131363750;

  public static final int shipping_method_days = 2131363751;

  public static final int shipping_method_name = 2131363752;

  public static final int shipping_method_status = 2131363753;

  public static final int shopMoreLL = 2131363754;

  public static final int shop_by_relative_layout = 2131363755;

  public static final int shop_location_tv = 2131363756;

  public static final int shop_name_tv = 2131363757;

  public static final int shortcut = 2131363758;

  public static final int showCircle = 2131363759;

  public static final int showCustom = 2131363760;

  public static final int showHome = 2131363761;

  public static final int showInEnglish = 2131363762;

  public static final int showInHindi = 2131363763;

  public static final int showTitle = 2131363764;

  public static final int sideColor = 2131363765;

  public static final int sign_up = 2131363766;

  public static final int simpleTextView = 2131363767;

  public static final int sin = 2131363768;

  public static final int single_product = 2131363769;

  public static final int single_selection_RL = 2131363770;

  public static final int single_selection_count = 2131363771;

  public static final int single_selection_data_radiobutton = 2131363772;

  public static final int size = 2131363773;

  public static final int sizeTextview = 2131363774;

  public static final int sizeValueTextview = 2131363775;

  public static final int sizeX = 2131363776;

  public static final int sizeY = 2131363777;

  public static final int size_textview = 2131363778;

  public static final int size_title = 2131363779;

  public static final int skipBtn = 2131363780;

  public static final int skipIntro = 2131363781;

  public static final int sliderImage = 2131363782;

  public static final int sliding_notification = 2131363783;

  public static final int sliding_notification_progss = 2131363784;

  public static final int sliding_notification_text = 2131363785;

  public static final int sliding_tabs = 2131363786;

  public static final int small = 2131363787;

  public static final int smallLabel = 2131363788;

  public static final int small_circle_shape = 2131363789;

  public static final int smooth_checkBox = 2131363790;

  public static final int snackbar_action = 2131363791;

  public static final int snackbar_text = 2131363792;

  public static final int snap = 2131363793;

  public static final int snapMargins = 2131363794;

  public static final int snappyRecycleView = 2131363795;

  public static final int sold_date = 2131363796;

  public static final int sold_out = 2131363797;

  public static final int sold_out_iv = 2131363798;

  public static final int sold_price = 2131363799;

  public static final int sold_price_quanty = 2131363800;

  public static final int sold_product_brand_name = 2131363801;

  public static final int sold_product_delivery_status = 2131363802;

  public static final int sold_product_image = 2131363803;

  public static final int sold_product_incentive_image = 2131363804;

  public static final int sold_product_order_id = 2131363805;

  public static final int sold_product_pickup_type = 2131363806;

  public static final int sold_product_tacking_btn = 2131363807;

  public static final int sold_product_user_earning = 2131363808;

  public static final int sold_size = 2131363809;

  public static final int soldout = 2131363810;

  public static final int soldout_lay = 2131363811;

  public static final int soldout_or_negotiate = 2131363812;

  public static final int sorry_text = 2131363813;

  public static final int sort = 2131363814;

  public static final int sort_ll = 2131363815;

  public static final int sorttv = 2131363816;

  public static final int spMainProduct = 2131363817;

  public static final int space = 2131363818;

  public static final int spacer = 2131363819;

  public static final int specialLL = 2131363820;

  public static final int spinnerReason = 2131363821;

  public static final int splashLogo = 2131363822;

  public static final int splashLottie = 2131363823;

  public static final int splash_logo_id = 2131363824;

  public static final int spline = 2131363825;

  public static final int splitCommission = 2131363826;

  public static final int splitCommissionV = 2131363827;

  public static final int splitEarnings = 2131363828;

  public static final int splitEarningsV = 2131363829;

  public static final int splitListingPriceV = 2131363830;

  public static final int splitOkayButton = 2131363831;

  public static final int splitPickCharges = 2131363832;

  public static final int splitPickChargesV = 2131363833;

  public static final int splitUpTitle = 2131363834;

  public static final int split_action_bar = 2131363835;

  public static final int spread = 2131363836;

  public static final int spread_inside = 2131363837;

  public static final int square = 2131363838;

  public static final int square_outline = 2131363839;

  public static final int src_atop = 2131363840;

  public static final int src_in = 2131363841;

  public static final int src_over = 2131363842;

  public static final int srchCirclesIv = 2131363843;

  public static final int srchCirclesTv = 2131363844;

  public static final int srchMenuTv = 2131363845;

  public static final int standard = 2131363846;

  public static final int star_rate_icon = 2131363847;

  public static final int start = 2131363848;

  public static final int startHorizontal = 2131363849;

  public static final int startVertical = 2131363850;

  public static final int state_spinner = 2131363851;

  public static final int staticInfoLay = 2131363852;

  public static final int status = 2131363853;

  public static final int statusText = 2131363854;

  public static final int statusTv = 2131363855;

  public static final int status_bar_latest_event_content = 2131363856;

  public static final int status_icon = 2131363857;

  public static final int status_icon_image_view = 2131363858;

  public static final int status_label = 2131363859;

  public static final int status_text_view = 2131363860;

  public static final int stop = 2131363861;

  public static final int stretch = 2131363862;

  public static final int strong = 2131363863;

  public static final int subCatGrid = 2131363864;

  public static final int sub_cat_title = 2131363865;

  public static final int subcat_name_tv = 2131363866;

  public static final int subcategory_filter_recyclerv_view = 2131363867;

  public static final int subject = 2131363868;

  public static final int submenuarrow = 2131363869;

  public static final int submit = 2131363870;

  public static final int submitOtp = 2131363871;

  public static final int submitTv = 2131363872;

  public static final int submit_area = 2131363873;

  public static final int submit_btn = 2131363874;

  public static final int supplyBtnLayer = 2131363875;

  public static final int supplyButton = 2131363876;

  public static final int swipeRefreshLay = 2131363877;

  public static final int swipe_container = 2131363878;

  public static final int swipe_refresh_container = 2131363879;

  public static final int switchAssured = 2131363880;

  public static final int switchOConfirm = 2131363881;

  public static final int t1 = 2131363882;

  public static final int t11 = 2131363883;

  public static final int t2 = 2131363884;

  public static final int t3 = 2131363885;

  public static final int t33 = 2131363886;

  public static final int t4 = 2131363887;

  public static final int tabHolder = 2131363888;

  public static final int tabMode = 2131363889;

  public static final int tabs = 2131363890;

  public static final int tagLay = 2131363891;

  public static final int tagStatusBackg = 2131363892;

  public static final int tag_accessibility_actions = 2131363893;

  public static final int tag_accessibility_clickable_spans = 2131363894;

  public static final int tag_accessibility_heading = 2131363895;

  public static final int tag_accessibility_pane_title = 2131363896;

  public static final int tag_screen_reader_focusable = 2131363897;

  public static final int tag_transition_group = 2131363898;

  public static final int tag_unhandled_key_event_manager = 2131363899;

  public static final int tag_unhandled_key_listeners = 2131363900;

  public static final int tagcolor = 2131363901;

  public static final int takePhotoBtn = 2131363902;

  public static final int tapHereTv = 2131363903;

  public static final int taxAmt = 2131363904;

  public static final int taxAmtRs = 2131363905;

  public static final int termsTV = 2131363906;

  public static final int terms_conditions = 2131363907;

  public static final int terrain = 2131363908;

  public static final int test_activity = 2131363909;

  public static final int text = 2131363910;

  public static final int text01 = 2131363911;

  public static final int text1 = 2131363912;

  public static final int text2 = 2131363913;

  public static final int textHolder = 2131363914;

  public static final int textMessage = 2131363915;

  public static final int textSpacerNoButtons = 2131363916;

  public static final int textSpacerNoTitle = 2131363917;

  public static final int textStart = 2131363918;

  /**
   * Same text-order rule as imageView. textView is 2131363919 and textView10 is 2131363920, while
   * textView2 is 2131363930. Not every suffix is present: for example, textView23 through
   * textView25 are missing while textView233 exists. The numbers stay contiguous anyway, because
   * each value is assigned by name position and not by suffix.
   */
  public static final int textView = 2131363919;

  public static final int textView10 = 2131363920;

  public static final int textView11 = 2131363921;

  public static final int textView12 = 2131363922;

  public static final int textView13 = 2131363923;

  public static final int textView14 = 2131363924;

  public static final int textView15 = 2131363925;

  public static final int textView16 = 2131363926;

  public static final int textView17 = 2131363927;

  public static final int textView18 = 2131363928;

  public static final int textView19 = 2131363929;

  public static final int textView2 = 2131363930;

  public static final int textView20 = 2131363931;

  public static final int textView21 = 2131363932;

  public static final int textView22 = 2131363933;

  public static final int textView233 = 2131363934;

  public static final int textView26 = 2131363935;

  public static final int textView28 = 2131363936;

  public static final int textView29 = 2131363937;

  public static final int textView3 = 2131363938;

  public static final int textView30 = 2131363939;

  public static final int textView31 = 2131363940;

  public static final int textView32 = 2131363941;

  public static final int textView33 = 2131363942;

  public static final int textView34 = 2131363943;

  public static final int textView35 = 2131363944;

  public static final int textView36 = 2131363945;

  public static final int textView38 = 2131363946;

  public static final int textView39 = 2131363947;

  public static final int textView4 = 2131363948;

  public static final int textView41 = 2131363949;

  public static final int textView5 = 2131363950;

  public static final int textView6 = 2131363951;

  public static final int textView7 = 2131363952;

  public static final int textView8 = 2131363953;

  public static final int textView9 = 2131363954;

  public static final int text_input_password_toggle = 2131363955;

  public static final int text_varient = 2131363956;

  public static final int text_view_product_name = 2131363957;

  public static final int text_view_shop_by = 2131363958;

  public static final int textinput_counter = 2131363959;

  public static final int textinput_error = 2131363960;

  public static final int textinput_helper_text = 2131363961;

  public static final int thanksAnimationView = 2131363962;

  public static final int thnksAddressLL = 2131363963;

  public static final int thnksDone = 2131363964;

  public static final int thnksHelp = 2131363965;

  public static final int thnksPayPromo = 2131363966;

  public static final int thnksTcLL = 2131363967;

  public static final int thnksTnC = 2131363968;

  public static final int thnksWhtsNext = 2131363969;

  public static final int thnksWhtsNextIv = 2131363970;

  public static final int thumbnail = 2131363971;

  public static final int thumbnail11 = 2131363972;

  public static final int thumbnail2 = 2131363973;

  public static final int thumbnail22 = 2131363974;

  public static final int thumbnail3 = 2131363975;

  public static final int thumbnail33 = 2131363976;

  public static final int time = 2131363977;

  public static final int time1 = 2131363978;

  public static final int time2 = 2131363979;

  public static final int time3 = 2131363980;

  public static final int timeBtn = 2131363981;

  public static final int timeLay = 2131363982;

  public static final int timeText = 2131363983;

  public static final int timeTv = 2131363984;

  public static final int time_display_text = 2131363985;

  public static final int time_label = 2131363986;

  public static final int timevvv = 2131363987;

  public static final int title = 2131363988;

  public static final int title1 = 2131363989;

  public static final int title2 = 2131363990;

  public static final int titleBuyingPrice = 2131363991;

  public static final int titleDialog = 2131363992;

  public static final int titleDividerNoCustom = 2131363993;

  public static final int titleEditLay = 2131363994;

  public static final int titleHomeGrid8 = 2131363995;

  public static final int titleSellShippi = 2131363996;

  public static final int titleSheetCL = 2131363997;

  public static final int titleText = 2131363998;

  public static final int title_template = 2131363999;

  public static final int title_text = 2131364000;

  public static final int title_ui_top_filter = 2131364001;

  public static final int tlUserProfileTabs = 2131364002;

  public static final int toLay = 2131364003;

  public static final int toggle = 2131364004;

  public static final int toolBar = 2131364005;

  public static final int tool_bar_title_textview = 2131364006;

  public static final int toolbar = 2131364007;

  public static final int toolbarLayout = 2131364008;

  public static final int toolbarOtherProf = 2131364009;

  public static final int toolbar_back_btn = 2131364010;

  public static final int toolbar_cart_btn = 2131364011;

  public static final int toolbar_layout = 2131364012;

  public static final int toolbar_layout_TL = 2131364013;

  public static final int toolbar_product_layout = 2131364014;

  public static final int toolbar_title = 2131364015;

  public static final int tootlbar = 2131364016;

  public static final int top = 2131364017;

  public static final int topBar = 2131364018;

  public static final int topBarLay = 2131364019;

  public static final int topBarSelListi = 2131364020;

  public static final int topBarSelPckg = 2131364021;

  public static final int topBar_1 = 2131364022;

  public static final int topCard = 2131364023;

  public static final int topHolder = 2131364024;

  public static final int topImage = 2131364025;

  public static final int topLay = 2131364026;

  public static final int topLayout = 2131364027;

  public static final int topPanel = 2131364028;

  public static final int topSpace = 2131364029;

  public static final int topView = 2131364030;

  public static final int top_button_tv = 2131364031;

  public static final int top_line = 2131364032;

  public static final int top_user_lay = 2131364033;

  public static final int topbar = 2131364034;

  public static final int totalAmount = 2131364035;

  public static final int totalAmountTv = 2131364036;

  public static final int totalAmt = 2131364037;

  public static final int totalAmtTv = 2131364038;

  public static final int touch_outside = 2131364039;

  public static final int trackLay = 2131364040;

  public static final int trackTextView = 2131364041;

  public static final int track_con_layout = 2131364042;

  public static final int transitionToEnd = 2131364043;

  public static final int transitionToStart = 2131364044;

  public static final int transition_current_scene = 2131364045;

  public static final int transition_layout_save = 2131364046;

  public static final int transition_position = 2131364047;

  public static final int transition_scene_layoutid_cache = 2131364048;

  public static final int transition_transform = 2131364049;

  public static final int translateButton = 2131364050;

  public static final int translate_text = 2131364051;

  public static final int translatedTv = 2131364052;

  public static final int translation_progressBar = 2131364053;

  public static final int translucentBackgRL = 2131364054;

  public static final int triangle = 2131364055;

  public static final int trophyIv = 2131364056;

  public static final int trust_sheild_icon = 2131364057;

  public static final int tryAgainButton = 2131364058;

  public static final int tvChangeNum = 2131364059;

  public static final int tvResendOTP = 2131364060;

  public static final int tvSubmitted = 2131364061;

  public static final int tv_closet_on_sale = 2131364062;

  public static final int tv_fromDate = 2131364063;

  public static final int tv_fromTime = 2131364064;

  public static final int tv_header = 2131364065;

  public static final int tv_saleDuration = 2131364066;

  public static final int tv_sale_offer = 2131364067;

  public static final int tv_sale_offer_productDetails = 2131364068;

  public static final int tv_sale_offer_user = 2131364069;

  public static final int tv_status_text = 2131364070;

  public static final int tv_subheader = 2131364071;

  public static final int tv_toDate = 2131364072;

  public static final int tv_toTime = 2131364073;

  public static final int two = 2131364074;

  public static final int txt_bill_avail = 2131364075;

  public static final int txt_bill_expiry = 2131364076;

  public static final int txt_bill_expiry_date = 2131364077;

  public static final int txt_multiple_sell = 2131364078;

  public static final int txt_quantity = 2131364079;

  public static final int txt_single_sell = 2131364080;

  public static final int txt_warranty = 2131364081;

  public static final int type = 2131364082;

  public static final int unavailable_chat = 2131364083;

  public static final int unavilable_text = 2131364084;

  public static final int underline_below = 2131364085;

  public static final int unfollow_tv = 2131364086;

  public static final int uniform = 2131364087;

  public static final int unknown = 2131364088;

  public static final int unlabeled = 2131364089;

  public static final int unread = 2131364090;

  public static final int up = 2131364091;

  public static final int up_arrow = 2131364092;

  public static final int updateYourListings = 2131364093;

  public static final int update_dialog_text = 2131364094;

  public static final int update_listings_image = 2131364095;

  public static final int update_seller_commission = 2131364096;

  public static final int uploadRetry = 2131364097;

  public static final int urlWebviewPDf = 2131364098;

  public static final int useLogo = 2131364099;

  public static final int useRegNameTv = 2131364100;

  public static final int useRegNumTv = 2131364101;

  public static final int userCommission = 2131364102;

  public static final int userEarnings = 2131364103;

  public static final int userEarningsTv = 2131364104;

  public static final int userIcon = 2131364105;

  public static final int userName = 2131364106;

  public static final int userRecycler = 2131364107;

  public static final int userSearchRecycler = 2131364108;

  public static final int user_earning_text = 2131364109;

  public static final int user_icon = 2131364110;

  public static final int user_icon_container = 2131364111;

  public static final int user_info_layout = 2131364112;

  public static final int user_location_name = 2131364113;

  public static final int user_login_parent_layout_RL = 2131364114;

  public static final int user_name = 2131364115;

  public static final int user_pic_frame_layout = 2131364116;

  public static final int user_profile_location_TV = 2131364117;

  public static final int user_profile_name_TV = 2131364118;

  public static final int user_profile_recycler_view = 2131364119;

  public static final int user_verification = 2131364120;

  public static final int username_EditText = 2131364121;

  public static final int username_greeting = 2131364122;

  public static final int v123 = 2131364123;

  public static final int value = 2131364124;

  public static final int variantLabel = 2131364125;

  public static final int variantRecycler = 2131364126;

  public static final int variantText = 2131364127;

  public static final int variantsCL = 2131364128;

  public static final int varient = 2131364129;

  public static final int varientUrl = 2131364130;

  public static final int vertical = 2131364131;

  public static final int view = 2131364132;

  /**
   * view1 through view19 take consecutive values from 2131364133 to 2131364144, with
   * view10RootView at 2131364135 in between. "view10R" sorts after "view10" and before "view11",
   * so view11 is pushed to 2131364136.
   */
  public static final int view1 = 2131364133;

  public static final int view10 = 2131364134;

  public static final int view10RootView = 2131364135;

  public static final int view11 = 2131364136;

  public static final int view12 = 2131364137;

  public static final int view13 = 2131364138;

  public static final int view14 = 2131364139;

  public static final int view15 = 2131364140;

  public static final int view16 = 2131364141;

  public static final int view17 = 2131364142;

  public static final int view18 = 2131364143;

  public static final int view19 = 2131364144;

  public static final int view2 = 2131364145;

  public static final int view20 = 2131364146;

  public static final int view21 = 2131364147;

  public static final int view22 = 2131364148;

  public static final int view23 = 2131364149;

  public static final int view24 = 2131364150;

  public static final int view25 = 2131364151;

  public static final int view27 = 2131364152;

  public static final int view3 = 2131364153;

  public static final int view34 = 2131364154;

  public static final int view4 = 2131364155;

  public static final int view4RecyclerView = 2131364156;

  public static final int view4Title = 2131364157;

  public static final int view5 = 2131364158;

  public static final int view5RecyclerView = 2131364159;

  public static final int view5Title = 2131364160;

  public static final int view6 = 2131364161;

  public static final int view7 = 2131364162;

  public static final int view9 = 2131364163;

  public static final int view9ItemRoot = 2131364164;

  public static final int view9Recycler = 2131364165;

  public static final int view9RootView = 2131364166;

  public static final int view9Title = 2131364167;

  public static final int viewAllCoupons = 2131364168;

  public static final int viewBot = 2131364169;

  public static final int viewIcon = 2131364170;

  public static final int viewPager = 2131364171;

  public static final int viewPagerIndicator = 2131364172;

  public static final int viewPager_feed_container = 2131364173;

  public static final int view_container = 2131364174;

  public static final int view_offset_helper = 2131364175;

  public static final int view_pager_indicator = 2131364176;

  public static final int view_pager_tab = 2131364177;

  public static final int viewline2 = 2131364178;

  public static final int viewpager = 2131364179;

  public static final int visible = 2131364180;

  public static final int vv = 2131364181;

  public static final int vv1 = 2131364182;

  public static final int vv2 = 2131364183;

  public static final int vv21 = 2131364184;

  public static final int vv22 = 2131364185;

  public static final int vv222 = 2131364186;

  public static final int vv3 = 2131364187;

  public static final int walletAmount = 2131364188;

  public static final int walletCheckbox = 2131364189;

  public static final int walletLayInfoLL = 2131364190;

  public static final int walletLayout = 2131364191;

  public static final int wantToAddMoreTv = 2131364192;

  public static final int wantTogoPrimeTv = 2131364193;

  public static final int warranty_date_picker_layout = 2131364194;

  public static final int warranty_no = 2131364195;

  public static final int warranty_yes = 2131364196;

  public static final int waybillBtn = 2131364197;

  public static final int weak = 2131364198;

  public static final int webView = 2131364199;

  public static final int whatsWrongTextView = 2131364200;

  public static final int wheel = 2131364201;

  public static final int wide = 2131364202;

  public static final int wishListBtn = 2131364203;

  public static final int wishListImage = 2131364204;

  public static final int wishList_badge = 2131364205;

  public static final int wishList_badge1 = 2131364206;

  public static final int wish_layout = 2131364207;

  public static final int wish_layout_IB = 2131364208;

  public static final int wishlist = 2131364209;

  public static final int wishlistHome = 2131364210;

  public static final int wishlistHome1 = 2131364211;

  public static final int wishlist_count = 2131364212;

  public static final int wishlist_count_tv = 2131364213;

  public static final int wishlist_placeholder = 2131364214;

  public static final int withText = 2131364215;

  public static final int wrap = 2131364216;

  public static final int wrap_content = 2131364217;

  public static final int yes = 2131364218;

  public static final int yesBtn = 2131364219;

  public static final int yes_btn = 2131364220;

  public static final int yourListingstv = 2131364221;

  public static final int zigzagview = 2131364222;

  public static final int zxing_back_button = 2131364223;

  public static final int zxing_barcode_scanner = 2131364224;

  public static final int zxing_barcode_surface = 2131364225;

  public static final int zxing_camera_closed = 2131364226;

  public static final int zxing_camera_error = 2131364227;

  public static final int zxing_decode = 2131364228;

  public static final int zxing_decode_failed = 2131364229;

  public static final int zxing_decode_succeeded = 2131364230;

  public static final int zxing_possible_result_points = 2131364231;

  public static final int zxing_preview_failed = 2131364232;

  public static final int zxing_prewiew_size_ready = 2131364233;

  public static final int zxing_status_view = 2131364234;

  /**
   * Last and largest value, 2131364235. It sits exactly 2443 above ALT's 2131361792. Fields appear
   * every other line from the first to this one, 2444 of them, so the run has no gap and no value
   * is repeated.
   */
  public static final int zxing_viewfinder_view = 2131364235;
}
