package com.jalvalia.mktt.baidu;

public final class R {
    public static final class anim {
        public static final int dk_pop_appear = 0x7f040000;
        public static final int dk_pop_disappear = 0x7f040001;
        public static final int ebpay_dismiss_dialog_anim = 0x7f040002;
        public static final int ebpay_show_dialog_anim = 0x7f040003;
        public static final int ebpay_slide_from_left = 0x7f040004;
        public static final int ebpay_slide_from_right = 0x7f040005;
        public static final int ebpay_slide_to_left = 0x7f040006;
        public static final int ebpay_slide_to_right = 0x7f040007;
    }
    public static final class attr {

        public static final int horizontalSpacing = 0x7f010000;

        public static final int verticalSpacing = 0x7f010001;

        public static final int orientation = 0x7f010002;

        public static final int debugDraw = 0x7f010003;

        public static final int layout_newLine = 0x7f010004;

        public static final int layout_horizontalSpacing = 0x7f010005;

        public static final int layout_verticalSpacing = 0x7f010006;

        public static final int vpiIconPageIndicatorStyle = 0x7f010007;

        public static final int vpiTabPageIndicatorStyle = 0x7f010008;

        public static final int centered = 0x7f010009;

        public static final int selectedColor = 0x7f01000a;

        public static final int strokeWidth = 0x7f01000b;

        public static final int unselectedColor = 0x7f01000c;
    }
    public static final class color {
        public static final int aipay_text_orange = 2131296329;

        public static final int bd_wallet_black2 = 2131296295;

        public static final int dk_bg = 2131296262;

        public static final int dk_color_000000 = 2131296263;

        public static final int dk_color_0066cc = 2131296274;

        public static final int dk_color_217ac7 = 2131296293;

        public static final int dk_color_2472d2 = 2131296290;

        public static final int dk_color_2764af = 2131296270;

        public static final int dk_color_2f2f2f = 2131296292;

        public static final int dk_color_333333 = 2131296264;

        public static final int dk_color_5c5c5c = 2131296271;

        public static final int dk_color_61B11F = 2131296279;

        public static final int dk_color_666666 = 2131296267;

        public static final int dk_color_6e6e6e = 2131296284;

        public static final int dk_color_787878 = 2131296287;

        public static final int dk_color_838383 = 2131296272;

        public static final int dk_color_999999 = 2131296266;

        public static final int dk_color_9c9c9c = 2131296277;

        public static final int dk_color_CEF6FE = 2131296282;

        public static final int dk_color_a9a9a9 = 2131296283;

        public static final int dk_color_abc5e3 = 2131296291;

        public static final int dk_color_c0c1c2 = 2131296269;

        public static final int dk_color_cc3300 = 2131296265;

        public static final int dk_color_d0d0d0 = 2131296268;

        public static final int dk_color_dddddd = 2131296294;

        public static final int dk_color_e38c04 = 2131296278;

        public static final int dk_color_e40112 = 2131296286;

        public static final int dk_color_f6f6f6 = 2131296276;

        public static final int dk_color_f84852 = 2131296289;

        public static final int dk_color_fd711d = 2131296280;

        public static final int dk_color_fdf2db = 2131296273;

        public static final int dk_color_ff3300 = 2131296275;

        public static final int dk_color_ff6e04 = 2131296281;

        public static final int dk_color_ffa312 = 2131296288;

        public static final int dk_color_ffffff = 2131296285;

        public static final int dk_gamesdk_black = 2131296258;

        public static final int dk_gamesdk_gray = 2131296261;

        public static final int dk_gamesdk_orange = 2131296259;

        public static final int dk_gamesdk_white = 2131296257;

        public static final int dk_gamesdk_yellow = 2131296260;

        public static final int dk_suspension_text_color_selector = 2131296339;

        public static final int dk_transparent = 2131296256;

        public static final int dk_vpi_dark_theme = 2131296340;

        public static final int dk_vpi_light_theme = 2131296341;

        public static final int ebpay_6c = 2131296309;

        public static final int ebpay_bg_blue = 2131296318;

        public static final int ebpay_black = 2131296298;

        public static final int ebpay_black_transparent = 2131296296;

        public static final int ebpay_blue = 2131296315;

        public static final int ebpay_bule_divider_color = 2131296312;

        public static final int ebpay_click_text_color = 2131296342;

        public static final int ebpay_color_333333 = 2131296317;

        public static final int ebpay_fp_text_gray = 2131296330;

        public static final int ebpay_gray = 2131296300;

        public static final int ebpay_gray2 = 2131296301;

        public static final int ebpay_gray3 = 2131296302;

        public static final int ebpay_gray_divider_line_color = 2131296314;

        public static final int ebpay_gray_pressed = 2131296303;

        public static final int ebpay_list_ffe09f = 2131296310;

        public static final int ebpay_login_btn_pressed = 2131296311;

        public static final int ebpay_order_bg = 2131296308;

        public static final int ebpay_red = 2131296306;

        public static final int ebpay_scroll_bar = 2131296316;

        public static final int ebpay_text_333333 = 2131296324;

        public static final int ebpay_text_6992d7 = 2131296325;

        public static final int ebpay_text_black1 = 2131296328;

        public static final int ebpay_text_blue = 2131296320;

        public static final int ebpay_text_blue2 = 2131296321;

        public static final int ebpay_text_hint = 2131296323;

        public static final int ebpay_text_link_hover = 2131296327;

        public static final int ebpay_text_link_nomal = 2131296326;

        public static final int ebpay_text_normal = 2131296322;

        public static final int ebpay_text_red = 2131296319;

        public static final int ebpay_title_bg = 2131296305;

        public static final int ebpay_toast_bg = 2131296299;

        public static final int ebpay_translucence_color = 2131296313;

        public static final int ebpay_transparent = 2131296307;

        public static final int ebpay_white = 2131296297;

        public static final int ebpay_window_bg = 2131296304;

        public static final int vpi__background_holo_dark = 2131296331;

        public static final int vpi__background_holo_light = 2131296332;

        public static final int vpi__bright_foreground_disabled_holo_dark = 2131296335;

        public static final int vpi__bright_foreground_disabled_holo_light = 2131296336;

        public static final int vpi__bright_foreground_holo_dark = 2131296333;

        public static final int vpi__bright_foreground_holo_light = 2131296334;

        public static final int vpi__bright_foreground_inverse_holo_dark = 2131296337;

        public static final int vpi__bright_foreground_inverse_holo_light = 2131296338;

    }

    public static final class dimen {

        public static final int bd_wallet_back_width = 2131230747;

        public static final int bd_wallet_contact_name_width = 2131230723;

        public static final int ebpay_bt_height = 2131230754;

        public static final int ebpay_dialog_img_height = 2131230722;

        public static final int ebpay_dialog_img_width = 2131230721;

        public static final int ebpay_dialog_width = 2131230720;

        public static final int ebpay_dimen_20dp = 2131230752;

        public static final int ebpay_dimen_30dp = 2131230753;

        public static final int ebpay_fast_max_width = 2131230761;

        public static final int ebpay_key_height = 2131230760;

        public static final int ebpay_line_margin_10 = 2131230749;

        public static final int ebpay_line_margin_15 = 2131230750;

        public static final int ebpay_line_margin_20 = 2131230748;

        public static final int ebpay_logo_height = 2131230763;

        public static final int ebpay_logo_width = 2131230762;

        public static final int ebpay_text_size_12 = 2131230759;

        public static final int ebpay_text_size_15 = 2131230758;

        public static final int ebpay_text_size_18 = 2131230757;

        public static final int ebpay_text_size_25 = 2131230756;

        public static final int ebpay_title_heigth = 2131230751;

        public static final int ebpay_white_line_height = 2131230755;

        public static final int text_size_10_dp = 2131230736;

        public static final int text_size_10_sp = 2131230728;

        public static final int text_size_12_dp = 2131230737;

        public static final int text_size_12_sp = 2131230729;

        public static final int text_size_14_dp = 2131230738;

        public static final int text_size_14_sp = 2131230730;

        public static final int text_size_16_dp = 2131230739;

        public static final int text_size_16_sp = 2131230731;

        public static final int text_size_18_dp = 2131230740;

        public static final int text_size_18_sp = 2131230732;

        public static final int text_size_20_dp = 2131230741;

        public static final int text_size_20_sp = 2131230733;

        public static final int text_size_22_dp = 2131230742;

        public static final int text_size_22_sp = 2131230734;

        public static final int text_size_24_dp = 2131230743;

        public static final int text_size_24_sp = 2131230735;

        public static final int text_size_26_dp = 2131230744;

        public static final int text_size_36_dp = 2131230745;

        public static final int text_size_40_dp = 2131230746;

        public static final int text_size_6_dp = 2131230725;

        public static final int text_size_8_dp = 2131230727;

        public static final int text_size_8_sp = 2131230726;

        public static final int titlebar_text_size = 2131230724;

    }

    public static final class drawable {
        public static final int app_icon = 0x7f020000;

        public static final int bd_91_logo_selector = 0x7f020001;

        public static final int bd_91_logon_normal = 0x7f020002;

        public static final int bd_91_logon_pressed = 0x7f020003;

        public static final int bd_bridetra_logo_normal = 0x7f020004;

        public static final int bd_bridetra_logo_pressed = 0x7f020005;

        public static final int bd_bridetra_logo_selector = 0x7f020006;

        public static final int bd_try_play_icon = 0x7f020007;

        public static final int bd_try_play_noral = 0x7f020008;

        public static final int bd_try_play_pressed = 0x7f020009;

        public static final int bd_try_play_selector = 0x7f02000a;

        public static final int bd_wallet_action_bar_back_normal = 0x7f02000b;

        public static final int bd_wallet_action_bar_back_pressed = 0x7f02000c;

        public static final int bd_wallet_arrow_down = 0x7f02000d;

        public static final int bd_wallet_arrow_up = 0x7f02000e;

        public static final int bd_wallet_bottom_1 = 0x7f02000f;

        public static final int bd_wallet_bottom_1_hover = 0x7f020010;

        public static final int bd_wallet_bottom_1_none = 0x7f020011;

        public static final int bd_wallet_fp_bg_input_normal = 0x7f020012;

        public static final int bd_wallet_fp_bg_input_tip = 0x7f020013;

        public static final int bd_wallet_fp_delete = 0x7f020014;

        public static final int bd_wallet_fp_delete_normal = 0x7f020015;

        public static final int bd_wallet_fp_delete_pressed = 0x7f020016;

        public static final int bd_wallet_info = 0x7f020017;

        public static final int bd_wallet_info_btn_selector = 0x7f020018;

        public static final int bd_wallet_info_hover = 0x7f020019;

        public static final int bd_wallet_neg_btn_bg = 0x7f02001a;

        public static final int bd_wallet_neg_btn_normal = 0x7f02001b;

        public static final int bd_wallet_neg_btn_pressed = 0x7f02001c;

        public static final int bd_wallet_tab_bar_bg = 0x7f02001d;

        public static final int data = 0x7f02001e;

        public static final int dk_account_manager_bottom_selector = 0x7f02001f;

        public static final int dk_account_manager_middle_selector = 0x7f020020;

        public static final int dk_account_manager_top_selector = 0x7f020021;

        public static final int dk_back_icon_selector = 0x7f020022;

        public static final int dk_bd_privider_blue = 0x7f020023;

        public static final int dk_bg_ab = 0x7f020024;

        public static final int dk_bg_ab_recharge = 0x7f020025;

        public static final int dk_bg_accbar = 0x7f020026;

        public static final int dk_bg_account_manage = 0x7f020027;

        public static final int dk_bg_bottom = 0x7f020028;

        public static final int dk_bg_customer_question = 0x7f020029;

        public static final int dk_bg_dialog = 0x7f02002a;

        public static final int dk_bg_dialog_alert = 0x7f02002b;

        public static final int dk_bg_info_file = 0x7f02002c;

        public static final int dk_bg_kubi_engouth = 0x7f02002d;

        public static final int dk_bg_kubi_no_engouth = 0x7f02002e;

        public static final int dk_bg_list_record = 0x7f02002f;

        public static final int dk_bg_list_unfold = 0x7f020030;

        public static final int dk_bg_loading = 0x7f020031;

        public static final int dk_bg_other_pay = 0x7f020032;

        public static final int dk_bg_other_pay_press = 0x7f020033;

        public static final int dk_bg_pay_recommend = 0x7f020034;

        public static final int dk_bg_progress_loading = 0x7f020035;

        public static final int dk_bg_support_bank = 0x7f020036;

        public static final int dk_bg_tip_info = 0x7f020037;

        public static final int dk_bg_top = 0x7f020038;

        public static final int dk_border_ic_payment = 0x7f020039;

        public static final int dk_bottom_dialog = 0x7f02003a;

        public static final int dk_bottom_dialog_new = 0x7f02003b;

        public static final int dk_bottom_info_file = 0x7f02003c;

        public static final int dk_btn_01_normal = 0x7f02003d;

        public static final int dk_btn_01_pressed = 0x7f02003e;

        public static final int dk_btn_02_disable = 0x7f02003f;

        public static final int dk_btn_02_normal = 0x7f020040;

        public static final int dk_btn_02_pressed = 0x7f020041;

        public static final int dk_btn_baidu_login_normal = 0x7f020042;

        public static final int dk_btn_baidu_login_pressed = 0x7f020043;

        public static final int dk_btn_bank_normal = 0x7f020044;

        public static final int dk_btn_bank_pressed = 0x7f020045;

        public static final int dk_btn_big_normal = 0x7f020046;

        public static final int dk_btn_big_pressed = 0x7f020047;

        public static final int dk_btn_bookstore_02_normal = 0x7f020048;

        public static final int dk_btn_bookstore_02_pressed = 0x7f020049;

        public static final int dk_btn_credit_unbind_normal = 0x7f02004a;

        public static final int dk_btn_credit_unbind_pressed = 0x7f02004b;

        public static final int dk_btn_dialog_cancel_normal = 0x7f02004c;

        public static final int dk_btn_dialog_cancel_pressed = 0x7f02004d;

        public static final int dk_btn_dialog_getmsg_normal = 0x7f02004e;

        public static final int dk_btn_dialog_getmsg_pressed = 0x7f02004f;

        public static final int dk_btn_gray_account_focused = 0x7f020050;

        public static final int dk_btn_gray_account_normal = 0x7f020051;

        public static final int dk_btn_gray_account_pressed = 0x7f020052;

        public static final int dk_btn_gray_close_selector = 0x7f020053;

        public static final int dk_btn_pay_normal = 0x7f020054;

        public static final int dk_btn_pay_pressed = 0x7f020055;

        public static final int dk_btn_sina_login_normal = 0x7f020056;

        public static final int dk_btn_sina_login_pressed = 0x7f020057;

        public static final int dk_btn_small_01_dis = 0x7f020058;

        public static final int dk_btn_small_01_normal = 0x7f020059;

        public static final int dk_btn_small_01_pressed = 0x7f02005a;

        public static final int dk_btn_small_02_normal = 0x7f02005b;

        public static final int dk_btn_small_02_pressed = 0x7f02005c;

        public static final int dk_btn_small_blue_selector = 0x7f02005d;

        public static final int dk_btn_small_gray_selector = 0x7f02005e;

        public static final int dk_btn_yellow_normal = 0x7f02005f;

        public static final int dk_btn_yellow_pressed = 0x7f020060;

        public static final int dk_btn_yellow_recharge_focused = 0x7f020061;

        public static final int dk_btn_yellow_recharge_normal = 0x7f020062;

        public static final int dk_btn_yellow_recharge_pressed = 0x7f020063;

        public static final int dk_customer_tab_indicator = 0x7f020064;

        public static final int dk_customer_tab_text_selector = 0x7f020065;

        public static final int dk_divide_line = 0x7f020066;

        public static final int dk_divider = 0x7f020067;

        public static final int dk_divider_list_record = 0x7f020068;

        public static final int dk_divider_login_left = 0x7f020069;

        public static final int dk_divider_login_right = 0x7f02006a;

        public static final int dk_draw_btn_selector = 0x7f02006b;

        public static final int dk_draw_circle_100 = 0x7f02006c;

