package com.dratenia.hljpluginlibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int one_key_login_btn_bg = 2131165326;
        public static final int one_key_login_wechat_bg = 2131165327;
        public static final int sp_transparent = 2131165335;
    }

    public static final class layout {
        public static final int one_key_wechat = 2131492929;
    }

    public static final class mipmap {
        public static final int ic_login_wechat = 2131558404;
        public static final int ic_privacy_check_box = 2131558405;
        public static final int ic_privacy_not_check_box = 2131558406;
        public static final int ic_push_icon_24 = 2131558407;
        public static final int ic_push_icon_48 = 2131558408;
    }

    public static final class string {
        public static final int app_name = 2131624086;
    }

    public static final class style {
        public static final int AuthWebTheme = 2131689478;
        public static final int TitleBarBackground = 2131689759;
    }
}
