package com.dratenia.hljcommonlibrary;

public final class R {

    private R() {
    }

    public static final class style {
        public static final int Theme_Ai4u_Animation = 2131689727;
        public static final int Theme_Ai4u = 2131689726;
        public static final int ActivityAnimation = 2131689472;

        private style() {
        }
    }

    public static final class id {
        public static final int hlj_track_disable = 2131296484;
        public static final int hlj_fragment_visible = 2131296473;
        public static final int tabpage_indicatior = 2131296639;
        public static final int hlj_is_element_view = 2131296476;
        public static final int hlj_glide_url = 2131296475;
        public static final int hlj_fragment_root_view = 2131296472;
        public static final int hlj_track_view_type = 2131296486;
        public static final int imgBack = 2131296506;
        public static final int hlj_preload_tag_id = 2131296483;
        public static final int hlj_tracker_view_page_data = 2131296494;
        public static final int hlj_tracker_page_info = 2131296489;
        public static final int hlj_tracker_origin_tag_id = 2131296488;
        public static final int hlj_load_count = 2131296478;
        public static final int hlj_tracker_parent_tag_id = 2131296490;
        public static final int hlj_tracker_data = 2131296487;
        public static final int hlj_glide_target = 2131296474;
        public static final int hlj_dis_play_video_tag_id = 2131296471;
        public static final int hlj_tracker_parent_tag_position_id = 2131296491;
        public static final int hlj_track_ignore_view = 2131296485;
        public static final int hlj_tracker_tag_name_v1 = 2131296493;
        public static final int hlj_last_track_time = 2131296477;
        public static final int hlj_load_page = 2131296480;
        public static final int hlj_tracker_tag_id = 2131296492;
        public static final int decode_failed = 2131296412;
        public static final int return_scan_result = 2131296584;
        public static final int launch_product_query = 2131296525;
        public static final int quit = 2131296576;
        public static final int hlj_original_url = 2131296482;
        public static final int hlj_load_start_time = 2131296481;
        public static final int recycler_view = 2131296581;
        public static final int sub_title = 2131296634;
        public static final int hlj_tracker_view_page_name = 2131296495;
        public static final int decode = 2131296411;
        public static final int restart_preview = 2131296583;
        public static final int hlj_load_end_time = 2131296479;
        public static final int v_status_bar = 2131296676;
        public static final int tvTitle = 2131296671;
        public static final int decode_succeeded = 2131296413;

        private id() {
        }
    }

    public static final class string {
        public static final int network_timeout = 2131624137;
        public static final int network_error = 2131624136;

        private string() {
        }
    }

    public static final class drawable {
        public static final int icon_navigation_back = 2131165304;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int ai4u_navigation_bar = 2131492897;

        private layout() {
        }
    }

    public static final class color {
        public static final int brandGradientEnd = 2131034148;
        public static final int grayGr1 = 2131034180;
        public static final int brandDisabled = 2131034147;
        public static final int textGr1 = 2131034240;
        public static final int subsidiaryBlueNormal = 2131034220;
        public static final int brandNormal = 2131034150;
        public static final int textGr2 = 2131034241;
        public static final int brandPress = 2131034151;
        public static final int white = 2131034244;
        public static final int subsidiaryBlueBackground = 2131034218;
        public static final int subsidiaryYellowNormal = 2131034229;
        public static final int subsidiaryPurpleNormal = 2131034223;
        public static final int grayGr2 = 2131034181;
        public static final int grayBlack1 = 2131034178;
        public static final int subsidiaryRedNormal = 2131034226;
        public static final int grayBlack2 = 2131034179;
        public static final int grayWhite1 = 2131034182;
        public static final int subsidiaryYellowBackground = 2131034227;
        public static final int subsidiaryPurpleDisable = 2131034222;
        public static final int subsidiaryRedDisable = 2131034225;
        public static final int textBlack1 = 2131034238;
        public static final int subsidiaryRedBackground = 2131034224;
        public static final int subsidiaryPurpleBackground = 2131034221;
        public static final int subsidiaryYellowDisable = 2131034228;
        public static final int brandGradientStart = 2131034149;
        public static final int grayBg1 = 2131034177;
        public static final int textBlack2 = 2131034239;
        public static final int subsidiaryBlueDisable = 2131034219;
        public static final int brandBackground = 2131034146;

        private color() {
        }
    }

    public static final class font {
        public static final int alibaba_puhuiti_regular = 2131230720;
        public static final int d_din_bold = 2131230722;
        public static final int app_font = 2131230721;

        private font() {
        }
    }

    public static final class anim {
        public static final int activity_anim_default = 2130771980;
        public static final int slide_in_right = 2130771995;
        public static final int slide_out_right = 2130771996;

        private anim() {
        }
    }
}