        public static final int dk_draw_circle_200 = 0x7f02006d;

        public static final int dk_draw_circle_300 = 0x7f02006e;

        public static final int dk_draw_circle_400 = 0x7f02006f;

        public static final int dk_draw_circle_500 = 0x7f020070;

        public static final int dk_draw_prize_first_frame = 0x7f020071;

        public static final int dk_draw_prize_second_frame = 0x7f020072;

        public static final int dk_edittext_selector = 0x7f020073;

        public static final int dk_editview_focused = 0x7f020074;

        public static final int dk_editview_normal = 0x7f020075;

        public static final int dk_editview_pay_focused = 0x7f020076;

        public static final int dk_editview_pay_normal = 0x7f020077;

        public static final int dk_editview_pay_wrong = 0x7f020078;

        public static final int dk_editview_wrong = 0x7f020079;

        public static final int dk_gamesdk_neterror_retrybtn_selector = 0x7f02007a;

        public static final int dk_gamesdk_orange_button_selector = 0x7f02007b;

        public static final int dk_gift_progressbar_style = 0x7f02007c;

        public static final int dk_gifts_item_downbutton = 0x7f02007d;

        public static final int dk_gifts_item_downbutton_press = 0x7f02007e;

        public static final int dk_gifts_item_downbutton_selector = 0x7f02007f;

        public static final int dk_gifts_item_timeout = 0x7f020080;

        public static final int dk_gifts_not_exist = 0x7f020081;

        public static final int dk_gifts_tips_bg = 0x7f020082;

        public static final int dk_gifts_tips_close = 0x7f020083;

        public static final int dk_gifts_tips_iv = 0x7f020084;

        public static final int dk_ic_ab_pressed = 0x7f020085;

        public static final int dk_ic_alipay_info = 0x7f020086;

        public static final int dk_ic_amont_warning = 0x7f020087;

        public static final int dk_ic_announcement = 0x7f020088;

        public static final int dk_ic_back_ab = 0x7f020089;

        public static final int dk_ic_back_ab_recharge_normal = 0x7f02008a;

        public static final int dk_ic_back_ab_recharge_pressed = 0x7f02008b;

        public static final int dk_ic_back_last = 0x7f02008c;

        public static final int dk_ic_back_normal = 0x7f02008d;

        public static final int dk_ic_back_press = 0x7f02008e;

        public static final int dk_ic_baidu = 0x7f02008f;

        public static final int dk_ic_baidu_gray = 0x7f020090;

        public static final int dk_ic_baidu_login_normal = 0x7f020091;

        public static final int dk_ic_baidu_login_pressed = 0x7f020092;

        public static final int dk_ic_cancel_ab_recharge_normal = 0x7f020093;

        public static final int dk_ic_cancel_ab_recharge_pressed = 0x7f020094;

        public static final int dk_ic_check_kubi_normal = 0x7f020095;

        public static final int dk_ic_check_kubi_pressed = 0x7f020096;

        public static final int dk_ic_check_off = 0x7f020097;

        public static final int dk_ic_check_off_2 = 0x7f020098;

        public static final int dk_ic_check_on = 0x7f020099;

        public static final int dk_ic_check_on_2 = 0x7f02009a;

        public static final int dk_ic_coins = 0x7f02009b;

        public static final int dk_ic_credit_card_bank_l = 0x7f02009c;

        public static final int dk_ic_credit_card_bank_p = 0x7f02009d;

        public static final int dk_ic_credit_card_code = 0x7f02009e;

        public static final int dk_ic_credit_card_date = 0x7f02009f;

        public static final int dk_ic_credit_card_tip = 0x7f0200a0;

        public static final int dk_ic_custom_divider = 0x7f0200a1;

        public static final int dk_ic_custom_tab_divider = 0x7f0200a2;

        public static final int dk_ic_dialog_close_normal = 0x7f0200a3;

        public static final int dk_ic_dialog_close_pressed = 0x7f0200a4;

        public static final int dk_ic_dialog_dot = 0x7f0200a5;

        public static final int dk_ic_dialog_dot_repeat = 0x7f0200a6;

        public static final int dk_ic_failed_list_record = 0x7f0200a7;

        public static final int dk_ic_failed_load = 0x7f0200a8;

        public static final int dk_ic_fold_normal = 0x7f0200a9;

        public static final int dk_ic_fold_pressed = 0x7f0200aa;

        public static final int dk_ic_generic_webview_error = 0x7f0200ab;

        public static final int dk_ic_iphone = 0x7f0200ac;

        public static final int dk_ic_item_bottom_normal = 0x7f0200ad;

        public static final int dk_ic_item_bottom_press = 0x7f0200ae;

        public static final int dk_ic_item_middle_normal = 0x7f0200af;

        public static final int dk_ic_item_middle_press = 0x7f0200b0;

        public static final int dk_ic_item_top_normal = 0x7f0200b1;

        public static final int dk_ic_item_top_press = 0x7f0200b2;

        public static final int dk_ic_list_unfold_off_normal = 0x7f0200b3;

        public static final int dk_ic_list_unfold_off_pressed = 0x7f0200b4;

        public static final int dk_ic_list_view_item = 0x7f0200b5;

        public static final int dk_ic_network_info = 0x7f0200b6;

        public static final int dk_ic_off_ab = 0x7f0200b7;

        public static final int dk_ic_off_normal = 0x7f0200b8;

        public static final int dk_ic_off_normal_2 = 0x7f0200b9;

        public static final int dk_ic_off_pressed = 0x7f0200ba;

        public static final int dk_ic_off_pressed_2 = 0x7f0200bb;

        public static final int dk_ic_other_pay_normal = 0x7f0200bc;

        public static final int dk_ic_other_pay_pressed = 0x7f0200bd;

        public static final int dk_ic_push_notify = 0x7f0200be;

        public static final int dk_ic_qq_login_normal = 0x7f0200bf;

        public static final int dk_ic_qq_login_pressed = 0x7f0200c0;

        public static final int dk_ic_recharge_no_recode = 0x7f0200c1;

        public static final int dk_ic_req_bind_phone = 0x7f0200c2;

        public static final int dk_ic_sina_login_normal = 0x7f0200c3;

        public static final int dk_ic_sina_login_pressed = 0x7f0200c4;

        public static final int dk_ic_submitted_list_record = 0x7f0200c5;

        public static final int dk_ic_succeed_list_record = 0x7f0200c6;

        public static final int dk_ic_tab_indicator_divider = 0x7f0200c7;

        public static final int dk_ic_tab_selected = 0x7f0200c8;

        public static final int dk_ic_tab_selected_focused = 0x7f0200c9;

        public static final int dk_ic_tab_selected_pressed = 0x7f0200ca;

        public static final int dk_ic_tab_unselected = 0x7f0200cb;

        public static final int dk_ic_tab_unselected_focused = 0x7f0200cc;

        public static final int dk_ic_tab_unselected_pressed = 0x7f0200cd;

        public static final int dk_ic_unfold_normal = 0x7f0200ce;

        public static final int dk_ic_unfold_pressed = 0x7f0200cf;

        public static final int dk_ic_user = 0x7f0200d0;

        public static final int dk_icon_bdpush = 0x7f0200d1;

        public static final int dk_icon_change_account = 0x7f0200d2;

        public static final int dk_icon_customer_normal = 0x7f0200d3;

        public static final int dk_icon_customer_press = 0x7f0200d4;

        public static final int dk_icon_forum_normal = 0x7f0200d5;

        public static final int dk_icon_forum_press = 0x7f0200d6;

        public static final int dk_icon_gifts_normal = 0x7f0200d7;

        public static final int dk_icon_gifts_press = 0x7f0200d8;

        public static final int dk_icon_item_arrow = 0x7f0200d9;

        public static final int dk_icon_loading = 0x7f0200da;

        public static final int dk_icon_loading1 = 0x7f0200db;

        public static final int dk_icon_loading_auto_login = 0x7f0200dc;

        public static final int dk_icon_message_normal = 0x7f0200dd;

        public static final int dk_icon_message_press = 0x7f0200de;

        public static final int dk_icon_modify_bind = 0x7f0200df;

        public static final int dk_icon_modify_pass = 0x7f0200e0;

        public static final int dk_icon_person = 0x7f0200e1;

        public static final int dk_icon_prefecture_normal = 0x7f0200e2;

        public static final int dk_icon_prefecture_press = 0x7f0200e3;

        public static final int dk_icon_recommend_normal = 0x7f0200e4;

        public static final int dk_icon_recommend_press = 0x7f0200e5;

        public static final int dk_icon_redpoint = 0x7f0200e6;

        public static final int dk_icon_safeupdate_normal = 0x7f0200e7;

        public static final int dk_icon_safeupdate_press = 0x7f0200e8;

        public static final int dk_icon_user_account_normal = 0x7f0200e9;

        public static final int dk_icon_user_account_press = 0x7f0200ea;

        public static final int dk_icon_user_identify = 0x7f0200eb;

        public static final int dk_image_btn_fold = 0x7f0200ec;

        public static final int dk_image_btn_unfold = 0x7f0200ed;

        public static final int dk_img_91 = 0x7f0200ee;

        public static final int dk_img_baifu = 0x7f0200ef;

        public static final int dk_img_caifutong = 0x7f0200f0;

        public static final int dk_img_chongzhika = 0x7f0200f1;

        public static final int dk_img_credit = 0x7f0200f2;

        public static final int dk_img_kubi = 0x7f0200f3;

        public static final int dk_img_mo9 = 0x7f0200f4;

        public static final int dk_img_yinhangka = 0x7f0200f5;

        public static final int dk_img_youxika = 0x7f0200f6;

        public static final int dk_img_zhifubao = 0x7f0200f7;

        public static final int dk_lan2_loggin_bottom_dialog_new = 0x7f0200f8;

        public static final int dk_lan2_loggin_top_dialog_new = 0x7f0200f9;

        public static final int dk_lan2_shadow_file = 0x7f0200fa;

        public static final int dk_landscape_bg_info = 0x7f0200fb;

        public static final int dk_list_unfold_selector = 0x7f0200fc;

        public static final int dk_loading_progress = 0x7f0200fd;

        public static final int dk_loading_progress_auto_login = 0x7f0200fe;

        public static final int dk_login_btn_selector = 0x7f0200ff;

        public static final int dk_login_checkbox_selector = 0x7f020100;

        public static final int dk_login_checkbox_selector_2 = 0x7f020101;

        public static final int dk_login_user_name = 0x7f020102;

        public static final int dk_login_user_password = 0x7f020103;

        public static final int dk_logo = 0x7f020104;

        public static final int dk_logo_actionbar = 0x7f020105;

        public static final int dk_logo_baidu = 0x7f020106;

        public static final int dk_logo_pay = 0x7f020107;

        public static final int dk_message_footer_progressbar = 0x7f020108;

        public static final int dk_message_line = 0x7f020109;

        public static final int dk_message_nomessage = 0x7f02010a;

        public static final int dk_messagearrows = 0x7f02010b;

        public static final int dk_middle_dialog = 0x7f02010c;

        public static final int dk_payment_activity_bg = 0x7f02010d;

        public static final int dk_payment_activity_dialog_bg = 0x7f02010e;

        public static final int dk_payment_activity_image = 0x7f02010f;

        public static final int dk_payment_activity_line = 0x7f020110;

        public static final int dk_payment_amount_no_selected_bg = 0x7f020111;

        public static final int dk_payment_amount_selected_bg = 0x7f020112;

        public static final int dk_payment_bottom_dialog_bg = 0x7f020113;

        public static final int dk_payment_btn_bank_selector = 0x7f020114;

        public static final int dk_payment_btn_card_big_selector = 0x7f020115;

        public static final int dk_payment_btn_close_selector = 0x7f020116;

        public static final int dk_payment_btn_close_selector_2 = 0x7f020117;

        public static final int dk_payment_btn_orange_selector = 0x7f020118;

        public static final int dk_payment_btn_other_selector = 0x7f020119;

        public static final int dk_payment_btn_pay_selector = 0x7f02011a;

        public static final int dk_payment_btn_retry_selector = 0x7f02011b;

        public static final int dk_payment_checkbox_kubi_selector = 0x7f02011c;

        public static final int dk_payment_dialog_cancel_selector = 0x7f02011d;

        public static final int dk_payment_dialog_close_selector = 0x7f02011e;

        public static final int dk_payment_dialog_dot_bg = 0x7f02011f;

        public static final int dk_payment_dialog_getmsg_selector = 0x7f020120;

        public static final int dk_payment_dialog_unbind_selector = 0x7f020121;

        public static final int dk_payment_edittext_selector = 0x7f020122;

        public static final int dk_phone_icon = 0x7f020123;

        public static final int dk_pop_bg = 0x7f020124;

        public static final int dk_privde_blue = 0x7f020125;

        public static final int dk_pro_shadow_file = 0x7f020126;

        public static final int dk_progress_loading = 0x7f020127;

        public static final int dk_regist_btn_selector = 0x7f020128;

        public static final int dk_register_btn_selector = 0x7f020129;

        public static final int dk_register_phone_btn_selector = 0x7f02012a;

        public static final int dk_rotary_bg = 0x7f02012b;

        public static final int dk_rotary_buttom = 0x7f02012c;

        public static final int dk_rotary_circle = 0x7f02012d;

        public static final int dk_rotary_pointer = 0x7f02012e;

        public static final int dk_rotary_shade = 0x7f02012f;

        public static final int dk_rotary_start_nomal = 0x7f020130;

        public static final int dk_rotary_start_pressed = 0x7f020131;

        public static final int dk_rotary_text_bg = 0x7f020132;

        public static final int dk_scrollbar = 0x7f020133;

        public static final int dk_scrollbar_gray = 0x7f020134;

        public static final int dk_selector_info = 0x7f020135;

        public static final int dk_shadow_file = 0x7f020136;

        public static final int dk_stat_sys_download = 0x7f020137;

        public static final int dk_stat_sys_download_anim0 = 0x7f020138;

        public static final int dk_stat_sys_download_anim1 = 0x7f020139;

        public static final int dk_stat_sys_download_anim2 = 0x7f02013a;

        public static final int dk_stat_sys_download_anim3 = 0x7f02013b;

        public static final int dk_stat_sys_download_anim4 = 0x7f02013c;

        public static final int dk_stat_sys_download_anim5 = 0x7f02013d;

        public static final int dk_suspension_btn_left_selector = 0x7f02013e;

        public static final int dk_suspension_btn_right_selector = 0x7f02013f;

        public static final int dk_suspension_customer_selector = 0x7f020140;

        public static final int dk_suspension_forum_selector = 0x7f020141;

        public static final int dk_suspension_gifts_selector = 0x7f020142;

        public static final int dk_suspension_left_window_normal = 0x7f020143;

        public static final int dk_suspension_left_window_pressed = 0x7f020144;

        public static final int dk_suspension_message_selector = 0x7f020145;

        public static final int dk_suspension_prefecture_selector = 0x7f020146;

        public static final int dk_suspension_recommend_selector = 0x7f020147;

        public static final int dk_suspension_right_window_normal = 0x7f020148;

        public static final int dk_suspension_right_window_pressed = 0x7f020149;

        public static final int dk_suspension_safeupdate_selector = 0x7f02014a;

        public static final int dk_suspension_text_color_selector = 0x7f02014b;

        public static final int dk_suspension_user_account_selector = 0x7f02014c;

        public static final int dk_suspension_window_bg_left = 0x7f02014d;

        public static final int dk_suspension_window_bg_left_hint = 0x7f02014e;

        public static final int dk_suspension_window_bg_left_visitor = 0x7f02014f;

        public static final int dk_suspension_window_bg_right = 0x7f020150;

        public static final int dk_suspension_window_bg_right_hint = 0x7f020151;

        public static final int dk_suspension_window_bg_right_visitor = 0x7f020152;

        public static final int dk_suspension_window_normal = 0x7f020153;

        public static final int dk_suspension_window_normal_hint = 0x7f020154;

        public static final int dk_suspension_window_trans = 0x7f020155;

        public static final int dk_suspension_window_visitor_hint = 0x7f020156;

        public static final int dk_thirdparty_login_baidu = 0x7f020157;

        public static final int dk_thirdparty_login_baidu_selector = 0x7f020158;

