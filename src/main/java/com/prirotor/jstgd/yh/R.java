package com.prirotor.jstgd.yh;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int unity_static_splash=0x7f020003;
        public static final int yhsdk_bottom_corner_no_top_line=0x7f020004;
        public static final int yhsdk_bottom_solid_border_e8e9ed=0x7f020005;
        public static final int yhsdk_bottom_solid_border_fafbfc=0x7f02002d;
        public static final int yhsdk_btn_close=0x7f02002e;
        public static final int yhsdk_corner_edtx=0x7f02002f;
        public static final int yhsdk_corner_gray_backgound=0x7f020030;
        public static final int yhsdk_corner_not_submit_btn=0x7f020031;
        public static final int yhsdk_corner_pay_btn=0x7f020032;
        public static final int yhsdk_corner_recommend=0x7f020033;
        public static final int yhsdk_corner_submit_btn=0x7f020034;
        public static final int yhsdk_corner_vcode=0x7f020035;
        public static final int yhsdk_corner_windows=0x7f020036;
        public static final int yhsdk_drop_list=0x7f020037;
        public static final int yhsdk_land_alipay=0x7f020038;
        public static final int yhsdk_land_bankcard=0x7f020039;
        public static final int yhsdk_land_selected=0x7f02003a;
        public static final int yhsdk_land_wechat=0x7f02003b;
        public static final int yhsdk_left_border=0x7f02003c;
        public static final int yhsdk_left_corner=0x7f02003d;
        public static final int yhsdk_left_radio_checked=0x7f02003e;
        public static final int yhsdk_left_radio_uncheck=0x7f02003f;
        public static final int yhsdk_middle_radio_checked=0x7f020040;
        public static final int yhsdk_middle_radio_uncheck=0x7f020041;
        public static final int yhsdk_notifi_logo=0x7f020042;
        public static final int yhsdk_pay_icon_szf=0x7f020043;
        public static final int yhsdk_right_radio_checked=0x7f020044;
        public static final int yhsdk_right_radio_uncheck=0x7f020045;
        public static final int yhsdk_top_bottom_solid_border=0x7f020046;
        public static final int yhsdk_top_corner_no_bottom_line=0x7f020047;
        public static final int yysdk_bottom_corner_no_top_line=0x7f020006;
        public static final int yysdk_bottom_solid_border_e8e9ed=0x7f020007;
        public static final int yysdk_bottom_solid_border_fafbfc=0x7f020008;
        public static final int yysdk_btn_checkbox_off=0x7f020009;
        public static final int yysdk_btn_checkbox_on=0x7f02000a;
        public static final int yysdk_btn_close=0x7f02000b;
        public static final int yysdk_corner_edtx=0x7f02000c;
        public static final int yysdk_corner_gray_backgound=0x7f02000d;
        public static final int yysdk_corner_not_submit_btn=0x7f02000e;
        public static final int yysdk_corner_pay_btn=0x7f02000f;
        public static final int yysdk_corner_recommend=0x7f020010;
        public static final int yysdk_corner_submit_btn=0x7f020011;
        public static final int yysdk_corner_vcode=0x7f020012;
        public static final int yysdk_corner_windows=0x7f020013;
        public static final int yysdk_drop_list=0x7f020014;
        public static final int yysdk_floatimg_hide_left=0x7f020015;
        public static final int yysdk_floatimg_hide_right=0x7f020016;
        public static final int yysdk_floatimg_light_left=0x7f020017;
        public static final int yysdk_floatimg_light_right=0x7f020018;
        public static final int yysdk_floatimg_shadow=0x7f020019;
        public static final int yysdk_land_alipay=0x7f02001a;
        public static final int yysdk_land_bankcard=0x7f02001b;
        public static final int yysdk_land_selected=0x7f02001c;
        public static final int yysdk_land_wechat=0x7f02001d;
        public static final int yysdk_left_border=0x7f02001e;
        public static final int yysdk_left_corner=0x7f02001f;
        public static final int yysdk_left_radio_checked=0x7f020020;
        public static final int yysdk_left_radio_uncheck=0x7f020021;
        public static final int yysdk_middle_radio_checked=0x7f020022;
        public static final int yysdk_middle_radio_uncheck=0x7f020023;
        public static final int yysdk_notifi_logo=0x7f020024;
        public static final int yysdk_p_alipay=0x7f020025;
        public static final int yysdk_p_bankcard=0x7f020026;
        public static final int yysdk_p_wechat=0x7f020027;
        public static final int yysdk_right_radio_checked=0x7f020028;
        public static final int yysdk_right_radio_uncheck=0x7f020029;
        public static final int yysdk_selector_checkbox=0x7f02002a;
        public static final int yysdk_top_bottom_solid_border=0x7f02002b;
        public static final int yysdk_top_corner_no_bottom_line=0x7f02002c;
    }
    public static final class layout {
        public static final int yhsdk_layout_landscape_pay=0x7f030007;
        public static final int yysdk_layout_dialog_style=0x7f030000;
        public static final int yysdk_layout_float_aty=0x7f030001;
        public static final int yysdk_layout_hide_float_left=0x7f030002;
        public static final int yysdk_layout_hide_float_right=0x7f030003;
        public static final int yysdk_layout_landscape_pay=0x7f030004;
        public static final int yysdk_layout_portait_pay=0x7f030005;
        public static final int yysdk_layout_small_float=0x7f030006;
    }
    public static final class anim {
        public static final int yysdk_slide_in_left=0x7f040000;
        public static final int yysdk_slide_in_right=0x7f040001;
        public static final int yysdk_slide_out_left=0x7f040002;
        public static final int yysdk_slide_out_right=0x7f040003;
    }
    public static final class xml {
        public static final int network_security_config=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class color {
        public static final int activity_backgroup=0x7f070000;
    }
    public static final class id {
        public static final int action_settings=0x7f090020;
        public static final int btn_closed=0x7f090001;
        public static final int btn_pay=0x7f090016;
        public static final int cb_show=0x7f090002;
        public static final int img_alipay=0x7f090010;
        public static final int img_alipay_selected=0x7f090011;
        public static final int img_back=0x7f090007;
        public static final int img_rechargepay=0x7f09001e;
        public static final int img_rechargepay_selected=0x7f09001f;
        public static final int img_tencent=0x7f090012;
        public static final int img_tencent_selected=0x7f090013;
        public static final int img_unionpay=0x7f090014;
        public static final int img_unionpay_selected=0x7f090015;
        public static final int ly_alipay=0x7f09000e;
        public static final int ly_payacount=0x7f090008;
        public static final int ly_paynum=0x7f09000c;
        public static final int ly_product=0x7f09000a;
        public static final int rbtn_alipay=0x7f09001a;
        public static final int rbtn_tencent=0x7f090018;
        public static final int rbtn_unionpay=0x7f09001c;
        public static final int rly_alipay=0x7f090019;
        public static final int rly_tencent=0x7f090017;
        public static final int rly_unionpay=0x7f09001b;
        public static final int tv_account=0x7f090009;
        public static final int tv_choose=0x7f09000f;
        public static final int tv_message=0x7f090000;
        public static final int tv_payNum=0x7f09000d;
        public static final int tv_productName=0x7f09000b;
        public static final int yy_dialog_logout=0x7f090003;
        public static final int yy_dialog_result=0x7f090005;
        public static final int yy_dialog_switch=0x7f090004;
        public static final int yy_hide_float_iv=0x7f090006;
        public static final int yy_samll_float_iv=0x7f09001d;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int UnityThemeSelector=0x7f080003;
        public static final int UnityThemeSelector_Translucent=0x7f080004;
        public static final int YhSDK_NoTitle_Dialog=0x7f080002;
    }
}
