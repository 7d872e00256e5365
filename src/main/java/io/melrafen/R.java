package io.melrafen;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int com_google_android_gms_fonts_certs = 2130903044;

        public static int com_google_android_gms_fonts_certs_dev = 2130903045;

        public static int com_google_android_gms_fonts_certs_prod = 2130903046;

        public static int preloaded_fonts = 2130903047;
    }

    public static final class color {
        private color() {}

        public static int adjumpblue = 2131099675;

        public static int adjumpcolorPrimary = 2131099676;

        public static int adjumpshimmerColor = 2131099677;

        public static int text_gray = 2131100590;

        public static int white = 2131100597;
    }

    public static final class dimen {
        private dimen() {}

        public static int fab_margin = 2131166083;
    }

    public static final class drawable {
        private drawable() {}

        public static int melrafen_accept_button_shape = 2131230862;

        public static int melrafen_background_bottom_sheet = 2131230863;

        public static int melrafen_background_description = 2131230864;

        public static int melrafen_background_rounded_corners = 2131230865;

        public static int melrafen_background_stroke = 2131230866;

        public static int melrafen_background_top_rounded = 2131230867;

        public static int melrafen_background_top_rounded_shape = 2131230868;

        public static int melrafen_bottom_nav_selector = 2131230869;

        public static int melrafen_buttontoogle = 2131230870;

        public static int melrafen_custom_bottom_navigation_item = 2131230871;

        public static int melrafen_helpsupport = 2131230872;

        public static int melrafen_ic_arrow_back = 2131230873;

        public static int melrafen_ic_arrow_down = 2131230874;

        public static int melrafen_ic_arrow_up = 2131230875;

        public static int melrafen_ic_checked = 2131230876;

        public static int melrafen_ic_coin = 2131230877;

        public static int melrafen_ic_completed = 2131230878;

        public static int melrafen_ic_cup = 2131230879;

        public static int melrafen_ic_explore = 2131230880;

        public static int melrafen_ic_no_item = 2131230881;

        public static int melrafen_ic_pending = 2131230882;

        public static int melrafen_ic_place_holder_poster = 2131230883;

        public static int melrafen_ic_round_arrow_back = 2131230884;

        public static int melrafen_ic_tnc_image = 2131230885;

        public static int melrafen_ic_un_checked = 2131230886;

        public static int melrafen_lightbackground_bottom_sheet = 2131230887;

        public static int melrafen_selector = 2131230888;

        public static int melrafen_whitecurevd = 2131230889;

        public static int adjumpofferwall = 2131230890;

        public static int clarity_install_line = 2131231049;
    }

    public static final class font {
        private font() {}

        public static int melrafen_dm_sans = 2131296256;

        public static int melrafen_dm_sans_bold = 2131296257;
    }

    public static final class id {
        private id() {}

        public static int CompletedFragment = 2131361796;

        public static int ExploreFragment = 2131361798;

        public static int PendingFragment = 2131361807;

        public static int melrafenBottomNavigationView = 2131361891;

        public static int melrafenContainer = 2131361892;

        public static int adjumpcurrencyicon = 2131361893;

        public static int applicationIcon = 2131361956;

        public static int backbtn = 2131361985;

        public static int bottomSheetItemCoin = 2131362012;

        public static int bottomSheetItemDescription = 2131362013;

        public static int bottomSheetItemRewardCoins = 2131362014;

        public static int bottomSheetItemTitle = 2131362015;

        public static int bottomSheetRoot = 2131362016;

        public static int bottom_nav_icon = 2131362017;

        public static int bottom_nav_text = 2131362018;

        public static int btnAcceptTermsAndConditions = 2131362030;

        public static int btnBackDetails = 2131362032;

        public static int btnDetailsHelp = 2131362038;

        public static int btnHelp = 2131362041;

        public static int btnInstall = 2131362044;

        public static int btnInstallItemCompletedTask = 2131362045;

        public static int btnInstallItemMoreTask = 2131362046;

        public static int btnInstallItemOngoingTask = 2131362047;

        public static int btncancel = 2131362065;

        public static int btnok = 2131362066;

        public static int completedShimmer = 2131362120;

        public static int constraintLayout = 2131362124;

        public static int dialogLayout = 2131362157;

        public static int divider = 2131362168;

        public static int faq = 2131362216;

        public static int imageView = 2131362280;

        public static int ivCompletedTaskCoin = 2131362311;

        public static int ivCompletedTaskLogo = 2131362312;

        public static int ivDetailAppLogo = 2131362314;

        public static int ivDetailCoin = 2131362315;

        public static int ivDetailsApplicationLogo = 2131362316;

        public static int ivDetailsHelpArrow = 2131362317;

        public static int ivDetailsItemCoin = 2131362318;

        public static int ivDetailsPosterPlaceHolder = 2131362319;

        public static int ivHelpArrow = 2131362332;

        public static int ivMoreTaskCoin = 2131362363;

        public static int ivMoreTaskLogo = 2131362364;

        public static int ivNoItemCompleted = 2131362366;

        public static int ivNoItemPending = 2131362367;

        public static int ivOngoingTaskCoin = 2131362369;

        public static int ivOngoingTaskLogo = 2131362370;

        public static int ivTopBanner = 2131362387;

        public static int ivTopBannerShimmer = 2131362388;

        public static int ivTrendingAppLogo = 2131362389;

        public static int ivTrendingCoins = 2131362390;

        public static int llAmountCoins = 2131362573;

        public static int llDetailsAmountCoins = 2131362574;

        public static int main = 2131362598;

        public static int moreTaskShimmer = 2131362801;

        public static int nav_graph = 2131362834;

        public static int pendingTaskShimmer = 2131362900;

        public static int pp = 2131362910;

        public static int rvCompletedTask = 2131362971;

        public static int rvDetailsSteps = 2131362974;

        public static int rvMoreTaskList = 2131362984;

        public static int rvPendingTaskList = 2131362985;

        public static int rvSteps = 2131362990;

        public static int rvTrendingList = 2131362994;

        public static int textView = 2131363109;

        public static int toc = 2131363129;

        public static int trendingOfferShimmer = 2131363146;

        public static int tv1 = 2131363148;

        public static int tvCompletedEarnedCoins = 2131363159;

        public static int tvCompletedTaskAppName = 2131363160;

        public static int tvCompletedTaskDescription = 2131363161;

        public static int tvCompletedTaskRewardCoins = 2131363162;

        public static int tvDetailAppName = 2131363169;

        public static int tvDetailItemRewardCoins = 2131363170;

        public static int tvDetailRewardCoins = 2131363171;

        public static int tvDetailsAppName = 2131363172;

        public static int tvDetailsHelpBody = 2131363173;

        public static int tvEarnedCoinsPending = 2131363175;

        public static int tvHelpBody = 2131363181;

        public static int tvMoreTaskAppName = 2131363195;

        public static int tvMoreTaskDescription = 2131363196;

        public static int tvMoreTaskRewardCoins = 2131363197;

        public static int tvMoreTaskTitle = 2131363198;

        public static int tvOngoingTaskAppName = 2131363212;

        public static int tvOngoingTaskDescription = 2131363213;

        public static int tvOngoingTaskPending = 2131363214;

        public static int tvOngoingTaskRewardCoins = 2131363215;

        public static int tvTaskCompleted = 2131363244;

        public static int tvTrendingAppDescription = 2131363262;

        public static int tvTrendingAppName = 2131363263;

        public static int tvTrendingRewardCoins = 2131363264;

        public static int tv_applicationName = 2131363276;

        public static int webview = 2131363398;
    }

    public static final class layout {
        private layout() {}

        public static int activity_task_details = 2131558430;

        public static int melrafen_activity_term_and_conditions = 2131558442;

        public static int melrafen_bottom_sheet_details = 2131558443;

        public static int melrafen_frg__explore = 2131558444;

        public static int melrafen_frg__more_task = 2131558445;

        public static int melrafen_frg_completed = 2131558446;

        public static int melrafen_frg_pending = 2131558447;

        public static int melrafen_item_trending_2 = 2131558448;

        public static int melrafen_list_completed_item = 2131558449;

        public static int melrafen_list_item_bottom_sheet = 2131558450;

        public static int melrafen_list_item_more_task = 2131558451;

        public static int melrafen_list_ongoing_item = 2131558452;

        public static int melrafen_loading_dialog = 2131558453;

        public static int melrafen_loadingbar = 2131558454;

        public static int melrafen_main_activity_ = 2131558455;

        public static int melrafen_permissionlayout = 2131558456;

        public static int shimmer_layout_more_task = 2131558771;
    }

    public static final class menu {
        private menu() {}

        public static int melrafen_menu = 2131689472;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_graph = 2131820544;
    }

    public static final class string {
        private string() {}

        public static int melrafen_coins_earned = 2132017237;

        public static int melrafen_complete = 2132017238;

        public static int melrafen_completed = 2132017239;

        public static int melrafen_explore = 2132017240;

        public static int melrafen_export = 2132017241;

        public static int melrafen_more_tasks = 2132017242;

        public static int melrafen_next = 2132017243;

        public static int melrafen_note = 2132017244;

        public static int melrafen_ongoing = 2132017245;

        public static int melrafen_pending = 2132017246;

        public static int melrafen_pending_coins = 2132017247;

        public static int melrafen_previous = 2132017248;

        public static int melrafen_reward = 2132017249;

        public static int agree_continue = 2132017250;

        public static int earn_rewards_for_completing_tasks_offers = 2132017407;

        public static int first_fragment_label = 2132017456;

        public static int hello_blank_fragment = 2132017463;

        public static int hello_first_fragment = 2132017464;

        public static int hello_second_fragment = 2132017465;

        public static int rooted_device_message = 2132017635;

        public static int second_fragment_label = 2132017641;

        public static int t_and_c_body = 2132017647;

        public static int title_activity_main = 2132017653;

        public static int vpn_connected_msg = 2132017661;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2132082733;

        public static int ShapeAppearanceOverlay_App_CornerSize50Percent = 2132083136;
    }

    public static final class xml {
        private xml() {}

        public static int network_security_config = 2132213762;
    }
}