        public static final int dk_thirdparty_login_qq = 0x7f020159;

        public static final int dk_thirdparty_login_xinlang = 0x7f02015a;

        public static final int dk_thirdparty_login_xinlang_selector = 0x7f02015b;

        public static final int dk_title_back_selector = 0x7f02015c;

        public static final int dk_top_dialog = 0x7f02015d;

        public static final int dk_top_dialog_new = 0x7f02015e;

        public static final int dk_transparent = 0x7f02015f;

        public static final int dk_user_auto_login_change_user_btn_normal = 0x7f020160;

        public static final int dk_user_auto_login_change_user_btn_pressed = 0x7f020161;

        public static final int dk_user_auto_login_change_user_image = 0x7f020162;

        public static final int dk_user_auto_login_change_user_selector = 0x7f020163;

        public static final int dk_user_auto_login_dk_icon = 0x7f020164;

        public static final int dk_user_fastcharge_back2game_selector = 0x7f020165;

        public static final int dk_user_fastcharge_back_selector = 0x7f020166;

        public static final int dk_user_login_blue_normal = 0x7f020167;

        public static final int dk_user_login_blue_pressed = 0x7f020168;

        public static final int dk_user_login_blue_selector = 0x7f020169;

        public static final int dk_user_login_dialog_icon = 0x7f02016a;

        public static final int dk_user_login_line = 0x7f02016b;

        public static final int dk_user_login_orange_normal = 0x7f02016c;

        public static final int dk_user_login_orange_pressed = 0x7f02016d;

        public static final int dk_user_login_orange_selector = 0x7f02016e;

        public static final int dk_user_name_icon = 0x7f02016f;

        public static final int dk_user_psw_icon = 0x7f020170;

        public static final int dk_user_register_gray_selector = 0x7f020171;

        public static final int dk_user_register_grey_normal = 0x7f020172;

        public static final int dk_user_register_grey_pressed = 0x7f020173;

        public static final int dk_user_register_grey_selector = 0x7f020174;

        public static final int ebay_bond_card_item_selected = 0x7f020175;

        public static final int ebpay__indicator_arrow = 0x7f020176;

        public static final int ebpay_arrow_collapse_order = 0x7f020177;

        public static final int ebpay_arrow_expand_order = 0x7f020178;

        public static final int ebpay_bg_account = 0x7f020179;

        public static final int ebpay_bg_check_box = 0x7f02017a;

        public static final int ebpay_bg_check_box_seletor = 0x7f02017b;

        public static final int ebpay_bg_checkbox_seletor = 0x7f02017c;

        public static final int ebpay_bg_clear_selector = 0x7f02017d;

        public static final int ebpay_bg_confrim_selector = 0x7f02017e;

        public static final int ebpay_black_point_in_pwd = 0x7f02017f;

        public static final int ebpay_broken_line = 0x7f020180;

        public static final int ebpay_bt_close_selector = 0x7f020181;

        public static final int ebpay_circular_bg2 = 0x7f020182;

        public static final int ebpay_clear_normal = 0x7f020183;

        public static final int ebpay_clear_pressed = 0x7f020184;

        public static final int ebpay_close_normal = 0x7f020185;

        public static final int ebpay_close_pressed = 0x7f020186;

        public static final int ebpay_dash_btn_selector = 0x7f020187;

        public static final int ebpay_dashed_shape_normal = 0x7f020188;

        public static final int ebpay_dashed_shape_press = 0x7f020189;

        public static final int ebpay_edit_text_view_bg = 0x7f02018a;

        public static final int ebpay_help_cvv = 0x7f02018b;

        public static final int ebpay_help_date = 0x7f02018c;

        public static final int ebpay_ic_logo = 0x7f02018d;

        public static final int ebpay_info_dialog_bg = 0x7f02018e;

        public static final int ebpay_input_box = 0x7f02018f;

        public static final int ebpay_list_selector = 0x7f020190;

        public static final int ebpay_loading = 0x7f020191;

        public static final int ebpay_loading_img = 0x7f020192;

        public static final int ebpay_order_bg = 0x7f020193;

        public static final int ebpay_order_bottom_line = 0x7f020194;

        public static final int ebpay_password_bg = 0x7f020195;

        public static final int ebpay_passzhifu = 0x7f020196;

        public static final int ebpay_pwdpay_banklist_bg = 0x7f020197;

        public static final int ebpay_pwdpay_down_selector = 0x7f020198;

        public static final int ebpay_pwdpay_item_bg_down = 0x7f020199;

        public static final int ebpay_pwdpay_item_bg_up = 0x7f02019a;

        public static final int ebpay_pwdpay_middle_selector = 0x7f02019b;

        public static final int ebpay_pwdpay_up_selector = 0x7f02019c;

        public static final int ebpay_result_fail = 0x7f02019d;

        public static final int ebpay_result_success = 0x7f02019e;

        public static final int ebpay_shape_scrollbar = 0x7f02019f;

        public static final int ebpay_six_no_bg_left = 0x7f0201a0;

        public static final int ebpay_six_no_bg_midle = 0x7f0201a1;

        public static final int ebpay_six_no_bg_right = 0x7f0201a2;

        public static final int ebpay_title_back_selector = 0x7f0201a3;

        public static final int ebpay_title_btn_selector = 0x7f0201a4;

        public static final int ebpay_title_v_line = 0x7f0201a5;

        public static final int ic_launcher = 0x7f0201a6;

        public static final int icon = 0x7f0201a7;

        public static final int simple_notification_icon = 0x7f0201a8;
    }


    public static final class id {
        public static final int account_layout = 2131165714;

        public static final int account_name = 2131165715;

        public static final int account_verifycode_layout = 2131165208;

        public static final int add_new_card = 2131165759;

        public static final int assist_tv = 2131165711;

        public static final int bank_bg_layout = 2131165799;

        public static final int bd_account_input_edit = 2131165204;

        public static final int bd_account_pop_fold_unfold = 2131165206;

        public static final int bd_account_pop_fold_unfold_container = 2131165205;

        public static final int bd_btn_forgot_pwd = 2131165216;

        public static final int bd_btn_login = 2131165217;

        public static final int bd_btn_register = 2131165219;

        public static final int bd_btn_register_phone = 2131165218;

        public static final int bd_login_phone_register_divider = 2131165221;

        public static final int bd_login_thirdparty_91 = 2131165223;

        public static final int bd_login_thirdparty_bridetra = 2131165222;

        public static final int bd_pwd_input_edit = 2131165207;

        public static final int bd_try_play = 2131165220;

        public static final int bd_user_login_checkbox = 2131165215;

        public static final int bd_verify_input_login_baidu = 2131165213;

        public static final int bd_verify_input_login_baidu_edit = 2131165210;

        public static final int bd_verifycode_img = 2131165212;

        public static final int bind_account_line = 2131165295;

        public static final int bookstore_contentview = 2131165340;

        public static final int btn_Login_or_reg = 2131165824;

        public static final int btn_close = 2131165796;

        public static final int btn_pay = 2131165804;

        public static final int card_area = 2131165722;

        public static final int card_area_line = 2131165721;

        public static final int card_clear = 2131165724;

        public static final int card_img = 2131165790;

        public static final int card_layout = 2131165806;

        public static final int card_name = 2131165720;

        public static final int card_name_area = 2131165719;

        public static final int cards_area = 2131165718;

        public static final int change_account = 2131165716;

        public static final int contact_area = 2131165747;

        public static final int content_layout = 2131165709;

        public static final int content_with_list_layout = 2131165713;

        public static final int content_with_scroll = 2131165708;

        public static final int cust_webview = 2131165789;

        public static final int cvv2_area = 2131165735;

        public static final int cvv2_area_line = 2131165734;

        public static final int cvv_tip_img = 2131165737;

        public static final int dK_adaper_item_delete = 2131165639;

        public static final int dK_adaper_item_delete_container = 2131165638;

        public static final int data_area_line = 2131165729;

        public static final int date_tip_img = 2131165733;

        public static final int dialog_baidu_service_phone = 2131165769;

        public static final int dialog_bank_service_phone = 2131165768;

        public static final int dialog_btns = 2131165763;

        public static final int dialog_content = 2131165767;

        public static final int dialog_content_layout = 2131165762;

        public static final int dialog_image = 2131165770;

        public static final int dialog_image_tip = 2131165771;

        public static final int dialog_msg = 2131165777;

        public static final int dialog_tip = 2131165766;

        public static final int dialog_title = 2131165760;

        public static final int dialog_title_close = 2131165761;

        public static final int dk_91_account_input_edit = 2131165236;

        public static final int dk_91_account_login = 2131165235;

        public static final int dk_91_account_pop_fold_unfold = 2131165238;

        public static final int dk_91_account_pop_fold_unfold_container = 2131165237;

        public static final int dk_91_btn_forgot_pwd = 2131165241;

        public static final int dk_91_btn_login = 2131165242;

        public static final int dk_91_pwd_input_edit = 2131165239;

        public static final int dk_91_user_login_checkbox = 2131165240;

        public static final int dk_91pay_button = 2131165266;

        public static final int dk_91pay_less = 2131165267;

        public static final int dk_91pay_order_count = 2131165265;

        public static final int dk_91pay_order_count_text = 2131165264;

        public static final int dk_91pay_present_count = 2131165263;

        public static final int dk_91pay_present_count_text = 2131165262;

        public static final int dk_account_account_manager = 2131165290;

        public static final int dk_account_info_account_manager = 2131165286;

        public static final int dk_account_input_edit = 2131165227;

        public static final int dk_account_input_edit_login_baidu = 2131165451;

        public static final int dk_account_input_edit_register = 2131165253;

        public static final int dk_account_kubi_balance = 2131165292;

        public static final int dk_account_manager_check_new_pwd = 2131165329;

        public static final int dk_account_manager_new_pwd = 2131165328;

        public static final int dk_account_manager_pre_pwd = 2131165327;

        public static final int dk_account_pic = 2131165287;

        public static final int dk_account_pop_fold_unfold = 2131165229;

        public static final int dk_account_pop_fold_unfold_container = 2131165228;

        public static final int dk_account_type = 2131165280;

        public static final int dk_account_user_shodow = 2131165331;

        public static final int dk_adapter_item_textview = 2131165637;

        public static final int dk_alipay_amount_10 = 2131165491;

        public static final int dk_alipay_amount_100 = 2131165494;

        public static final int dk_alipay_amount_30 = 2131165492;

        public static final int dk_alipay_amount_50 = 2131165493;

        public static final int dk_alipay_btn_login = 2131165499;

        public static final int dk_alipay_layout_payment_mode = 2131165488;

        public static final int dk_alipay_layout_paymethod_alipay = 2131165486;

        public static final int dk_alipay_tv_card_number = 2131165495;

        public static final int dk_alipay_tv_tip_jinbiamount = 2131165496;

        public static final int dk_alipay_tv_tip_jinbiamount1 = 2131165497;

        public static final int dk_alipay_tv_tip_jinbiamount2 = 2131165498;

        public static final int dk_alipay_tv_tip_select_content = 2131165490;

        public static final int dk_alipay_tv_tip_select_title = 2131165489;

        public static final int dk_baidu_account_line = 2131165248;

        public static final int dk_baidu_account_text = 2131165247;

        public static final int dk_baidu_login = 2131165202;

        public static final int dk_bd_bind_phone = 2131165344;

        public static final int dk_bd_verify_get = 2131165211;

        public static final int dk_bd_verify_input = 2131165209;

        public static final int dk_bind_phone_91_get_verify_code_account_manager_modify_phone = 2131165318;

        public static final int dk_bind_phone_account_manager = 2131165301;

        public static final int dk_bind_phone_get_verify_code = 2131165634;

        public static final int dk_bind_phone_get_verify_code_account_manager = 2131165303;

        public static final int dk_bind_phone_get_verify_code_account_manager_modify_phone = 2131165316;

        public static final int dk_bind_phone_get_verify_code_account_manager_modify_phone_1 = 2131165323;

        public static final int dk_bind_phone_notice = 2131165312;

        public static final int dk_bind_phone_view = 2131165632;

        public static final int dk_btn_91_exchange = 2131165416;

        public static final int dk_btn_agreement_licence = 2131165256;

        public static final int dk_btn_bank_manage = 2131165543;

        public static final int dk_btn_bind_commit = 2131165636;

        public static final int dk_btn_bind_phone = 2131165630;

        public static final int dk_btn_bind_phone_later = 2131165631;

        public static final int dk_btn_commit = 2131165678;

        public static final int dk_btn_commit_account_manager = 2131165305;

        public static final int dk_btn_commit_modify_pwd = 2131165330;

        public static final int dk_btn_credit_card_pay = 2131165547;

        public static final int dk_btn_customer_retry = 2131165388;

        public static final int dk_btn_customer_type = 2131165358;

        public static final int dk_btn_dialog_back = 2131165595;

        public static final int dk_btn_dialog_cancel = 2131165596;

        public static final int dk_btn_forgot_pwd = 2131165232;

        public static final int dk_btn_game_card_pay = 2131165569;

        public static final int dk_btn_history_retry = 2131165274;

        public static final int dk_btn_intput_credit_pay = 2131165557;

        public static final int dk_btn_kubi_exchange = 2131165447;

        public static final int dk_btn_kubi_pay = 2131165611;

        public static final int dk_btn_login = 2131165233;

        public static final int dk_btn_next_step_account_manager_modify_phone = 2131165320;

        public static final int dk_btn_next_step_account_manager_modify_phone_1 = 2131165325;

        public static final int dk_btn_other_card_pay = 2131165516;

        public static final int dk_btn_payment_backtogame_webview = 2131165592;

        public static final int dk_btn_payment_retry = 2131165524;

        public static final int dk_btn_payment_retry_webview = 2131165590;

        public static final int dk_btn_prefecture_retry = 2131165341;

        public static final int dk_btn_question_detail_type = 2131165365;

        public static final int dk_btn_register = 2131165691;

        public static final int dk_btn_register_comm = 2131165258;

        public static final int dk_btn_register_phone = 2131165259;

        public static final int dk_btn_submit_question = 2131165380;

        public static final int dk_button_ok = 2131165425;

        public static final int dk_cancel = 2131165423;

        public static final int dk_check_pre_phone = 2131165311;

        public static final int dk_circle = 2131165349;

        public static final int dk_ck_kubi_pay_not_engouth = 2131165608;

        public static final int dk_close = 2131165251;

        public static final int dk_close_container = 2131165252;

        public static final int dk_custom_bottom = 2131165225;

        public static final int dk_custom_bottom0 = 2131165285;

        public static final int dk_custom_bottom1 = 2131165334;

        public static final int dk_custom_bottom2 = 2131165335;

        public static final int dk_custom_bottom3 = 2131165337;

        public static final int dk_custom_bottom4 = 2131165336;

        public static final int dk_custom_bottom5 = 2131165338;

        public static final int dk_custom_bottom6 = 2131165333;

        public static final int dk_custom_bottom_91 = 2131165243;

        public static final int dk_custom_bottom_other = 2131165234;

        public static final int dk_customer_page_indicator = 2131165675;

        public static final int dk_customer_service = 2131165671;

        public static final int dk_customer_touch_page = 2131165676;

        public static final int dk_debitcard_webview = 2131165588;

        public static final int dk_dialog_btn_bind_message = 2131165437;

        public static final int dk_dialog_btn_cancel = 2131165431;

        public static final int dk_dialog_btn_input_message = 2131165438;

        public static final int dk_dialog_btn_pay = 2131165440;

        public static final int dk_dialog_iv_close = 2131165428;

        public static final int dk_dialog_list_view_bind_credit = 2131165429;

        public static final int dk_dialog_tv_tip_code = 2131165439;

        public static final int dk_dialog_tv_tip_content = 2131165430;

        public static final int dk_dialog_tv_tip_title = 2131165427;

        public static final int dk_draw = 2131165348;

        public static final int dk_draw_desc = 2131165352;

        public static final int dk_draw_prize = 2131165535;

        public static final int dk_draw_prize_name_text_username = 2131165357;

        public static final int dk_draw_winner_1 = 2131165536;

        public static final int dk_draw_winner_bg = 2131165355;

