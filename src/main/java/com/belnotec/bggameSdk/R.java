package com.belnotec.bggameSdk;

public final class R {
    public static final class attr {
        public static final int badgeBackgroundColor = 2130772034;
        public static final int badgeBorderColor = 2130772038;
        public static final int badgeBorderWidth = 2130772039;
        public static final int badgeBottom = 2130772040;
        public static final int badgeLeft = 2130772041;
        public static final int badgeNum = 2130772032;
        public static final int badgeNumColor = 2130772037;
        public static final int badgeNumPre = 2130772042;
        public static final int badgeNumSize = 2130772036;
        public static final int badgeRedSize = 2130772035;
        public static final int iconHeight = 2130772027;
        public static final int iconSize = 2130772028;
        public static final int iconSrc = 2130772025;
        public static final int iconWidth = 2130772026;
        public static final int showNum = 2130772033;
        public static final int text = 2130772029;
        public static final int textColor = 2130772031;
        public static final int textSize = 2130772030;
    }

    public static final class color {
        public static final int background_light_dark = 2131165184;
        public static final int black = 2131165185;
        public static final int colorAccent = 2131165186;
        public static final int colorControlActivated = 2131165187;
        public static final int colorPrimaryDark = 2131165189;
        public static final int colorSplashBackground = 2131165190;
        public static final int colorToolbarText = 2131165191;
        public static final int colorTransparent = 2131165192;
        public static final int defaultDivisionLine = 2131165193;
        public static final int defaultHintText = 2131165194;
        public static final int defaultLinkText = 2131165195;
        public static final int defaultMainText = 2131165196;
        public static final int red = 2131165197;
        public static final int switch_blue = 2131165198;
        public static final int w1 = 2131165199;
        public static final int w2 = 2131165200;
        public static final int w3 = 2131165201;
        public static final int w4 = 2131165202;
        public static final int w5 = 2131165203;
        public static final int white = 2131165204;
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131099649;
        public static final int mohist_utility_large_pad_min_width = 2131099650;
    }

    public static final class drawable {
        public static final int blues_btn_style = 2130837504;
        public static final int bx_youbi_pay_btn_style = 2130837505;
        public static final int floatview_bindphone = 2130837506;
        public static final int floatview_closs = 2130837507;
        public static final int floatview_closs2 = 2130837508;
        public static final int floatview_closs3 = 2130837509;
        public static final int floatview_coupon = 2130837510;
        public static final int floatview_dialog_icon_gift = 2130837511;
        public static final int floatview_dialog_icon_gongzhonghao = 2130837512;
        public static final int floatview_game = 2130837513;
        public static final int floatview_gongzhonghao_ic = 2130837514;
        public static final int floatview_icon_logo_1 = 2130837515;
        public static final int floatview_icon_logo_2 = 2130837516;
        public static final int floatview_icon_logo_red_1 = 2130837517;
        public static final int floatview_icon_logo_red_2 = 2130837518;
        public static final int floatview_icon_red = 2130837519;
        public static final int floatview_icon_redbag = 2130837520;
        public static final int floatview_message = 2130837521;
        public static final int floatview_realname = 2130837522;
        public static final int floatview_service = 2130837523;
        public static final int floatview_wallet = 2130837524;
        public static final int floatview_wechat = 2130837525;
        public static final int floatview_welfare = 2130837526;
        public static final int floatvivew_close3 = 2130837527;
        public static final int floatvivew_enter = 2130837528;
        public static final int game_arrow_down = 2130837529;
        public static final int game_btn_back = 2130837530;
        public static final int game_float_logo = 2130837531;
        public static final int game_float_logo2 = 2130837532;
        public static final int game_float_logo2_red = 2130837533;
        public static final int game_float_logo_red = 2130837534;
        public static final int game_logo = 2130837535;
        public static final int game_unlock = 2130837536;
        public static final int grey_shape_corner = 2130837537;
        public static final int logo = 2130837538;
        public static final int logo_flash = 2130837539;
        public static final int logo_phone = 2130837540;
        public static final int logo_user = 2130837541;
        public static final int pay_charge_alipay = 2130837542;
        public static final int pay_charge_selece = 2130837543;
        public static final int pay_charge_wallet = 2130837544;
        public static final int pay_charge_weixin = 2130837545;
        public static final int pay_charge_youbi = 2130837546;
        public static final int shape_conor_title = 2130837547;
        public static final int shape_corner = 2130837548;
        public static final int shape_corner_20 = 2130837549;
        public static final int shape_corner_orange = 2130837550;
        public static final int shape_corner_pink = 2130837551;
        public static final int shape_half_bottom_corner = 2130837552;
        public static final int shape_half_corner = 2130837553;
        public static final int shape_half_corner_orange = 2130837554;
        public static final int shape_half_right_corner = 2130837555;
        public static final int shape_pay_confirm_title_bg = 2130837556;
        public static final int webview_bg = 2130837558;
        public static final int yj_floatview_dialog_icon_service = 2130837560;
        public static final int yj_floatview_dialog_icon_userinfo = 2130837561;
        public static final int yj_pay_selected = 2130837562;
        public static final int zw_arrows_right = 2130837563;
        public static final int zw_bg_change_pwd = 2130837564;
        public static final int zw_bg_fcm = 2130837565;
        public static final int zw_float_guidance = 2130837566;
        public static final int zw_float_view_account = 2130837567;
        public static final int zw_uc_level_list_float_button = 2130837568;
        public static final int zw_userinfo_bindphone = 2130837569;
        public static final int zw_userinfo_change_pwd = 2130837570;
        public static final int zw_userinfo_realname = 2130837571;
    }

