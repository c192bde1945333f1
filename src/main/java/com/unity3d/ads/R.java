package com.unity3d.ads;

public final class R {
    public static final class anim {
        public static final int yysdk_slide_in_left = 2130968576;
        public static final int yysdk_slide_in_right = 2130968577;
        public static final int yysdk_slide_out_left = 2130968578;
        public static final int yysdk_slide_out_right = 2130968579;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int activity_backgroup = 2131165184;
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int unity_static_splash = 2130837507;
        public static final int yhsdk_corner_gray_backgound = 2130837508;
        public static final int yhsdk_corner_pay_btn = 2130837509;
        public static final int yysdk_bottom_corner_no_top_line = 2130837510;
        public static final int yysdk_bottom_solid_border_e8e9ed = 2130837511;
        public static final int yysdk_bottom_solid_border_fafbfc = 2130837512;
        public static final int yysdk_btn_checkbox_off = 2130837513;
        public static final int yysdk_btn_checkbox_on = 2130837514;
        public static final int yysdk_btn_close = 2130837515;
        public static final int yysdk_corner_edtx = 2130837516;
        public static final int yysdk_corner_gray_backgound = 2130837517;
        public static final int yysdk_corner_not_submit_btn = 2130837518;
        public static final int yysdk_corner_pay_btn = 2130837519;
        public static final int yysdk_corner_recommend = 2130837520;
        public static final int yysdk_corner_submit_btn = 2130837521;
        public static final int yysdk_corner_vcode = 2130837522;
        public static final int yysdk_corner_windows = 2130837523;
        public static final int yysdk_drop_list = 2130837524;
        public static final int yysdk_floatimg_hide_left = 2130837525;
        public static final int yysdk_floatimg_hide_right = 2130837526;
        public static final int yysdk_floatimg_light_left = 2130837527;
        public static final int yysdk_floatimg_light_right = 2130837528;
        public static final int yysdk_floatimg_shadow = 2130837529;
        public static final int yysdk_land_alipay = 2130837530;
        public static final int yysdk_land_bankcard = 2130837531;
        public static final int yysdk_land_selected = 2130837532;
        public static final int yysdk_land_wechat = 2130837533;
        public static final int yysdk_left_border = 2130837534;
        public static final int yysdk_left_corner = 2130837535;
        public static final int yysdk_left_radio_checked = 2130837536;
        public static final int yysdk_left_radio_uncheck = 2130837537;
        public static final int yysdk_middle_radio_checked = 2130837538;
        public static final int yysdk_middle_radio_uncheck = 2130837539;
        public static final int yysdk_notifi_logo = 2130837540;
        public static final int yysdk_p_alipay = 2130837541;
        public static final int yysdk_p_bankcard = 2130837542;
        public static final int yysdk_p_wechat = 2130837543;
        public static final int yysdk_right_radio_checked = 2130837544;
        public static final int yysdk_right_radio_uncheck = 2130837545;
        public static final int yysdk_selector_checkbox = 2130837546;
        public static final int yysdk_top_bottom_solid_border = 2130837547;
        public static final int yysdk_top_corner_no_bottom_line = 2130837548;
    }

    public static final class id {
        public static final int btn_closed = 2131296257;
        public static final int btn_pay = 2131296278;
        public static final int cb_show = 2131296258;
        public static final int img_alipay = 2131296272;
        public static final int img_alipay_selected = 2131296273;
        public static final int img_back = 2131296263;
        public static final int img_tencent = 2131296274;
        public static final int img_tencent_selected = 2131296275;
        public static final int img_unionpay = 2131296276;
        public static final int img_unionpay_selected = 2131296277;
        public static final int ly_alipay = 2131296270;
        public static final int ly_payacount = 2131296264;
        public static final int ly_paynum = 2131296268;
        public static final int ly_product = 2131296266;
        public static final int rbtn_alipay = 2131296282;
        public static final int rbtn_tencent = 2131296280;
        public static final int rbtn_unionpay = 2131296284;
        public static final int rly_alipay = 2131296281;
        public static final int rly_tencent = 2131296279;
        public static final int rly_unionpay = 2131296283;
        public static final int tv_account = 2131296265;
        public static final int tv_choose = 2131296271;
        public static final int tv_message = 2131296256;
        public static final int tv_payNum = 2131296269;
        public static final int tv_productName = 2131296267;
        public static final int yy_dialog_logout = 2131296259;
        public static final int yy_dialog_result = 2131296261;
        public static final int yy_dialog_switch = 2131296260;
        public static final int yy_hide_float_iv = 2131296262;
        public static final int yy_samll_float_iv = 2131296285;
    }

    public static final class layout {
        public static final int yysdk_layout_dialog_style = 2130903040;
        public static final int yysdk_layout_float_aty = 2130903041;
        public static final int yysdk_layout_hide_float_left = 2130903042;
        public static final int yysdk_layout_hide_float_right = 2130903043;
        public static final int yysdk_layout_landscape_pay = 2130903044;
        public static final int yysdk_layout_portait_pay = 2130903045;
        public static final int yysdk_layout_small_float = 2130903046;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int UnityThemeSelector = 2131230723;
        public static final int UnityThemeSelector_Translucent = 2131230724;
        public static final int YhSDK_NoTitle_Dialog = 2131230722;
    }

    public static final class xml {
        public static final int network_security_config = 2131034112;
    }
}