        public static final int dk_draw_winner_bg_username = 2131165356;

        public static final int dk_draw_winner_show = 2131165534;

        public static final int dk_et_91gold_coin_amount = 2131165414;

        public static final int dk_et_bind_input_message = 2131165436;

        public static final int dk_et_bind_mobile_message = 2131165435;

        public static final int dk_et_card_number = 2131165567;

        public static final int dk_et_card_password = 2131165568;

        public static final int dk_et_credit_code = 2131165556;

        public static final int dk_et_credit_date = 2131165555;

        public static final int dk_et_credit_number = 2131165553;

        public static final int dk_et_credit_phone = 2131165554;

        public static final int dk_et_gold_coin_amount = 2131165445;

        public static final int dk_et_other_number = 2131165515;

        public static final int dk_et_submit_phone = 2131165385;

        public static final int dk_et_submit_question = 2131165384;

        public static final int dk_find_btn_by_service = 2131165422;

        public static final int dk_find_psw_by_msg = 2131165424;

        public static final int dk_find_psw_by_service = 2131165421;

        public static final int dk_frame_layout_progress = 2131165523;

        public static final int dk_get_old_91_verify = 2131165317;

        public static final int dk_get_old_bridetra_verify = 2131165314;

        public static final int dk_gifts_item_aborttext = 2131165403;

        public static final int dk_gifts_item_aborttime = 2131165404;

        public static final int dk_gifts_item_content = 2131165408;

        public static final int dk_gifts_item_contenttext = 2131165407;

        public static final int dk_gifts_item_iv = 2131165399;

        public static final int dk_gifts_item_leftcount = 2131165402;

        public static final int dk_gifts_item_lefttext = 2131165401;

        public static final int dk_gifts_item_name = 2131165400;

        public static final int dk_gifts_item_timeout = 2131165406;

        public static final int dk_gifts_item_tipbutton = 2131165405;

        public static final int dk_gifts_layout = 2131165386;

        public static final int dk_gifts_list = 2131165389;

        public static final int dk_gifts_not_exist = 2131165390;

        public static final int dk_gifts_not_exist_iv = 2131165391;

        public static final int dk_gifts_not_exist_tv = 2131165392;

        public static final int dk_gifts_progress = 2131165398;

        public static final int dk_gifts_tips = 2131165393;

        public static final int dk_gifts_tips_close = 2131165397;

        public static final int dk_gifts_tips_iv = 2131165395;

        public static final int dk_gifts_tips_layout = 2131165394;

        public static final int dk_gifts_tips_text = 2131165396;

        public static final int dk_grid_view_other = 2131165625;

        public static final int dk_grid_view_recommend = 2131165620;

        public static final int dk_head = 2131165201;

        public static final int dk_hint_sus_message = 2131165644;

        public static final int dk_hint_sus_safeupdate = 2131165666;

        public static final int dk_identify_confirm = 2131165310;

        public static final int dk_identify_name = 2131165308;

        public static final int dk_identify_notify = 2131165307;

        public static final int dk_identify_number = 2131165309;

        public static final int dk_image_view_divider = 2131165487;

        public static final int dk_image_view_divider_bottom = 2131165366;

        public static final int dk_image_view_divider_top = 2131165540;

        public static final int dk_image_view_flag = 2131165685;

        public static final int dk_image_view_scene = 2131165531;

        public static final int dk_item_ck_credit_bind = 2131165577;

        public static final int dk_item_dialog_tv_credit_name = 2131165578;

        public static final int dk_item_dialog_tv_credit_number = 2131165579;

        public static final int dk_item_tv_credit_bind = 2131165576;

        public static final int dk_iv_data_fail_load = 2131165276;

        public static final int dk_iv_fixed_other_pay = 2131165618;

        public static final int dk_iv_network_error = 2131165272;

        public static final int dk_iv_payment_back = 2131165573;

        public static final int dk_iv_payment_icon = 2131165584;

        public static final int dk_iv_payment_notice = 2131165604;

        public static final int dk_iv_sus_account = 2131165658;

        public static final int dk_iv_sus_customer = 2131165652;

        public static final int dk_iv_sus_forum = 2131165646;

        public static final int dk_iv_sus_gifts = 2131165655;

        public static final int dk_iv_sus_message = 2131165642;

        public static final int dk_iv_sus_prefecture = 2131165649;

        public static final int dk_iv_sus_recommend = 2131165661;

        public static final int dk_iv_sus_safeupdate = 2131165664;

        public static final int dk_iv_toast_user = 2131165448;

        public static final int dk_layout_91exchange_balance = 2131165410;

        public static final int dk_layout_all_content = 2131165525;

        public static final int dk_layout_amount_activity = 2131165529;

        public static final int dk_layout_amout_other_panel = 2131165512;

        public static final int dk_layout_amout_select_panel = 2131165566;

        public static final int dk_layout_aplipay_method = 2131165485;

        public static final int dk_layout_baidu_logo = 2131165361;

        public static final int dk_layout_bottom_logo = 2131165521;

        public static final int dk_layout_charge_card_list = 2131165562;

        public static final int dk_layout_common_title = 2131165373;

        public static final int dk_layout_credit_title = 2131165519;

        public static final int dk_layout_current_account = 2131165530;

        public static final int dk_layout_customer_header = 2131165672;

        public static final int dk_layout_customer_region = 2131165674;

        public static final int dk_layout_data_error = 2131165275;

        public static final int dk_layout_dialog_content = 2131165261;

        public static final int dk_layout_dialog_support_bank = 2131165432;

        public static final int dk_layout_dialog_tip_title = 2131165593;

        public static final int dk_layout_dialog_title = 2131165426;

        public static final int dk_layout_exchange_balance = 2131165441;

        public static final int dk_layout_fixed_other_pay_title = 2131165616;

        public static final int dk_layout_game_card_list = 2131165560;

        public static final int dk_layout_gen_error_webview = 2131165591;

        public static final int dk_layout_history_account = 2131165279;

        public static final int dk_layout_info = 2131165550;

        public static final int dk_layout_input_credit_card = 2131165552;

        public static final int dk_layout_kubi_pay_engough = 2131165609;

        public static final int dk_layout_kubi_pay_not_engough = 2131165606;

        public static final int dk_layout_line_feed_panel = 2131165513;

        public static final int dk_layout_link_credit_card = 2131165545;

        public static final int dk_layout_my_question_reply = 2131165378;

        public static final int dk_layout_net_error = 2131165271;

        public static final int dk_layout_net_error_webview = 2131165589;

        public static final int dk_layout_net_work_error = 2131165387;

        public static final int dk_layout_other_amount = 2131165514;

        public static final int dk_layout_other_credit_card = 2131165548;

        public static final int dk_layout_other_payment = 2131165509;

        public static final int dk_layout_other_title = 2131165517;

        public static final int dk_layout_pay_desc = 2131165504;

        public static final int dk_layout_payment_back = 2131165572;

        public static final int dk_layout_payment_desc = 2131165501;

        public static final int dk_layout_payment_dialog = 2131165260;

        public static final int dk_layout_payment_dialog_extend = 2131165597;

        public static final int dk_layout_payment_header = 2131165522;

        public static final int dk_layout_payment_mode = 2131165538;

        public static final int dk_layout_payment_notice = 2131165603;

        public static final int dk_layout_prefecture_header = 2131165339;

        public static final int dk_layout_progress = 2131165270;

        public static final int dk_layout_progress_account = 2131165332;

        public static final int dk_layout_progress_customer = 2131165673;

        public static final int dk_layout_progress_prefecture = 2131165343;

        public static final int dk_layout_progress_webview = 2131165587;

        public static final int dk_layout_question_common = 2131165374;

        public static final int dk_layout_question_detail = 2131165370;

        public static final int dk_layout_question_detail_type = 2131165364;

        public static final int dk_layout_question_list = 2131165368;

        public static final int dk_layout_question_submit = 2131165383;

        public static final int dk_layout_question_type = 2131165363;

        public static final int dk_layout_recharge_card_out = 2131165558;

        public static final int dk_layout_recharge_history = 2131165278;

        public static final int dk_layout_recharge_history_all = 2131165269;

        public static final int dk_layout_recharge_no_history = 2131165284;

        public static final int dk_layout_recommend_list = 2131165619;

        public static final int dk_layout_recommend_pay = 2131165612;

        public static final int dk_layout_security_desc = 2131165503;

        public static final int dk_layout_select_other_pay = 2131165621;

        public static final int dk_layout_support_bank = 2131165506;

        public static final int dk_layout_suspension_menu = 2131165640;

        public static final int dk_layout_top_charge_card = 2131165561;

        public static final int dk_layout_top_game_card = 2131165559;

        public static final int dk_layout_user_account = 2131165526;

        public static final int dk_list_view_bind_credit = 2131165546;

        public static final int dk_list_view_my_question = 2131165382;

        public static final int dk_list_view_question = 2131165369;

        public static final int dk_list_view_recharge_history = 2131165283;

        public static final int dk_loadingImageView = 2131165346;

        public static final int dk_login_bd = 2131165224;

        public static final int dk_login_bd_title = 2131165244;

        public static final int dk_login_body = 2131165203;

        public static final int dk_login_common_title = 2131165246;

        public static final int dk_login_dialog = 2131165686;

        public static final int dk_login_dialog_regist = 2131165689;

        public static final int dk_login_dialog_return = 2131165688;

        public static final int dk_login_dialog_username = 2131165687;

        public static final int dk_login_phone_register_divider = 2131165692;

        public static final int dk_login_remember_state = 2131165214;

        public static final int dk_login_sv = 2131165690;

        public static final int dk_login_thirdparty_baidu = 2131165693;

        public static final int dk_login_thirdparty_xinlang = 2131165694;

        public static final int dk_logo = 2131165695;

        public static final int dk_message_detail = 2131165459;

        public static final int dk_message_details_content = 2131165465;

        public static final int dk_message_details_source = 2131165464;

        public static final int dk_message_details_source_layout = 2131165462;

        public static final int dk_message_details_sourcetext = 2131165463;

        public static final int dk_message_details_time = 2131165461;

        public static final int dk_message_details_title = 2131165460;

        public static final int dk_message_footer_layout = 2131165472;

        public static final int dk_message_footer_progress = 2131165473;

        public static final int dk_message_footer_text = 2131165474;

        public static final int dk_message_item_arrows = 2131165471;

        public static final int dk_message_item_line = 2131165409;

        public static final int dk_message_item_overview = 2131165470;

        public static final int dk_message_item_time = 2131165469;

        public static final int dk_message_item_title = 2131165468;

        public static final int dk_message_layout = 2131165457;

        public static final int dk_message_list = 2131165458;

        public static final int dk_message_not_exist = 2131165466;

        public static final int dk_modify_bind_phone_account_manager = 2131165321;

        public static final int dk_modify_phone_pre_phone = 2131165313;

        public static final int dk_modify_pwd_account_manager = 2131165326;

        public static final int dk_msg_not_exist_iv = 2131165467;

        public static final int dk_new_verifycode_account_manager = 2131165324;

        public static final int dk_notify_parent = 2131165628;

        public static final int dk_other_account_line = 2131165250;

        public static final int dk_other_account_text = 2131165249;

        public static final int dk_other_login = 2131165226;

        public static final int dk_pay_info_draw = 2131165478;

        public static final int dk_pay_info_return = 2131165477;

        public static final int dk_pay_info_text = 2131165476;

        public static final int dk_pay_info_title = 2131165475;

        public static final int dk_pay_other_scroll_view = 2131165508;

        public static final int dk_payment_activity_content = 2131165482;

        public static final int dk_payment_activity_contentlayout = 2131165479;

        public static final int dk_payment_activity_iv = 2131165483;

        public static final int dk_payment_activity_line = 2131165481;

        public static final int dk_payment_activity_title = 2131165480;

        public static final int dk_payment_activity_tv = 2131165484;

        public static final int dk_payment_iv_close = 2131165575;

        public static final int dk_payment_title = 2131165571;

        public static final int dk_phone_edit = 2131165633;

        public static final int dk_phone_edit_account_manager = 2131165302;

        public static final int dk_phone_edit_account_manager_mofidy_phone = 2131165315;

        public static final int dk_phone_edit_account_manager_mofidy_phone_1 = 2131165322;

        public static final int dk_phone_number = 2131165419;

        public static final int dk_play = 2131165353;

        public static final int dk_pointer = 2131165350;

        public static final int dk_pre_verifycode_account_manager = 2131165319;

        public static final int dk_pwd_input_edit = 2131165230;

        public static final int dk_pwd_input_edit_login_baidu = 2131165452;

        public static final int dk_pwd_input_edit_register = 2131165254;

        public static final int dk_relative_layout_bottom_logo = 2131165500;

        public static final int dk_relative_layout_whole = 2131165539;

        public static final int dk_req_bind_phone_view = 2131165629;

        public static final int dk_return = 2131165354;

        public static final int dk_scroll = 2131165627;

        public static final int dk_scroll_view_card = 2131165563;

        public static final int dk_scroll_view_credit_input = 2131165551;

        public static final int dk_scroll_view_mode = 2131165537;

        public static final int dk_scroll_view_question_type = 2131165362;

        public static final int dk_scrollview = 2131165268;

        public static final int dk_tenpay_pay_btn = 2131165626;

        public static final int dk_text_foot = 2131165420;

        public static final int dk_text_head = 2131165418;

        public static final int dk_text_view_credit_pay_title = 2131165541;

        public static final int dk_text_view_other_credit_card = 2131165549;

        public static final int dk_text_view_other_pay = 2131165502;

        public static final int dk_text_view_pay_desc = 2131165505;

        public static final int dk_text_view_support_bank = 2131165507;

        public static final int dk_times = 2131165351;

        public static final int dk_titlebar_text = 2131165245;

        public static final int dk_tr_bind_account = 2131165296;

        public static final int dk_tr_change_account = 2131165300;

        public static final int dk_tr_modify_pass = 2131165294;

        public static final int dk_tv_account_history = 2131165293;

        public static final int dk_tv_account_title = 2131165289;

        public static final int dk_tv_bind_account = 2131165297;

        public static final int dk_tv_cp_91gold_coin = 2131165415;

        public static final int dk_tv_cp_gold_coin = 2131165446;

        public static final int dk_tv_current_account = 2131165527;

        public static final int dk_tv_data_fail_load = 2131165277;

        public static final int dk_tv_dialog_all_amount = 2131165598;

        public static final int dk_tv_dialog_content = 2131165434;

        public static final int dk_tv_dialog_good_price = 2131165599;

        public static final int dk_tv_dialog_is_not_pay = 2131165602;

        public static final int dk_tv_dialog_kubi_ratio = 2131165601;

        public static final int dk_tv_dialog_kubi_save = 2131165600;

        public static final int dk_tv_dialog_tip_info = 2131165594;

        public static final int dk_tv_dialog_tip_title = 2131165433;

        public static final int dk_tv_fixed_other_pay = 2131165617;

        public static final int dk_tv_history_account = 2131165281;

        public static final int dk_tv_history_kubi_balance = 2131165282;

        public static final int dk_tv_kubi_balance = 2131165528;

        public static final int dk_tv_kubi_pay_engouth = 2131165610;

        public static final int dk_tv_kubi_pay_not_engouth = 2131165607;

        public static final int dk_tv_last_payment_method = 2131165614;

        public static final int dk_tv_last_payment_title = 2131165613;

        public static final int dk_tv_loading_msg = 2131165347;

        public static final int dk_tv_merchandise_money = 2131165533;

        public static final int dk_tv_merchandise_name = 2131165532;

        public static final int dk_tv_my_question_reply = 2131165379;

        public static final int dk_tv_my_question_time = 2131165376;

        public static final int dk_tv_my_question_title = 2131165375;

        public static final int dk_tv_network_error = 2131165273;

        public static final int dk_tv_other_payment_activity_hint = 2131165624;

        public static final int dk_tv_other_payment_method = 2131165623;

        public static final int dk_tv_payment_activity_hint = 2131165580;

        public static final int dk_tv_payment_activity_image = 2131165582;

        public static final int dk_tv_payment_activity_text = 2131165581;

        public static final int dk_tv_payment_notice = 2131165605;

