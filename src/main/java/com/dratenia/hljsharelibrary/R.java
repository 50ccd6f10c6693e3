package com.dratenia.hljsharelibrary;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131624086;
        public static final int unfind_enter_wx_app = 2131624143;
        public static final int unfind_pengyou___share = 2131624144;
        public static final int unfind_weixin___share = 2131624145;
    }
}
