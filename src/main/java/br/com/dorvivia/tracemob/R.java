package br.com.dorvivia.tracemob;

public final class R {
    public static final class anim {
        public static final int advertiser_animation=0x7f040000;
        public static final int bottom_down=0x7f040001;
        public static final int bottom_up=0x7f040002;
        public static final int disappear=0x7f040003;
        public static final int grow_from_bottom=0x7f040004;
        public static final int grow_from_bottomleft_to_topright=0x7f040005;
        public static final int grow_from_bottomright_to_topleft=0x7f040006;
        public static final int grow_from_top=0x7f040007;
        public static final int grow_from_topleft_to_bottomright=0x7f040008;
        public static final int grow_from_topright_to_bottomleft=0x7f040009;
        public static final int pump_bottom=0x7f04000a;
        public static final int pump_top=0x7f04000b;
        public static final int rail=0x7f04000c;
        public static final int rotate_indefinitely=0x7f04000d;
        public static final int rotate_update=0x7f04000e;
        public static final int shrink_from_bottom=0x7f04000f;
        public static final int shrink_from_bottomleft_to_topright=0x7f040010;
        public static final int shrink_from_bottomright_to_topleft=0x7f040011;
        public static final int shrink_from_top=0x7f040012;
        public static final int shrink_from_topleft_to_bottomright=0x7f040013;
        public static final int shrink_from_topright_to_bottomleft=0x7f040014;
    }
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int mapType=0x7f010000;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05000a;
        public static final int common_signin_btn_text_light=0x7f05000b;
    }
    public static final class drawable {
        public static final int address_icon=0x7f020000;
        public static final int button=0x7f020001;
        public static final int come_back=0x7f020002;
        public static final int common_signin_btn_icon_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_disabled_light=0x7f020007;
        public static final int common_signin_btn_icon_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_light=0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000b;
        public static final int common_signin_btn_icon_normal_light=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000e;
        public static final int common_signin_btn_text_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_text_disabled_light=0x7f020013;
        public static final int common_signin_btn_text_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_focus_light=0x7f020015;
        public static final int common_signin_btn_text_light=0x7f020016;
        public static final int common_signin_btn_text_normal_dark=0x7f020017;
        public static final int common_signin_btn_text_normal_light=0x7f020018;
        public static final int common_signin_btn_text_pressed_dark=0x7f020019;
        public static final int common_signin_btn_text_pressed_light=0x7f02001a;
        public static final int grid=0x7f02001b;
        public static final int ic_launcher=0x7f02001c;
        public static final int icon_ignition_off=0x7f02001d;
        public static final int icon_ignition_on=0x7f02001e;
        public static final int icon_trace_log=0x7f02001f;
        public static final int list=0x7f020020;
        public static final int map=0x7f020021;
        public static final int marker_vehicle_green=0x7f020022;
        public static final int msg=0x7f020023;
        public static final int point_green=0x7f020024;
        public static final int popup_arrow_down=0x7f020025;
        public static final int popup_arrow_up=0x7f020026;
        public static final int popup_background=0x7f020027;
        public static final int popup_item_background=0x7f020028;
        public static final int popup_item_text_custom=0x7f020029;
        public static final int setting=0x7f02002a;
        public static final int soon=0x7f02002b;
        public static final int text_field_normal=0x7f02002c;
        public static final int top_menu_bar_button_menu_pressed=0x7f02002d;
        public static final int update_icon=0x7f02002e;
    }
    public static final class id {
        public static final int EditTextAddress=0x7f060018;
        public static final int TextView01=0x7f060017;
        public static final int arrow_down=0x7f060034;
        public static final int arrow_up=0x7f060033;
        public static final int buttonAddress=0x7f060015;
        public static final int buttonComeBack=0x7f060028;
        public static final int buttonComeBackGrid=0x7f060019;
        public static final int buttonComeBackMap=0x7f060021;
        public static final int buttonDilaogComeBack=0x7f060006;
        public static final int buttonGrid=0x7f060029;
        public static final int buttonLogin=0x7f060020;
        public static final int buttonMapOptions=0x7f060022;
        public static final int buttonMaps=0x7f060013;
        public static final int buttonMsg=0x7f06002a;
        public static final int buttonSetting=0x7f06002b;
        public static final int buttonUpdate=0x7f06001b;
        public static final int editTextDateTime=0x7f06000b;
        public static final int editTextIgnition=0x7f060011;
        public static final int editTextLocation=0x7f06000d;
        public static final int editTextLogin=0x7f06001e;
        public static final int editTextNextWillMe=0x7f060026;
        public static final int editTextPassWord=0x7f06001f;
        public static final int editTextPlate=0x7f060009;
        public static final int editTextSpeed=0x7f06000f;
        public static final int hybrid=0x7f060004;
        public static final int imageView1=0x7f06002e;
        public static final int imageViewIgnition=0x7f06001d;
        public static final int iv_icon=0x7f06002f;
        public static final int layoutAddress=0x7f060016;
        public static final int listViewGrid=0x7f06001c;
        public static final int map=0x7f060027;
        public static final int mapHibrid=0x7f060024;
        public static final int mapSatellite=0x7f060025;
        public static final int mapSimple=0x7f060023;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int satellite=0x7f060002;
        public static final int scrollView1=0x7f060005;
        public static final int scroller=0x7f060031;
        public static final int terrain=0x7f060003;
        public static final int textView1=0x7f060008;
        public static final int textView2=0x7f060014;
        public static final int textView3=0x7f060007;
        public static final int textView4=0x7f06001a;
        public static final int textView5=0x7f060010;
        public static final int textView6=0x7f06000e;
        public static final int textView7=0x7f060012;
        public static final int textViewAdapterLocation=0x7f06002d;
        public static final int textViewAdapterPlate=0x7f06000c;
        public static final int textViewNextWillMe=0x7f06000a;
        public static final int textViewPlate=0x7f06002c;
        public static final int tracks=0x7f060032;
        public static final int tv_title=0x7f060030;
    }
    public static final class layout {
        public static final int actiivity_information=0x7f030000;
        public static final int activity_grid=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_map=0x7f030003;
        public static final int activity_menu=0x7f030004;
        public static final int adapter_grid=0x7f030005;
        public static final int dialog_alert=0x7f030006;
        public static final int dialog_exist=0x7f030007;
        public static final int popup_action_item=0x7f030008;
        public static final int popup_action_item_horizontal=0x7f030009;
        public static final int popup_action_item_vertical=0x7f03000a;
        public static final int popup_horiz_separator=0x7f03000b;
        public static final int popup_horizontal=0x7f03000c;
        public static final int popup_vertical=0x7f03000d;
    }
    public static final class string {
        public static final int app_name=0x7f070015;
        public static final int auth_client_needs_enabling_title=0x7f070010;
        public static final int auth_client_needs_installation_title=0x7f070011;
        public static final int auth_client_needs_update_title=0x7f070012;
        public static final int auth_client_play_services_err_notification_msg=0x7f070013;
        public static final int auth_client_requested_by_msg=0x7f070014;
        public static final int auth_client_using_bad_version_title=0x7f07000f;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_unknown_issue=0x7f070009;
        public static final int common_google_play_services_unsupported_text=0x7f07000b;
        public static final int common_google_play_services_unsupported_title=0x7f07000a;
        public static final int common_google_play_services_update_button=0x7f07000c;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f07000d;
        public static final int common_signin_button_text_long=0x7f07000e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Animations=0x7f080002;
        public static final int Animations_PopDownMenu=0x7f080003;
        public static final int Animations_PopDownMenu_Center=0x7f080004;
        public static final int Animations_PopDownMenu_Left=0x7f080005;
        public static final int Animations_PopDownMenu_Reflect=0x7f080007;
        public static final int Animations_PopDownMenu_Right=0x7f080006;
        public static final int Animations_PopUpMenu=0x7f080008;
        public static final int Animations_PopUpMenu_Center=0x7f080009;
        public static final int Animations_PopUpMenu_Left=0x7f08000a;
        public static final int Animations_PopUpMenu_Reflect=0x7f08000c;
        public static final int Animations_PopUpMenu_Right=0x7f08000b;
    }
    public static final class styleable {
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
    }
}