        public static final int dk_tv_payment_text = 2131165585;

        public static final int dk_tv_payment_title = 2131165622;

        public static final int dk_tv_private_none_question = 2131165381;

        public static final int dk_tv_question_detail_content = 2131165372;

        public static final int dk_tv_question_detail_title = 2131165371;

        public static final int dk_tv_question_number = 2131165359;

        public static final int dk_tv_question_status = 2131165377;

        public static final int dk_tv_question_title = 2131165360;

        public static final int dk_tv_recharge_date = 2131165684;

        public static final int dk_tv_recharge_money = 2131165679;

        public static final int dk_tv_recharge_order_id = 2131165682;

        public static final int dk_tv_recharge_state = 2131165683;

        public static final int dk_tv_recharge_type = 2131165681;

        public static final int dk_tv_recharge_unit = 2131165680;

        public static final int dk_tv_recommend_payment_activity_hint = 2131165615;

        public static final int dk_tv_rotate_label = 2131165586;

        public static final int dk_tv_sus_account = 2131165659;

        public static final int dk_tv_sus_customer = 2131165653;

        public static final int dk_tv_sus_forum = 2131165647;

        public static final int dk_tv_sus_gifts = 2131165656;

        public static final int dk_tv_sus_message = 2131165643;

        public static final int dk_tv_sus_prefecture = 2131165650;

        public static final int dk_tv_sus_recommend = 2131165662;

        public static final int dk_tv_sus_safeupdate = 2131165665;

        public static final int dk_tv_tip_91exchange_amount = 2131165412;

        public static final int dk_tv_tip_91exchange_rate = 2131165413;

        public static final int dk_tv_tip_91exchange_title = 2131165411;

        public static final int dk_tv_tip_bind_account = 2131165298;

        public static final int dk_tv_tip_card_info = 2131165570;

        public static final int dk_tv_tip_exchange_amount = 2131165443;

        public static final int dk_tv_tip_exchange_rate = 2131165444;

        public static final int dk_tv_tip_exchange_title = 2131165442;

        public static final int dk_tv_tip_kubi_pay_info = 2131165564;

        public static final int dk_tv_tip_other_select_title = 2131165565;

        public static final int dk_tv_tip_select_content = 2131165511;

        public static final int dk_tv_tip_select_link = 2131165544;

        public static final int dk_tv_tip_select_max_amount = 2131165520;

        public static final int dk_tv_tip_select_title = 2131165510;

        public static final int dk_tv_title = 2131165574;

        public static final int dk_tv_toast_user_account = 2131165449;

        public static final int dk_tv_toast_user_welcome = 2131165450;

        public static final int dk_tv_user_phone_title = 2131165291;

        public static final int dk_user_auto_login_btn = 2131165670;

        public static final int dk_user_auto_login_circle_progress = 2131165669;

        public static final int dk_user_auto_login_id_type = 2131165667;

        public static final int dk_user_auto_login_name = 2131165668;

        public static final int dk_user_base_info = 2131165288;

        public static final int dk_user_checkbox_register = 2131165255;

        public static final int dk_user_identify = 2131165306;

        public static final int dk_user_login_checkbox = 2131165231;

        public static final int dk_user_login_checkbox_login_baidu = 2131165456;

        public static final int dk_user_notify = 2131165299;

        public static final int dk_user_show_passord = 2131165257;

        public static final int dk_username_edit_text = 2131165677;

        public static final int dk_ver_code_bind_phone_edit = 2131165635;

        public static final int dk_verify_bind_phone_edit_account_manager = 2131165304;

        public static final int dk_verify_input_login_baidu = 2131165455;

        public static final int dk_verify_input_login_baidu_edit = 2131165453;

        public static final int dk_verifycode_img = 2131165454;

        public static final int dk_view_other_pay = 2131165518;

        public static final int dk_viewcontainer = 2131165345;

        public static final int dk_web_view_prefecture = 2131165342;

        public static final int ebpay_bank_area = 2131165726;

        public static final int ebpay_bank_area_line = 2131165725;

        public static final int ebpay_bank_name = 2131165728;

        public static final int ebpay_bank_name_id = 2131165188;

        public static final int ebpay_bank_tip = 2131165727;

        public static final int ebpay_bond_card_list_id = 2131165199;

        public static final int ebpay_card_no_id = 2131165186;

        public static final int ebpay_card_no_tip = 2131165723;

        public static final int ebpay_confirm_pay_pwd_id = 2131165196;

        public static final int ebpay_cvv2_id = 2131165187;

        public static final int ebpay_cvv2_tip = 2131165736;

        public static final int ebpay_dialog_content = 2131165775;

        public static final int ebpay_dialog_content_layout = 2131165774;

        public static final int ebpay_dialog_spare1 = 2131165776;

        public static final int ebpay_dialog_title = 2131165772;

        public static final int ebpay_dialog_title_close = 2131165773;

        public static final int ebpay_get_vcode_id = 2131165702;

        public static final int ebpay_id_card_tip = 2131165744;

        public static final int ebpay_identity_code_id = 2131165191;

        public static final int ebpay_identity_type_id = 2131165190;

        public static final int ebpay_message_vcode_id = 2131165701;

        public static final int ebpay_mobile_phone_id = 2131165192;

        public static final int ebpay_need_bind_card_id = 2131165193;

        public static final int ebpay_other_tip = 2131165780;

        public static final int ebpay_pay_pwd_id = 2131165195;

        public static final int ebpay_phone_tip = 2131165749;

        public static final int ebpay_protocol = 2131165754;

        public static final int ebpay_protocol_text = 2131165755;

        public static final int ebpay_repair_ture_name_id = 2131165194;

        public static final int ebpay_result_icon = 2131165778;

        public static final int ebpay_result_tip = 2131165779;

        public static final int ebpay_title_text = 2131165795;

        public static final int ebpay_true_name_id = 2131165189;

        public static final int ebpay_true_name_tip = 2131165740;

        public static final int ebpay_type_id = 2131165198;

        public static final int ebpay_valid_data_tip = 2131165731;

        public static final int ebpay_vcode_tip = 2131165700;

        public static final int ebpay_who_id = 2131165197;

        public static final int error_area = 2131165786;

        public static final int error_tip = 2131165752;

        public static final int forget_pwd = 2131165787;

        public static final int goods_name = 2131165803;

        public static final int horizontal = 2131165184;

        public static final int id_card = 2131165745;

        public static final int id_card_area = 2131165743;

        public static final int id_card_clear = 2131165746;

        public static final int id_card_line = 2131165742;

        public static final int inner_view = 2131165798;

        public static final int keyboardview = 2131165712;

        public static final int layout_bank_manage = 2131165542;

        public static final int layout_suspension_account = 2131165657;

        public static final int layout_suspension_customer = 2131165651;

        public static final int layout_suspension_forum = 2131165645;

        public static final int layout_suspension_gifts = 2131165654;

        public static final int layout_suspension_message = 2131165641;

        public static final int layout_suspension_prefecture = 2131165648;

        public static final int layout_suspension_recommend = 2131165660;

        public static final int layout_suspension_safeupdate = 2131165663;

        public static final int loading_progress_bar = 2131165697;

        public static final int lv_bond_card_list = 2131165758;

        public static final int menu_settings = 2131165826;

        public static final int message_vcode_area = 2131165699;

        public static final int mobile_phone_area = 2131165748;

        public static final int name_clear = 2131165741;

        public static final int negative_btn = 2131165764;

        public static final int next_btn = 2131165703;

        public static final int parent_panel = 2131165417;

        public static final int pay_amount = 2131165802;

        public static final int pay_amount_layout = 2131165801;

        public static final int pay_cancel = 2131165783;

        public static final int pay_success_bt = 2131165781;

        public static final int phone_tip_img = 2131165750;

        public static final int positive_btn = 2131165765;

        public static final int protocol_area = 2131165753;

        public static final int pwdInputBox = 2131165785;

        public static final int pwd_bg = 2131165800;

        public static final int pwd_done = 2131165788;

        public static final int pwd_input = 2131165821;

        public static final int pwd_iv_1 = 2131165810;

        public static final int pwd_iv_2 = 2131165812;

        public static final int pwd_iv_3 = 2131165814;

        public static final int pwd_iv_4 = 2131165816;

        public static final int pwd_iv_5 = 2131165818;

        public static final int pwd_iv_6 = 2131165820;

        public static final int pwd_tip = 2131165784;

        public static final int pwd_warp1 = 2131165809;

        public static final int pwd_warp2 = 2131165811;

        public static final int pwd_warp3 = 2131165813;

        public static final int pwd_warp4 = 2131165815;

        public static final int pwd_warp5 = 2131165817;

        public static final int pwd_warp6 = 2131165819;

        public static final int relative_payment_card = 2131165583;

        public static final int root_view = 2131165705;

        public static final int scrollView1 = 2131165797;

        public static final int select_pay_card = 2131165757;

        public static final int select_paytype_bt = 2131165782;

        public static final int sms_code_line = 2131165751;

        public static final int sub_title = 2131165717;

        public static final int submit_btn = 2131165710;

        public static final int tip_bottom_right = 2131165704;

        public static final int tip_center_left = 2131165756;

        public static final int tip_content = 2131165808;

        public static final int tip_list_layout = 2131165805;

        public static final int tip_top_left = 2131165698;

        public static final int tip_type = 2131165807;

        public static final int title_back = 2131165825;

        public static final int title_bar = 2131165706;

        public static final int title_bar_logo = 2131165822;

        public static final int title_bar_right_img = 2131165823;

        public static final int true_name_area = 2131165739;

        public static final int tv_bank_name = 2131165792;

        public static final int tv_card_name = 2131165791;

        public static final int tv_card_no = 2131165793;

        public static final int tv_customer_number = 2131165367;

        public static final int tv_selected = 2131165794;

        public static final int user_area = 2131165738;

        public static final int userloginroot = 2131165200;

        public static final int valid_data = 2131165732;

        public static final int valid_date_area = 2131165730;

        public static final int vertical = 2131165185;

        public static final int welcome_page = 2131165696;

        public static final int wrap = 2131165707;

    }

    public static final class layout {
        public static final int bd_user_login = 0x7f030000;

        public static final int bd_user_login_header = 0x7f030001;

        public static final int bd_user_login_header_landscape = 0x7f030002;

        public static final int bd_user_login_landscape = 0x7f030003;

        public static final int bd_user_register = 0x7f030004;

        public static final int bd_user_register_landscape = 0x7f030005;

        public static final int dk_91payment_dialog_landscape = 0x7f030006;

        public static final int dk_91payment_dialog_port = 0x7f030007;

        public static final int dk_account_manager = 0x7f030008;

        public static final int dk_account_manager_landscape = 0x7f030009;

        public static final int dk_baidu_fix_psw = 0x7f03000a;

        public static final int dk_baidu_forget_psw = 0x7f03000b;

        public static final int dk_baidu_forget_psw_landscape = 0x7f03000c;

        public static final int dk_bd_bind_phone = 0x7f03000d;

        public static final int dk_common_progress = 0x7f03000e;

        public static final int dk_container = 0x7f03000f;

        public static final int dk_custom_progress = 0x7f030010;

        public static final int dk_draw_dialog = 0x7f030011;

        public static final int dk_draw_dialog_landscape = 0x7f030012;

        public static final int dk_draw_winner = 0x7f030013;

        public static final int dk_draw_winner_landscape = 0x7f030014;

        public static final int dk_fragment_common_item_port = 0x7f030015;

        public static final int dk_fragment_common_item_title = 0x7f030016;

        public static final int dk_fragment_common_item_type = 0x7f030017;

        public static final int dk_fragment_common_landscape = 0x7f030018;

        public static final int dk_fragment_common_portrait = 0x7f030019;

        public static final int dk_fragment_private_item_title = 0x7f03001a;

        public static final int dk_fragment_private_landscape = 0x7f03001b;

        public static final int dk_fragment_private_portrait = 0x7f03001c;

        public static final int dk_fragment_submit_landscape = 0x7f03001d;

        public static final int dk_fragment_submit_portrait = 0x7f03001e;

        public static final int dk_gifts_landscape = 0x7f03001f;

        public static final int dk_gifts_lv_item_landscape = 0x7f030020;

        public static final int dk_gifts_lv_item_portrait = 0x7f030021;

        public static final int dk_gifts_portrait = 0x7f030022;

        public static final int dk_layout_91_exchange_nofix_landscape = 0x7f030023;

        public static final int dk_layout_91_exchange_nofix_portrait = 0x7f030024;

        public static final int dk_layout_dialog = 0x7f030025;

        public static final int dk_layout_dialog_bind_landscape = 0x7f030026;

        public static final int dk_layout_dialog_bind_portrait = 0x7f030027;

        public static final int dk_layout_dialog_credit_landscape = 0x7f030028;

        public static final int dk_layout_dialog_credit_portrait = 0x7f030029;

        public static final int dk_layout_dialog_landscape = 0x7f03002a;

        public static final int dk_layout_dialog_mobile_landscape = 0x7f03002b;

        public static final int dk_layout_dialog_mobile_portrait = 0x7f03002c;

        public static final int dk_layout_kubi_exchange_landscape = 0x7f03002d;

        public static final int dk_layout_kubi_exchange_portrait = 0x7f03002e;

        public static final int dk_layout_toast_view = 0x7f03002f;

        public static final int dk_login_baidu = 0x7f030030;

        public static final int dk_login_baidu_landscape = 0x7f030031;

        public static final int dk_message_landscape = 0x7f030032;

        public static final int dk_message_lv_item_landscape = 0x7f030033;

        public static final int dk_message_lv_item_port = 0x7f030034;

        public static final int dk_message_portrait = 0x7f030035;

        public static final int dk_message_refresh_footer = 0x7f030036;

        public static final int dk_pay_info_dialog = 0x7f030037;

        public static final int dk_pay_info_dialog_landscape = 0x7f030038;

        public static final int dk_payment_activity_content_landscape = 0x7f030039;

        public static final int dk_payment_activity_content_portrait = 0x7f03003a;

        public static final int dk_payment_alipay_amountchoose = 0x7f03003b;

        public static final int dk_payment_asyn_card_landscape = 0x7f03003c;

        public static final int dk_payment_asyn_card_portrait = 0x7f03003d;

        public static final int dk_payment_bottom = 0x7f03003e;

        public static final int dk_payment_centre = 0x7f03003f;

        public static final int dk_payment_centre_landscape = 0x7f030040;

        public static final int dk_payment_centre_portrait = 0x7f030041;

        public static final int dk_payment_credit_bind_landscape = 0x7f030042;

        public static final int dk_payment_credit_bind_portrait = 0x7f030043;

        public static final int dk_payment_credit_input_landscape = 0x7f030044;

        public static final int dk_payment_credit_input_portrait = 0x7f030045;

        public static final int dk_payment_game_card = 0x7f030046;

        public static final int dk_payment_game_card_landscape = 0x7f030047;

        public static final int dk_payment_header = 0x7f030048;

        public static final int dk_payment_item_credit_bind = 0x7f030049;

        public static final int dk_payment_item_dialog_bind = 0x7f03004a;

        public static final int dk_payment_item_game_amount = 0x7f03004b;

        public static final int dk_payment_item_game_card = 0x7f03004c;

        public static final int dk_payment_layout_activity_hint = 0x7f03004d;

        public static final int dk_payment_layout_card = 0x7f03004e;

        public static final int dk_payment_layout_debitcard = 0x7f03004f;

        public static final int dk_payment_layout_dialog = 0x7f030050;

        public static final int dk_payment_layout_dialog_extend = 0x7f030051;

        public static final int dk_payment_layout_dialog_landscape = 0x7f030052;

        public static final int dk_payment_layout_dialog_portrait = 0x7f030053;

        public static final int dk_payment_layout_panel_landscape = 0x7f030054;

        public static final int dk_payment_layout_panel_potrait = 0x7f030055;

        public static final int dk_payment_tenpay = 0x7f030056;

        public static final int dk_payment_tenpay_landscape = 0x7f030057;

        public static final int dk_register_agreement_document = 0x7f030058;

        public static final int dk_register_agreement_document_landscape = 0x7f030059;