    public static final class id {
        public static final int btn_pay = 2131361939;
        public static final int btn_pay_comfirm = 2131361937;
        public static final int cancel = 2131361934;
        public static final int comfirm = 2131361933;
        public static final int count_down_remain_time = 2131361930;
        public static final int dialog_checkbox = 2131361923;
        public static final int dialog_float_charge_balance = 2131361852;
        public static final int dialog_float_charge_youbi_balance = 2131361848;
        public static final int dialog_layout_forget_pass = 2131361918;
        public static final int dialog_layout_forget_pass_txt = 2131361919;
        public static final int dialog_layout_login_acount = 2131361904;
        public static final int dialog_layout_login_acount_editacount = 2131361909;
        public static final int dialog_layout_login_acount_logo = 2131361920;
        public static final int dialog_layout_login_acount_phone = 2131361902;
        public static final int dialog_layout_login_acount_psd = 2131361913;
        public static final int dialog_layout_login_acount_submit = 2131361915;
        public static final int dialog_layout_relative = 2131361907;
        public static final int dialog_pay_comfirm_tips = 2131361932;
        public static final int edit_idcard = 2131361886;
        public static final int edit_new_password = 2131361837;
        public static final int edit_new_password_confirm = 2131361839;
        public static final int edit_old_password = 2131361835;
        public static final int edit_trueName = 2131361885;
        public static final int float_btn_exit = 2131361883;
        public static final int float_close = 2131361825;
        public static final int float_icon_account = 2131361868;
        public static final int float_icon_account_red = 2131361869;
        public static final int float_icon_gongzhonghao = 2131361871;
        public static final int float_icon_gongzhonghao_red = 2131361872;
        public static final int float_icon_kefu = 2131361874;
        public static final int float_icon_kefu1 = 2131361884;
        public static final int float_icon_kefu2 = 2131361879;
        public static final int float_icon_kefu3 = 2131361880;
        public static final int float_icon_kefu4 = 2131361881;
        public static final int float_icon_message = 2131361865;
        public static final int float_icon_message_red = 2131361866;
        public static final int float_icon_userinfo_red = 2131361905;
        public static final int float_icon_wallet = 2131361877;
        public static final int float_icon_wallet_red = 2131361878;
        public static final int float_tv_gzh = 2131361882;
        public static final int floatview_switchAcount = 2131361898;
        public static final int floatview_title_account = 2131361824;
        public static final int floatview_title_uid = 2131361858;
        public static final int gongzhonghao_click_copy = 2131361856;
        public static final int imageView = 2131361857;
        public static final int iv_close = 2131361935;
        public static final int layout_account = 2131361903;
        public static final int layout_acount = 2131361925;
        public static final int layout_acount_txt = 2131361926;
        public static final int layout_passworld = 2131361921;
        public static final int layout_phone = 2131361901;
        public static final int layout_psd = 2131361927;
        public static final int layout_psd_text = 2131361928;
        public static final int layout_quicklogin = 2131361900;
        public static final int ll_icon = 2131361906;
        public static final int ll_logo = 2131361899;
        public static final int ll_menu_1 = 2131361863;
        public static final int ll_menu_2 = 2131361875;
        public static final int ll_youbi = 2131361860;
        public static final int loadinglogin_username = 2131361931;
        public static final int login_textview_phone = 2131361917;
        public static final int login_textview_reg = 2131361916;
        public static final int login_textview_xieyi = 2131361924;
        public static final int pay_charge_layout_alipay = 2131361845;
        public static final int pay_charge_layout_wallet = 2131361851;
        public static final int pay_charge_layout_weixin = 2131361843;
        public static final int pay_charge_layout_youbi = 2131361847;
        public static final int pay_charge_price = 2131361841;
        public static final int pay_charge_productname = 2131361842;
        public static final int pay_charge_selece_alipay = 2131361846;
        public static final int pay_charge_selece_wallet = 2131361853;
        public static final int pay_charge_selece_wx = 2131361844;
        public static final int pay_charge_selece_youbi = 2131361849;
        public static final int pay_submit = 2131361854;
        public static final int rl_menu_account = 2131361867;
        public static final int rl_menu_gzh = 2131361870;
        public static final int rl_menu_message = 2131361864;
        public static final int rl_menu_service = 2131361873;
        public static final int rl_menu_wallet = 2131361876;
        public static final int split_line = 2131361855;
        public static final int split_line1 = 2131361833;
        public static final int submit = 2131361840;
        public static final int submit_code = 2131361922;
        public static final int text_tip = 2131361813;
        public static final int title = 2131361823;
        public static final int tv_buy_youbi = 2131361861;
        public static final int tv_message_no = 2131361888;
        public static final int tv_to_bindphone = 2131361897;
        public static final int tv_to_realname = 2131361894;
        public static final int tv_vip = 2131361859;
        public static final int tv_youbi_balance = 2131361862;
        public static final int tv_youbi_price = 2131361936;
        public static final int tv_youbi_tips = 2131361938;
        public static final int userinfo_bind_phone = 2131361895;
        public static final int userinfo_bind_phone_tips = 2131361896;
        public static final int userinfo_change_password = 2131361826;
        public static final int userinfo_id_verify = 2131361892;
        public static final int userinfo_id_verify_code = 2131361829;
        public static final int userinfo_id_verify_name = 2131361827;
        public static final int userinfo_id_verify_tips = 2131361893;
        public static final int userinfo_new_password = 2131361836;
        public static final int userinfo_new_password_comfirm = 2131361838;
        public static final int userinfo_old_password = 2131361834;
        public static final int wallet_tips = 2131361929;
        public static final int zw_btn_binding = 2131361832;
        public static final int zw_btn_get_code = 2131361831;
        public static final int zw_et_phone_code = 2131361830;
        public static final int zw_et_phone_number = 2131361828;
        public static final int zw_exit_continue = 2131361944;
        public static final int zw_exit_copy_gzh = 2131361942;
        public static final int zw_exit_exit = 2131361943;
        public static final int zw_imgBtn_float_window = 2131361947;
        public static final int zw_iv_guidance = 2131361948;
        public static final int zw_iv_login_account_clear = 2131361911;
        public static final int zw_iv_login_more_account = 2131361910;
        public static final int zw_iv_login_pwd_clear = 2131361914;
        public static final int zw_line = 2131361850;
        public static final int zw_lv_message = 2131361887;
        public static final int zw_message_date = 2131361890;
        public static final int zw_message_title = 2131361889;
        public static final int zw_rl_account = 2131361908;
        public static final int zw_rl_pwd = 2131361912;
        public static final int zw_tv_message_content = 2131361891;
        public static final int zw_tv_message_date = 2131361945;
        public static final int zw_tv_message_title = 2131361946;
    }

