package com.jalvalia.heroonline;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int icon=0x7f0201a7;
        public static final int ic_launcher=0x7f0201a6;
    }
    public static final class id {
        public static final int menu_settings=0x7f070282;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
        public static final int ccccc=0x7f0a0001;
    }
    public static final class string {
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_gtmain=0x7f050001;
        public static final int Continue=0x7f050005;
        public static final int Quit=0x7f050004;
        public static final int ShowExitTips=0x7f050003;
        public static final int ShowWxTips=0x7f050006;
        public static final int ShowWxTipsTitle=0x7f050007;
        public static final int app_name=0x7f050000;
        public static final int determine=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
    }
}