        public static final int dk_req_bind_phone = 0x7f03005a;

        public static final int dk_req_bind_phone_landscape = 0x7f03005b;

        public static final int dk_simple_adapter_item = 0x7f03005c;

        public static final int dk_suspension_window_left_view = 0x7f03005d;

        public static final int dk_suspension_window_right_view = 0x7f03005e;

        public static final int dk_user_auto_login_dialog_progress = 0x7f03005f;

        public static final int dk_user_bottom_logo = 0x7f030060;

        public static final int dk_user_bottom_logo_2 = 0x7f030061;

        public static final int dk_user_bottom_logo_2_portrait = 0x7f030062;

        public static final int dk_user_bottom_logo_portrait = 0x7f030063;

        public static final int dk_user_customer_center = 0x7f030064;

        public static final int dk_user_find_pwd = 0x7f030065;

        public static final int dk_user_find_pwd_landscape = 0x7f030066;

        public static final int dk_user_item_recharge_history = 0x7f030067;

        public static final int dk_user_login_dialog = 0x7f030068;

        public static final int dk_user_login_dialog_landscape = 0x7f030069;

        public static final int dk_user_login_bridetra = 0x7f03006a;

        public static final int dk_user_login_bridetra_landscape = 0x7f03006b;

        public static final int dk_user_login_header = 0x7f03006c;

        public static final int dk_user_login_lan_header = 0x7f03006d;

        public static final int dk_user_login_shadow = 0x7f03006e;

        public static final int dk_user_prefecture_web = 0x7f03006f;

        public static final int dk_user_register = 0x7f030070;

        public static final int dk_user_shadow = 0x7f030071;

        public static final int ebpay_activity_welcome = 0x7f030072;

        public static final int ebpay_layout_abc_sms = 0x7f030073;

        public static final int ebpay_layout_abstract_pay = 0x7f030074;

        public static final int ebpay_layout_bind = 0x7f030075;

        public static final int ebpay_layout_bond_card_view = 0x7f030076;

        public static final int ebpay_layout_dialog_base = 0x7f030077;

        public static final int ebpay_layout_dialog_fail_get_identify_code = 0x7f030078;

        public static final int ebpay_layout_dialog_image = 0x7f030079;

        public static final int ebpay_layout_dialog_notitle = 0x7f03007a;

        public static final int ebpay_layout_dialog_tip = 0x7f03007b;

        public static final int ebpay_layout_loading_dialog = 0x7f03007c;

        public static final int ebpay_layout_pay_result = 0x7f03007d;

        public static final int ebpay_layout_set_pay_pwd = 0x7f03007e;

        public static final int ebpay_layout_set_pwd = 0x7f03007f;

        public static final int ebpay_layout_webview = 0x7f030080;

        public static final int ebpay_list_item_bond_card = 0x7f030081;

        public static final int ebpay_list_item_bond_card_select = 0x7f030082;

        public static final int ebpay_one_key_pay = 0x7f030083;

        public static final int ebpay_one_key_tip_layout = 0x7f030084;

        public static final int ebpay_toast = 0x7f030085;

        public static final int ebpay_view_six_pwd = 0x7f030086;

        public static final int ebpay_view_title_bar = 0x7f030087;

    }

    public static final class menu {
        public static final int activity_main = 2131361792;

        public static final int ccccc = 2131361793;

    }

    public static final class string {
        public static final int Continue = 2131034117;

        public static final int Quit = 2131034116;

        public static final int ShowExitTips = 2131034115;

        public static final int ShowWxTips = 2131034118;

        public static final int ShowWxTipsTitle = 2131034119;

        public static final int app_name = 2131034112;

        public static final int bd_account_input = 2131034821;

        public static final int bd_account_login = 2131034817;

        public static final int bd_fast_try_play = 2131034822;

        public static final int bd_regist_baidu_account = 2131034820;

        public static final int bd_register_username_hint = 2131034818;

        public static final int bd_register_userpwd_hint = 2131034819;

        public static final int determine = 2131034120;

        public static final int dk_91_account = 2131034825;

        public static final int dk_91_card = 2131034402;

        public static final int dk_91dou = 2131034729;

        public static final int dk_91pay_amount = 2131034780;

        public static final int dk_91pay_button_text = 2131034783;

        public static final int dk_91pay_less = 2131034781;

        public static final int dk_91pay_present = 2131034779;

        public static final int dk_account = 2131034294;

        public static final int dk_account_baidu_nobind_modify_tip = 2131034376;

        public static final int dk_account_bd_hint = 2131034481;

        public static final int dk_account_error = 2131034345;

        public static final int dk_account_format_error = 2131034762;

        public static final int dk_account_hint = 2131034480;

        public static final int dk_account_logout = 2131034487;

        public static final int dk_account_manager_phone = 2131034491;

        public static final int dk_account_manager_phone_hint = 2131034492;

        public static final int dk_account_manager_phone_new_hint = 2131034493;

        public static final int dk_account_manager_title_text = 2131034484;

        public static final int dk_account_not_activate = 2131034764;

        public static final int dk_account_not_exists = 2131034761;

        public static final int dk_account_null = 2131034346;

        public static final int dk_account_sina_nobind_modify_tip = 2131034377;

        public static final int dk_account_text = 2131034474;

        public static final int dk_account_title = 2131034475;

        public static final int dk_account_with_colon = 2131034485;

        public static final int dk_alipay_cancel = 2131034750;

        public static final int dk_alipay_check_sign_failed = 2131034753;

        public static final int dk_alipay_choose_amount_10 = 2131034641;

        public static final int dk_alipay_choose_amount_100 = 2131034644;

        public static final int dk_alipay_choose_amount_30 = 2131034642;

        public static final int dk_alipay_choose_amount_50 = 2131034643;

        public static final int dk_alipay_confirm_install_alipay = 2131034751;

        public static final int dk_alipay_confirm_install_hint = 2131034752;

        public static final int dk_alipay_ensure = 2131034749;

        public static final int dk_alipay_orderid_request_net_error_tip = 2131034756;

        public static final int dk_alipay_recharge_failure = 2131034631;

        public static final int dk_alipay_recharge_success = 2131034656;

        public static final int dk_alipay_remote_call_failed = 2131034755;

        public static final int dk_app_name = 2131034291;

        public static final int dk_assistant_down_no_net = 2131034786;

        public static final int dk_assistant_failed = 2131034768;

        public static final int dk_back2game = 2131034716;

        public static final int dk_baidu_account = 2131034823;

        public static final int dk_baidu_account_error = 2131034373;

        public static final int dk_baifu_card = 2131034401;

        public static final int dk_bank_card = 2131034546;

        public static final int dk_bd_find_pwd = 2131034826;

        public static final int dk_bd_platform = 2131034478;

        public static final int dk_bdlgoin_error_tip_inputpassword = 2131034341;

        public static final int dk_bdlogin_error_tip_inputusername = 2131034340;

        public static final int dk_bdlogin_error_tip_inputverifycode = 2131034342;

        public static final int dk_bdpwd_error = 2131034368;

        public static final int dk_bdverifycode_error = 2131034369;

        public static final int dk_bind_phone_hint_1st = 2131034488;

        public static final int dk_bind_phone_hint_2nd = 2131034489;

        public static final int dk_bind_phone_hint_3rd = 2131034490;

        public static final int dk_bind_success = 2131034297;

        public static final int dk_btn_bank_manage = 2131034681;

        public static final int dk_btn_commit = 2131034443;

        public static final int dk_btn_gold_coin = 2131034563;

        public static final int dk_btn_next_step = 2131034447;

        public static final int dk_btn_string_back = 2131034567;

        public static final int dk_btn_string_bind_later = 2131034466;

        public static final int dk_btn_string_bind_now = 2131034465;

        public static final int dk_btn_string_bind_phone = 2131034433;

        public static final int dk_btn_string_change_verify_code = 2131034460;

        public static final int dk_btn_string_check_network = 2131034568;

        public static final int dk_btn_string_complete = 2131034449;

        public static final int dk_btn_string_confire_modify_pwd = 2131034455;

        public static final int dk_btn_string_exchange = 2131034565;

        public static final int dk_btn_string_exchange_account = 2131034432;

        public static final int dk_btn_string_get_verify_code = 2131034439;

        public static final int dk_btn_string_i_know = 2131034462;

        public static final int dk_btn_string_modify_phone = 2131034434;

        public static final int dk_btn_string_modify_pwd = 2131034435;

        public static final int dk_btn_string_pay = 2131034562;

        public static final int dk_btn_string_repay = 2131034566;

        public static final int dk_btn_string_return = 2131034564;

        public static final int dk_cancel = 2131034324;

        public static final int dk_cannot_login = 2131034767;

        public static final int dk_charge_failure = 2131034721;

        public static final int dk_check_pwd_null = 2131034362;

        public static final int dk_choose_charge_mode = 2131034743;

        public static final int dk_click_cancel_update_download = 2131034800;

        public static final int dk_complete_later = 2131034788;

        public static final int dk_complete_right_now = 2131034787;

        public static final int dk_confirm = 2131034323;

        public static final int dk_credit_card = 2131034549;

        public static final int dk_credit_key_card = 2131034550;

        public static final int dk_current_account = 2131034554;

        public static final int dk_current_consume = 2131034569;

        public static final int dk_custom_service = 2131034719;

        public static final int dk_custom_service_dialnum = 2131034720;

        public static final int dk_customer_center_title = 2131034523;

        public static final int dk_customer_common_question = 2131034525;

        public static final int dk_customer_my_question = 2131034524;

        public static final int dk_customer_question_phone = 2131034537;

        public static final int dk_customer_question_status = 2131034529;

        public static final int dk_customer_question_submit = 2131034530;

        public static final int dk_customer_question_text = 2131034536;

        public static final int dk_customer_question_time = 2131034528;

        public static final int dk_customer_question_type = 2131034527;

        public static final int dk_customer_service_number = 2131034580;

        public static final int dk_customer_service_title = 2131034579;

        public static final int dk_customer_submit_fail = 2131034531;

        public static final int dk_customer_submit_question = 2131034526;

        public static final int dk_customer_submit_retry = 2131034532;

        public static final int dk_customer_submit_still = 2131034533;

        public static final int dk_customer_submit_success = 2131034534;

        public static final int dk_customer_submit_success_context = 2131034535;

        public static final int dk_customer_tip_none_question = 2131034540;

        public static final int dk_customer_tip_question_title = 2131034539;

        public static final int dk_customer_tip_submit_text = 2131034538;

        public static final int dk_customer_title = 2131034507;

        public static final int dk_default_game_name = 2131034498;

        public static final int dk_delay_baipay = 2131034632;

        public static final int dk_deposit_card = 2131034399;

        public static final int dk_dial_tip = 2131034717;

        public static final int dk_dialog_string_card_number = 2131034699;

        public static final int dk_dialog_string_close = 2131034668;

        public static final int dk_dialog_string_fail_left = 2131034676;

        public static final int dk_dialog_string_fail_title = 2131034674;

        public static final int dk_dialog_string_get = 2131034669;

        public static final int dk_dialog_string_get_fail = 2131034672;

        public static final int dk_dialog_string_geting = 2131034671;

        public static final int dk_dialog_string_message = 2131034680;

        public static final int dk_dialog_string_next_left = 2131034677;

        public static final int dk_dialog_string_next_title = 2131034675;

        public static final int dk_dialog_string_reget = 2131034670;

        public static final int dk_dialog_string_unbind = 2131034673;

        public static final int dk_dialog_string_validate_fail = 2131034678;

        public static final int dk_dialog_string_validate_left = 2131034679;

        public static final int dk_dou = 2131034728;

        public static final int dk_draw_desc = 2131034407;

        public static final int dk_draw_desc_2 = 2131034408;

        public static final int dk_draw_land_text = 2131034421;

        public static final int dk_draw_land_text2 = 2131034422;

        public static final int dk_draw_late_info = 2131034418;

        public static final int dk_draw_press = 2131034409;

        public static final int dk_draw_prize = 2131034406;

        public static final int dk_draw_prizes = 2131034423;

        public static final int dk_draw_return = 2131034410;

        public static final int dk_draw_text = 2131034419;

        public static final int dk_draw_text2 = 2131034420;

        public static final int dk_draw_times = 2131034404;

        public static final int dk_draw_winner_yuanjiangmingdan = 2131034417;

        public static final int dk_draw_winner_zhong = 2131034416;

        public static final int dk_draw_yuan = 2131034411;

        public static final int dk_bridetra_account = 2131034824;

        public static final int dk_et_string_account_or_phone = 2131034458;

        public static final int dk_et_string_pwd_rule = 2131034452;

        public static final int dk_et_string_verifycode_hint = 2131034442;

        public static final int dk_exchange = 2131034723;

        public static final int dk_exchange_failure = 2131034726;

        public static final int dk_exchange_fulltip = 2131034737;

        public static final int dk_exchange_least_money = 2131034732;

        public static final int dk_exchange_success = 2131034722;

        public static final int dk_exchange_tip = 2131034730;

        public static final int dk_exchange_username = 2131034746;

        public static final int dk_failure_choose = 2131034724;

        public static final int dk_find_pwd_hint = 2131034472;

        public static final int dk_find_wd = 2131034292;

        public static final int dk_finding = 2131034338;

        public static final int dk_forget_pwd_text = 2131034483;

        public static final int dk_forum_title = 2131034508;

        public static final int dk_free_register = 2131034299;

        public static final int dk_game_card = 2131034548;

        public static final int dk_get_verify_code_again = 2131034494;

        public static final int dk_gifts_item_abort = 2131034772;

        public static final int dk_gifts_item_content = 2131034774;

        public static final int dk_gifts_item_left = 2131034771;

        public static final int dk_gifts_item_open = 2131034773;

        public static final int dk_gifts_not_exist = 2131034769;

        public static final int dk_gifts_title = 2131034509;

        public static final int dk_hint_for_alipay = 2131034637;

        public static final int dk_hint_mobile_message_validate = 2131034694;

        public static final int dk_identify_content = 2131034515;

        public static final int dk_identify_fail = 2131034519;

        public static final int dk_identify_get = 2131034517;

        public static final int dk_identify_inter = 2131034516;

        public static final int dk_identify_notice = 2131034513;

        public static final int dk_identify_sucess = 2131034518;

        public static final int dk_imagview_contentdesc = 2131034802;

        public static final int dk_input_exchange_money = 2131034731;

        public static final int dk_input_exchange_money2 = 2131034738;

        public static final int dk_inter_user_identify_number = 2131034521;

        public static final int dk_inter_user_name = 2131034520;

        public static final int dk_ku_bi_exchange = 2131034558;

        public static final int dk_ku_bi_payment = 2131034559;

        public static final int dk_kubi = 2131034727;

        public static final int dk_kubi_balance = 2131034555;

        public static final int dk_kubi_balance_account = 2131034556;

        public static final int dk_kubi_exchange = 2131034735;

        public static final int dk_kubi_recharge_desc = 2131034560;

        public static final int dk_last_pay_mode = 2131034573;

        public static final int dk_last_recharge_mode = 2131034575;

        public static final int dk_loading = 2131034471;

        public static final int dk_login = 2131034296;

        public static final int dk_login_bridetra_title_text = 2131034479;

        public static final int dk_login_failed_and_try_later = 2131034371;

        public static final int dk_login_ing = 2131034426;

        public static final int dk_login_success = 2131034427;

        public static final int dk_login_with_baidu_account = 2131034300;

        public static final int dk_login_with_bridetra_account = 2131034301;

        public static final int dk_logining = 2131034337;

        public static final int dk_merchandise_name = 2131034557;

        public static final int dk_message_footer = 2131034344;

        public static final int dk_message_footer_loading = 2131034777;

        public static final int dk_message_footer_more = 2131034776;

        public static final int dk_message_footer_none = 2131034778;

        public static final int dk_message_header = 2131034343;

        public static final int dk_message_no_message = 2131034784;

        public static final int dk_message_nomore = 2131034785;

        public static final int dk_message_not_exist = 2131034770;

        public static final int dk_message_source = 2131034775;

        public static final int dk_message_title = 2131034505;

        public static final int dk_mo9_card = 2131034551;

        public static final int dk_mo9_card_title = 2131034552;