    public static final class layout {
        public static final int activity_simulate = 2130968576;
        public static final int dialog_float_bind_phone = 2130968578;
        public static final int dialog_float_change_password = 2130968579;
        public static final int dialog_float_charge = 2130968580;
        public static final int dialog_float_gongzhonghao = 2130968581;
        public static final int dialog_float_home = 2130968582;
        public static final int dialog_float_idverify = 2130968583;
        public static final int dialog_float_message = 2130968584;
        public static final int dialog_float_message_content = 2130968585;
        public static final int dialog_float_userinfo = 2130968586;
        public static final int dialog_layout_login = 2130968587;
        public static final int dialog_layout_login_acount = 2130968588;
        public static final int dialog_layout_login_phone = 2130968589;
        public static final int dialog_layout_reg_acount = 2130968590;
        public static final int dialog_layout_screenshot = 2130968591;
        public static final int dialog_loadinglogin = 2130968592;
        public static final int dialog_pay_comfirm = 2130968593;
        public static final int dialog_youbi_pay_comfirm = 2130968594;
        public static final int dialog_youbi_pay_tips = 2130968595;
        public static final int sss = 2130968597;
        public static final int zw_dialog_exit = 2130968598;
        public static final int zw_item_message = 2130968599;
        public static final int zw_uc_server_float_window = 2130968600;
        public static final int zw_windows_float_guidance = 2130968601;
    }

    public static final class string {
        public static final int WALLET_URL = 2131230720;
        public static final int app_name = 2131230721;
        public static final int gzh = 2131230722;
        public static final int hours_ago = 2131230723;
        public static final int id_verify_tips = 2131230724;
        public static final int just_now = 2131230725;
        public static final int minutes_ago = 2131230726;
    }

    public static final class style {
        public static final int dialogFullScreen = 2131296256;
    }

    public static final class xml {
        public static final int provider_paths = 2131034113;
    }

    public static final class styleable {
        public static final int BadgeView_badgeBackgroundColor = 9;
        public static final int BadgeView_badgeBorderColor = 13;
        public static final int BadgeView_badgeBorderWidth = 14;
        public static final int BadgeView_badgeBottom = 15;
        public static final int BadgeView_badgeLeft = 16;
        public static final int BadgeView_badgeNum = 7;
        public static final int BadgeView_badgeNumColor = 12;
        public static final int BadgeView_badgeNumPre = 17;
        public static final int BadgeView_badgeNumSize = 11;
        public static final int BadgeView_badgeRedSize = 10;
        public static final int BadgeView_iconHeight = 2;
        public static final int BadgeView_iconSize = 3;
        public static final int BadgeView_iconSrc = 0;
        public static final int BadgeView_iconWidth = 1;
        public static final int BadgeView_showNum = 8;
        public static final int BadgeView_text = 4;
        public static final int BadgeView_textColor = 6;
        public static final int BadgeView_textSize = 5;
        public static final int[] BadgeView = {2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042};
    }
}