        public static final int dk_modify_nickname_interval_less_15days = 2131034367;

        public static final int dk_money_payable = 2131034553;

        public static final int dk_need_relogin = 2131034497;

        public static final int dk_net_disconnect = 2131034744;

        public static final int dk_net_error = 2131034496;

        public static final int dk_network_fail = 2131034766;

        public static final int dk_new_pwd_check_error = 2131034363;

        public static final int dk_new_pwd_null = 2131034361;

        public static final int dk_new_pwd_rule_error = 2131034360;

        public static final int dk_null_check = 2131034357;

        public static final int dk_other_pay_methods = 2131034718;

        public static final int dk_other_pay_mode = 2131034574;

        public static final int dk_other_recharge_mode = 2131034576;

        public static final int dk_password = 2131034295;

        public static final int dk_password_format_error = 2131034760;

        public static final int dk_password_null = 2131034356;

        public static final int dk_password_rule_error = 2131034355;

        public static final int dk_password_wrong = 2131034759;

        public static final int dk_pay_by_game_card = 2131034542;

        public static final int dk_pay_card = 2131034545;

        public static final int dk_pay_centre = 2131034541;

        public static final int dk_pay_info_draw = 2131034413;

        public static final int dk_pay_info_return = 2131034412;

        public static final int dk_pay_info_text_fail = 2131034415;

        public static final int dk_pay_info_text_success = 2131034414;

        public static final int dk_pay_mode_select = 2131034543;

        public static final int dk_pay_recharge_failure_mo9 = 2131034633;

        public static final int dk_pay_session_invalid = 2131034645;

        public static final int dk_paycenter_tip_correct_amount = 2131034748;

        public static final int dk_payment_activity_title = 2131034789;

        public static final int dk_payment_notice = 2131034561;

        public static final int dk_payment_process_paying = 2131034754;

        public static final int dk_phone_send_login_success = 2131034382;

        public static final int dk_phone_send_msg_cannotsendsms = 2131034381;

        public static final int dk_phone_send_msg_noNetwork = 2131034380;

        public static final int dk_phone_send_msg_nosimcard = 2131034379;

        public static final int dk_phone_send_textmsg_default = 2131034378;

        public static final int dk_phone_with_colon = 2131034486;

        public static final int dk_phonenum_had_bind = 2131034366;

        public static final int dk_phonenum_null = 2131034365;

        public static final int dk_phonenum_rule_error = 2131034364;

        public static final int dk_pre_pwd_error = 2131034358;

        public static final int dk_pre_pwd_null = 2131034359;

        public static final int dk_prefecture_game_title = 2131034511;

        public static final int dk_prefecture_other_title = 2131034512;

        public static final int dk_prefecture_title = 2131034504;

        public static final int dk_processing_wait = 2131034734;

        public static final int dk_pwd_error = 2131034347;

        public static final int dk_pwd_login_hint = 2131034482;

        public static final int dk_pwd_null = 2131034348;

        public static final int dk_ratio_kubi = 2131034739;

        public static final int dk_real_name_notify = 2131034514;

        public static final int dk_recharge = 2131034400;

        public static final int dk_recharge_card = 2131034544;

        public static final int dk_recommend_title = 2131034506;

        public static final int dk_register_agreement_hint = 2131034430;

        public static final int dk_register_licence = 2131034431;

        public static final int dk_register_name_digits = 2131034495;

        public static final int dk_register_now = 2131034476;

        public static final int dk_register_phone = 2131034477;

        public static final int dk_register_pwd_hint = 2131034429;

        public static final int dk_register_username_hint = 2131034428;

        public static final int dk_reinput_exchange_money = 2131034733;

        public static final int dk_remember_login_state = 2131034293;

        public static final int dk_retry = 2131034745;

        public static final int dk_safeupdate_title = 2131034510;

        public static final int dk_select_card_amount = 2131034581;

        public static final int dk_select_kubi_pay_not_engouth = 2131034578;

        public static final int dk_select_kubi_pay_title = 2131034577;

        public static final int dk_show_passord = 2131034436;

        public static final int dk_sms_all = 2131034386;

        public static final int dk_sms_cmcc = 2131034383;

        public static final int dk_sms_ctcc = 2131034385;

        public static final int dk_sms_cucc = 2131034384;

        public static final int dk_sms_strategy = 2131034387;

        public static final int dk_staus_bar_complete = 2131034500;

        public static final int dk_staus_bar_complete_toinstall = 2131034503;

        public static final int dk_staus_bar_failure = 2131034501;

        public static final int dk_staus_bar_failure_retry = 2131034502;

        public static final int dk_staus_bar_start = 2131034499;

        public static final int dk_str_tip_bind_phone = 2131034375;

        public static final int dk_str_tip_modify_pass = 2131034374;

        public static final int dk_telnum = 2131034725;

        public static final int dk_ten_bargainor_id = 2131034397;

        public static final int dk_ten_card = 2131034398;

        public static final int dk_tenpay_btn = 2131034425;

        public static final int dk_tenpay_name = 2131034424;

        public static final int dk_text_credit_card_bind_content = 2131034702;

        public static final int dk_text_credit_card_bind_last = 2131034691;

        public static final int dk_text_credit_card_bind_title = 2131034701;

        public static final int dk_text_register_licence = 2131034328;

        public static final int dk_thirdparty_login = 2131034801;

        public static final int dk_thirdparty_login_failure = 2131034339;

        public static final int dk_times = 2131034405;

        public static final int dk_tip = 2131034741;

        public static final int dk_tip_alipay_exchange_ratio = 2131034636;

        public static final int dk_tip_alipay_tip_jinbiamount = 2131034638;

        public static final int dk_tip_alipay_tip_jinbiamount1 = 2131034639;

        public static final int dk_tip_alipay_tip_jinbiamount2 = 2131034640;

        public static final int dk_tip_card_info_content = 2131034624;

        public static final int dk_tip_card_info_extend_mobile = 2131034626;

        public static final int dk_tip_card_info_extend_specity = 2131034628;

        public static final int dk_tip_card_info_extend_unicom = 2131034627;

        public static final int dk_tip_card_info_title = 2131034582;

        public static final int dk_tip_card_number = 2131034598;

        public static final int dk_tip_card_number_error = 2131034606;

        public static final int dk_tip_card_number_hint = 2131034600;

        public static final int dk_tip_card_pass = 2131034599;

        public static final int dk_tip_card_password_error = 2131034607;

        public static final int dk_tip_card_password_hint = 2131034601;

        public static final int dk_tip_choose_recharge_amount = 2131034634;

        public static final int dk_tip_choose_recharge_ratio = 2131034635;

        public static final int dk_tip_credit_card_code_hint = 2131034690;

        public static final int dk_tip_credit_card_date_hint = 2131034689;

        public static final int dk_tip_credit_card_number_hint = 2131034685;

        public static final int dk_tip_credit_card_phone_hint = 2131034687;

        public static final int dk_tip_credit_security = 2131034683;

        public static final int dk_tip_credit_support_bank_list = 2131034698;

        public static final int dk_tip_credit_unbind_success = 2131034688;

        public static final int dk_tip_current_amount = 2131034570;

        public static final int dk_tip_current_charge_title = 2131034571;

        public static final int dk_tip_dialog_credit_bind_title = 2131034697;

        public static final int dk_tip_dialog_credit_card_bind_text = 2131034700;

        public static final int dk_tip_dialog_credit_card_bind_title = 2131034686;

        public static final int dk_tip_dialog_get_mobile_message = 2131034695;

        public static final int dk_tip_dialog_message_error = 2131034696;

        public static final int dk_tip_dialog_pay_select_order = 2131034713;

        public static final int dk_tip_dialog_pay_success = 2131034712;

        public static final int dk_tip_exchange_91_no_enough = 2131034592;

        public static final int dk_tip_exchange_91_rate = 2131034589;

        public static final int dk_tip_exchange_amount = 2131034583;

        public static final int dk_tip_exchange_amount_most = 2131034587;

        public static final int dk_tip_exchange_fail = 2131034590;

        public static final int dk_tip_exchange_gold_amount = 2131034584;

        public static final int dk_tip_exchange_gold_number = 2131034585;

        public static final int dk_tip_exchange_gold_success = 2131034586;

        public static final int dk_tip_exchange_no_enough = 2131034591;

        public static final int dk_tip_exchange_rate = 2131034588;

        public static final int dk_tip_game_card_number_hint = 2131034604;

        public static final int dk_tip_game_card_please_select = 2131034593;

        public static final int dk_tip_hisotry_recharge = 2131034666;

        public static final int dk_tip_history_failed = 2131034663;

        public static final int dk_tip_history_none = 2131034650;

        public static final int dk_tip_history_none_extend = 2131034652;

        public static final int dk_tip_history_ongoing = 2131034664;

        public static final int dk_tip_history_ongoing_info = 2131034667;

        public static final int dk_tip_history_order_id = 2131034654;

        public static final int dk_tip_history_order_id_extend = 2131034660;

        public static final int dk_tip_history_order_status = 2131034661;

        public static final int dk_tip_history_pay_method = 2131034653;

        public static final int dk_tip_history_recharge_amount = 2131034658;

        public static final int dk_tip_history_recharge_method = 2131034659;

        public static final int dk_tip_history_retry_load = 2131034662;

        public static final int dk_tip_history_status = 2131034649;

        public static final int dk_tip_history_success = 2131034651;

        public static final int dk_tip_history_use = 2131034665;

        public static final int dk_tip_input_card_number = 2131034596;

        public static final int dk_tip_input_card_password = 2131034597;

        public static final int dk_tip_input_credit_info = 2131034684;

        public static final int dk_tip_input_message = 2131034693;

        public static final int dk_tip_is_not_pay = 2131034615;

        public static final int dk_tip_kubi_not_enougth = 2131034623;

        public static final int dk_tip_kubi_not_enougth_dia = 2131034625;

        public static final int dk_tip_kubi_pay_info = 2131034622;

        public static final int dk_tip_lock_pay_info = 2131034655;

        public static final int dk_tip_mobile_card_number_hint = 2131034602;

        public static final int dk_tip_mobile_card_password_hint = 2131034603;

        public static final int dk_tip_other_credit_title = 2131034572;

        public static final int dk_tip_pay_desc = 2131034629;

        public static final int dk_tip_pay_desc_simple = 2131034630;

        public static final int dk_tip_pay_dialog_all_amount = 2131034611;

        public static final int dk_tip_pay_dialog_good_price = 2131034612;

        public static final int dk_tip_pay_dialog_kubi_ratio = 2131034614;

        public static final int dk_tip_pay_dialog_kubi_save = 2131034613;

        public static final int dk_tip_payment_abort = 2131034605;

        public static final int dk_tip_payment_draw_server_error = 2131034618;

        public static final int dk_tip_payment_error = 2131034608;

        public static final int dk_tip_payment_fail = 2131034594;

        public static final int dk_tip_payment_network_error = 2131034619;

        public static final int dk_tip_payment_network_time_out = 2131034620;

        public static final int dk_tip_payment_other_error = 2131034617;

        public static final int dk_tip_payment_success = 2131034595;

        public static final int dk_tip_payment_webview_generic_error = 2131034621;

        public static final int dk_tip_progress_get_info = 2131034609;

        public static final int dk_tip_progress_pay_info = 2131034610;

        public static final int dk_tip_progress_validate_info = 2131034692;

        public static final int dk_tip_recharge_already_submit = 2131034657;

        public static final int dk_tip_recharge_amount_error = 2131034616;

        public static final int dk_tip_support_bank = 2131034682;

        public static final int dk_toast_amount_max_title = 2131034711;

        public static final int dk_toast_down_text = 2131034782;

        public static final int dk_toast_error_credit_code = 2131034709;

        public static final int dk_toast_error_credit_date = 2131034710;

        public static final int dk_toast_error_credit_number = 2131034704;

        public static final int dk_toast_error_credit_phone_length = 2131034706;

        public static final int dk_toast_input_credit_code = 2131034708;

        public static final int dk_toast_input_credit_date = 2131034707;

        public static final int dk_toast_input_credit_number = 2131034703;

        public static final int dk_toast_input_credit_phone = 2131034705;

        public static final int dk_tokenid_failed = 2131034403;

        public static final int dk_trade_info = 2131034715;

        public static final int dk_trade_status = 2131034714;

        public static final int dk_traderesult_tipinfo = 2131034747;

        public static final int dk_tv_find_psw_prompt = 2131034468;

        public static final int dk_tv_pre_pwd_input = 2131034451;

        public static final int dk_tv_string_account_history = 2131034438;

        public static final int dk_tv_string_account_input = 2131034457;

        public static final int dk_tv_string_account_no_bind = 2131034444;

        public static final int dk_tv_string_charge_history = 2131034437;

        public static final int dk_tv_string_confire_new_pwd = 2131034454;

        public static final int dk_tv_string_cur_bind_phone = 2131034445;

        public static final int dk_tv_string_loading = 2131034456;

        public static final int dk_tv_string_login_with_bd_account = 2131034459;

        public static final int dk_tv_string_new_phone = 2131034448;

        public static final int dk_tv_string_new_pwd = 2131034453;

        public static final int dk_tv_string_pre_bind_phone = 2131034446;

        public static final int dk_tv_string_pre_pwd = 2131034450;

        public static final int dk_tv_string_register_service_lease = 2131034461;

        public static final int dk_tv_string_req_bind_msg = 2131034463;

        public static final int dk_tv_string_req_bind_msg_2 = 2131034464;

        public static final int dk_tv_string_req_bind_phone_tip_1 = 2131034469;

        public static final int dk_tv_string_req_bind_phone_tip_2 = 2131034470;

        public static final int dk_tv_string_tip = 2131034467;

        public static final int dk_tv_string_verifycode = 2131034441;

        public static final int dk_tyr_player_to_commonuser = 2131034827;

        public static final int dk_unknown_error = 2131034765;

        public static final int dk_update_safe_hint_content = 2131034646;

        public static final int dk_update_safe_hint_content_new = 2131034647;

        public static final int dk_update_safe_hint_title = 2131034648;

        public static final int dk_user_auto_login_dialog_msg_baidu = 2131034395;

        public static final int dk_user_auto_login_dialog_msg_btn = 2131034394;

        public static final int dk_user_auto_login_dialog_msg_bridetra = 2131034392;

        public static final int dk_user_auto_login_dialog_msg_progress = 2131034393;

        public static final int dk_user_auto_login_dialog_msg_sina = 2131034396;

        public static final int dk_user_cancle_login = 2131034309;

        public static final int dk_user_confirm = 2131034522;

        public static final int dk_user_invalide = 2131034742;

        public static final int dk_user_login_dialog_msg_btn_blue = 2131034390;

        public static final int dk_user_login_dialog_msg_btn_orange = 2131034391;

        public static final int dk_user_login_dialog_msg_line1 = 2131034388;

        public static final int dk_user_login_dialog_msg_line2 = 2131034389;

        public static final int dk_user_login_name_null = 2131034333;

        public static final int dk_user_login_pwderror = 2131034315;

        public static final int dk_user_login_sucess = 2131034308;

        public static final int dk_user_login_usernotexist = 2131034314;

        public static final int dk_user_loginbaidu_namepwd_null = 2131034316;

        public static final int dk_user_pwd_error = 2131034305;

        public static final int dk_user_pwd_null = 2131034304;

        public static final int dk_user_register_fail1 = 2131034320;

        public static final int dk_user_register_fail2 = 2131034321;

        public static final int dk_user_register_licence_hint_ok = 2131034317;

        public static final int dk_user_register_name_exit = 2131034326;

        public static final int dk_user_register_nameerror = 2131034303;

        public static final int dk_user_register_phonenum = 2131034318;

        public static final int dk_user_register_process = 2131034307;

        public static final int dk_user_register_success = 2131034319;

        public static final int dk_user_request_error = 2131034310;

        public static final int dk_user_request_fail = 2131034327;

        public static final int dk_user_requesterror_net_dead = 2131034313;

        public static final int dk_user_requesterror_net_timeout = 2131034311;

        public static final int dk_user_requesterror_server_dead = 2131034312;

        public static final int dk_user_thirdparty_login_failure = 2131034334;

        public static final int dk_user_welcome_add_info = 2131034336;

        public static final int dk_user_welcome_back_info = 2131034335;

        public static final int dk_userlogin_find_psw = 2131034331;

        public static final int dk_userlogin_findpsw_by_service = 2131034330;

        public static final int dk_userlogin_forgetpwd_confirm = 2131034332;

        public static final int dk_userlogin_forgetpwd_confirm_nobind = 2131034329;

        public static final int dk_userlogin_progress = 2131034306;

        public static final int dk_username_cover = 2131034353;

        public static final int dk_username_digit_11 = 2131034354;

        public static final int dk_username_error = 2131034351;

        public static final int dk_username_null = 2131034352;

        public static final int dk_username_or_phone = 2131034757;

        public static final int dk_username_or_pwd_error = 2131034370;

        public static final int dk_username_register = 2131034298;

        public static final int dk_userregister_licence_content_five = 2131034814;

        public static final int dk_userregister_licence_content_four = 2131034813;

        public static final int dk_userregister_licence_content_one = 2131034810;

        public static final int dk_userregister_licence_content_seven = 2131034816;

        public static final int dk_userregister_licence_content_six = 2131034815;

        public static final int dk_userregister_licence_content_three = 2131034812;

        public static final int dk_userregister_licence_content_two = 2131034811;

        public static final int dk_userregister_licence_title_five = 2131034807;

        public static final int dk_userregister_licence_title_four = 2131034806;

        public static final int dk_userregister_licence_title_one = 2131034803;

        public static final int dk_userregister_licence_title_seven = 2131034809;

        public static final int dk_userregister_licence_title_six = 2131034808;

        public static final int dk_userregister_licence_title_three = 2131034805;

        public static final int dk_userregister_licence_title_two = 2131034804;

        public static final int dk_userregister_phonenum_progress = 2131034322;

        public static final int dk_userregister_progress = 2131034302;

        public static final int dk_userregister_success_1 = 2131034325;

        public static final int dk_verify_to_old_phone = 2131034440;

        public static final int dk_verifycode_error = 2131034349;

        public static final int dk_verifycode_hint = 2131034758;

        public static final int dk_verifycode_input_error = 2131034763;

        public static final int dk_verifycode_null = 2131034350;

        public static final int dk_wealth_card = 2131034547;

        public static final int dk_welcome_to_reg_bridetra = 2131034473;

        public static final int dk_xinlang_weibo_progress_info = 2131034372;

        public static final int dk_xkubi = 2131034736;

        public static final int dk_youxibi = 2131034740;

        public static final int ebpay_abandon_pay = 2131034278;

        public static final int ebpay_accept = 2131034195;

        public static final int ebpay_account_safe = 2131034168;

        public static final int ebpay_add_bankcard = 2131034270;

        public static final int ebpay_add_card = 2131034126;

        public static final int ebpay_add_debit = 2131034283;

        public static final int ebpay_add_debit_tip = 2131034282;

        public static final int ebpay_argree = 2131034185;

        public static final int ebpay_back_cp = 2131034225;

        public static final int ebpay_bank_belong = 2131034172;

        public static final int ebpay_bank_bind_phone = 2131034181;

        public static final int ebpay_bank_cvv2 = 2131034183;

        public static final int ebpay_bank_or_mobile_no_null = 2131034213;

        public static final int ebpay_bank_phone = 2131034182;

        public static final int ebpay_bankcard_info = 2131034277;

        public static final int ebpay_bd_my_wallet = 2131034122;

        public static final int ebpay_bd_wallet = 2131034121;

        public static final int ebpay_bind_card = 2131034280;

        public static final int ebpay_call_kefu = 2131034275;

        public static final int ebpay_cancel = 2131034129;

        public static final int ebpay_cancel_pay = 2131034289;

        public static final int ebpay_card_empty = 2131034204;

        public static final int ebpay_card_end_dim = 2131034176;

        public static final int ebpay_card_error = 2131034206;

        public static final int ebpay_card_no = 2131034199;

        public static final int ebpay_card_tip = 2131034173;

        public static final int ebpay_check_phone = 2131034192;

        public static final int ebpay_check_pwd = 2131034285;

        public static final int ebpay_choose_credit_tip = 2131034166;

        public static final int ebpay_choose_credit_tip2 = 2131034167;

        public static final int ebpay_choose_credit_type = 2131034164;

        public static final int ebpay_choose_debit_type = 2131034165;

        public static final int ebpay_complete_tip = 2131034260;

        public static final int ebpay_confirm = 2131034128;

        public static final int ebpay_confirm_abandon_pay = 2131034279;

        public static final int ebpay_confirm_exit = 2131034140;

        public static final int ebpay_confirm_logout = 2131034141;

        public static final int ebpay_confirm_protocol = 2131034251;

        public static final int ebpay_cvv2_tip = 2131034255;

        public static final int ebpay_cvv2_tip_title = 2131034253;

        public static final int ebpay_date_tip = 2131034257;

        public static final int ebpay_date_tip_title = 2131034254;

        public static final int ebpay_error_cer = 2131034159;

        public static final int ebpay_error_cer_ = 2131034160;

        public static final int ebpay_error_cvv = 2131034155;

        public static final int ebpay_error_date = 2131034153;

        public static final int ebpay_error_exit = 2131034136;

        public static final int ebpay_error_id = 2131034157;

        public static final int ebpay_error_name = 2131034156;

        public static final int ebpay_error_phone = 2131034158;

        public static final int ebpay_exit = 2131034131;

        public static final int ebpay_exit_pay = 2131034258;

        public static final int ebpay_fill_info = 2131034262;

        public static final int ebpay_finish_pay = 2131034269;

        public static final int ebpay_format_date = 2131034154;

        public static final int ebpay_get_sms_code = 2131034147;

        public static final int ebpay_get_sms_error = 2131034190;

        public static final int ebpay_get_userinfo_error = 2131034144;

        public static final int ebpay_help_phone_no = 2131034247;

        public static final int ebpay_hint_last4num = 2131034234;

        public static final int ebpay_id_card = 2131034179;

        public static final int ebpay_id_cardholder_id_cardnum = 2131034180;

        public static final int ebpay_img = 2131034137;

        public static final int ebpay_input_mobile_pwd = 2131034273;

        public static final int ebpay_input_sms_code = 2131034148;

        public static final int ebpay_input_sms_vcode = 2131034274;

        public static final int ebpay_inter_error = 2131034198;

        public static final int ebpay_invalid_face_value = 2131034203;

        public static final int ebpay_know = 2131034226;

        public static final int ebpay_last_nums = 2131034145;

        public static final int ebpay_login = 2131034228;

        public static final int ebpay_logout = 2131034133;

        public static final int ebpay_mobile_tip = 2131034256;

        public static final int ebpay_modified_pwd = 2131034286;

        public static final int ebpay_modify_success = 2131034263;

        public static final int ebpay_money_not_enough = 2131034208;

        public static final int ebpay_name = 2131034178;

        public static final int ebpay_no_card_pay_tip1 = 2131034218;

        public static final int ebpay_no_card_pay_tip2 = 2131034219;

        public static final int ebpay_no_card_pay_tip3 = 2131034220;

        public static final int ebpay_no_network = 2131034134;

        public static final int ebpay_no_pwd_complete_tip = 2131034261;

        public static final int ebpay_not_exit = 2131034132;

        public static final int ebpay_not_login = 2131034146;

        public static final int ebpay_not_receive_sms = 2131034252;

        public static final int ebpay_not_support = 2131034209;

        public static final int ebpay_operation_tip = 2131034264;

        public static final int ebpay_operation_tip_baidu_service_phonenum = 2131034266;

        public static final int ebpay_operation_tip_bank_service_phonenum = 2131034265;

        public static final int ebpay_pass_empty = 2131034205;

        public static final int ebpay_pass_error = 2131034207;

        public static final int ebpay_pass_locked_tip = 2131034276;

        public static final int ebpay_passport_loading = 2131034214;

        public static final int ebpay_passport_logining = 2131034215;

        public static final int ebpay_passport_reging = 2131034216;

        public static final int ebpay_pay_error = 2131034235;

        public static final int ebpay_pay_error_huafei = 2131034236;

        public static final int ebpay_pay_error_zhuanzhuang = 2131034237;

        public static final int ebpay_pay_fail = 2131034268;

        public static final int ebpay_pay_mode_credit = 2131034124;

        public static final int ebpay_pay_mode_debit = 2131034125;

        public static final int ebpay_pay_next = 2131034188;

        public static final int ebpay_pay_success = 2131034267;

        public static final int ebpay_paying = 2131034142;

        public static final int ebpay_paying_2 = 2131034284;

        public static final int ebpay_payresult_huifei = 2131034162;

        public static final int ebpay_payresult_transfer = 2131034163;

        public static final int ebpay_paytype_no_support = 2131034217;

        public static final int ebpay_phone_no_verification = 2131034184;

        public static final int ebpay_protocol = 2131034186;

        public static final int ebpay_pwd_changed = 2131034244;

        public static final int ebpay_pwd_check_tip = 2131034239;

        public static final int ebpay_pwd_check_tip2 = 2131034240;

        public static final int ebpay_pwd_confim_tip = 2131034241;

        public static final int ebpay_pwd_done = 2131034242;

        public static final int ebpay_pwd_forget = 2131034245;

        public static final int ebpay_pwd_forget_success = 2131034246;

        public static final int ebpay_pwd_old_error = 2131034243;

        public static final int ebpay_pwd_set_tip = 2131034238;

        public static final int ebpay_query_order_fail = 2131034210;

        public static final int ebpay_query_pwd_fail = 2131034211;

        public static final int ebpay_querying_bank_list = 2131034212;

        public static final int ebpay_reg = 2131034227;

        public static final int ebpay_reget_debits = 2131034224;

        public static final int ebpay_req_fail = 2131034138;

        public static final int ebpay_resend = 2131034149;

        public static final int ebpay_resend_lable = 2131034150;

        public static final int ebpay_resolve_error = 2131034135;

        public static final int ebpay_retry = 2131034130;

        public static final int ebpay_safe_encrypt = 2131034191;

        public static final int ebpay_safe_handle = 2131034193;

        public static final int ebpay_safe_tip = 2131034290;

        public static final int ebpay_select_other = 2131034189;

        public static final int ebpay_select_pay_card = 2131034123;

        public static final int ebpay_send_fail = 2131034152;

        public static final int ebpay_set_phone_paycode = 2131034271;

        public static final int ebpay_set_pwd_success = 2131034287;

        public static final int ebpay_setting = 2131034143;

        public static final int ebpay_sms_code_sent = 2131034250;

        public static final int ebpay_sms_sent = 2131034151;

        public static final int ebpay_sms_verify = 2131034272;

        public static final int ebpay_sub_title_find_pwd = 2131034232;

        public static final int ebpay_sub_title_my_card = 2131034233;

        public static final int ebpay_submit_pay = 2131034187;

        public static final int ebpay_support_banks = 2131034221;

        public static final int ebpay_supported_cards = 2131034288;

        public static final int ebpay_supported_credits = 2131034222;

        public static final int ebpay_supported_credits_detail = 2131034223;

        public static final int ebpay_tip = 2131034139;

        public static final int ebpay_tip_compl = 2131034170;

        public static final int ebpay_tip_complete = 2131034259;

        public static final int ebpay_tip_find_pwd = 2131034171;

        public static final int ebpay_tip_zhuanzhuang = 2131034169;

        public static final int ebpay_title_complete_info = 2131034230;

        public static final int ebpay_title_find_pwd = 2131034229;

        public static final int ebpay_title_set_pwd = 2131034231;

        public static final int ebpay_true_name = 2131034177;

        public static final int ebpay_unbindCard = 2131034197;

        public static final int ebpay_use_new_bankcard = 2131034127;

        public static final int ebpay_use_new_card = 2131034194;

        public static final int ebpay_valid_code_sent = 2131034248;

        public static final int ebpay_valid_date = 2131034174;

        public static final int ebpay_valid_mobile = 2131034249;

        public static final int ebpay_whole_price_fen = 2131034202;

        public static final int ebpay_whole_price_jiao = 2131034201;

        public static final int ebpay_whole_price_yuan = 2131034200;

        public static final int ebpay_write_name = 2131034196;

        public static final int ebpay_year_month = 2131034175;

        public static final int ebpay_zhuanzhuang = 2131034281;

        public static final int ebpya_password_wrong = 2131034161;

        public static final int find_new_version_prompt_update_check = 2131034792;

        public static final int force_version_prompt_update_check = 2131034798;

        public static final int hello_world = 2131034828;

        public static final int menu_settings = 2131034114;

        public static final int net_problem_check_failed_update_check = 2131034799;

        public static final int new_version_check_failed_prompt_update_check = 2131034797;

        public static final int no_new_version_prompt_update_check = 2131034790;

        public static final int title_activity_gtmain = 2131034113;

        public static final int update_apk_size_prompt_update_check = 2131034793;

        public static final int update_dialog_cancel_update_check = 2131034796;

        public static final int update_dialog_ok_update_check = 2131034795;

        public static final int update_dialog_titile_update_check = 2131034791;

        public static final int update_must_be = 2131034794;

    }

    public static final class style {

        public static final int AppBaseTheme = 2131099648;

        public static final int AppTheme = 2131099658;

        public static final int CustomTabPageIndicator = 2131099672;

        public static final int CustomTabPageIndicator_Text = 2131099673;

        public static final int DK_Theme_NoBackGround = 2131099664;

        public static final int DK_Theme_NoBackGround_NoAnimation = 2131099667;

        public static final int EbpayActivityAnim = 2131099649;

        public static final int EbpayActivityAnim2 = 2131099650;

        public static final int EbpayPromptDialog = 2131099655;

        public static final int EbpayThemeActivit = 2131099652;

        public static final int EbpayThemeActivitTranslucent = 2131099653;

        public static final int EbpayThemeActivityBase = 2131099651;

        public static final int EbpayThemeActivityWelcome = 2131099654;

        public static final int EditCommonStyle = 2131099656;

        public static final int StyledIndicators = 2131099671;

        public static final int TextAppearance_TabPageIndicator = 2131099677;

        public static final int Theme_PageIndicatorDefaults = 2131099674;

        public static final int Theme_TransparentBgDialog = 2131099663;

        public static final int Theme_UPPay = 2131099657;

        public static final int Widget = 2131099675;

        public static final int Widget_IconPageIndicator = 2131099678;

        public static final int Widget_TabPageIndicator = 2131099676;

        public static final int dk_style_user_center_recordlist = 2131099668;

        public static final int dk_style_user_center_recordlist_large = 2131099669;

        public static final int dk_style_user_edittext = 2131099670;

        public static final int draw_dialog_style = 2131099666;

        public static final int myDialogTheme = 2131099659;

        public static final int payment_button_style = 2131099661;

        public static final int payment_dialog_style = 2131099665;

        public static final int payment_scrollview_style = 2131099662;

        public static final int tabbar_top_style = 2131099660;

    }

    public static final class styleable {

        public static final int DKFlowLayout_horizontalSpacing = 0;

        public static final int DKFlowLayout_verticalSpacing = 1;

        public static final int DKFlowLayout_orientation = 2;

        public static final int DKFlowLayout_debugDraw = 3;

        public static final int[] DKFlowLayout = new int[] {
            R.attr.horizontalSpacing,
            R.attr.verticalSpacing,
            R.attr.orientation,
            R.attr.debugDraw
        };

        public static final int DKFlowLayout_LayoutParams_layout_newLine = 0;

        public static final int DKFlowLayout_LayoutParams_layout_horizontalSpacing = 1;

        public static final int DKFlowLayout_LayoutParams_layout_verticalSpacing = 2;

        public static final int[] DKFlowLayout_LayoutParams = new int[] {
            R.attr.layout_newLine,
            R.attr.layout_horizontalSpacing,
            R.attr.layout_verticalSpacing
        };

        public static final int[] TextWithLine = new int[] { };

        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0;

        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 1;

        public static final int[] ViewPagerIndicator = new int[] {
            R.attr.vpiIconPageIndicatorStyle,
            R.attr.vpiTabPageIndicatorStyle
        };
    }
}
