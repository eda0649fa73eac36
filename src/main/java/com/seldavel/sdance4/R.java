package com.seldavel.sdance4;

public final class R {
    public static final class array {
        public static final int more=0x7f060000;
        public static final int or=0x7f060001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int push_icon=0x7f020001;
    }
    public static final class id {
        public static final int imageView=0x7f070000;
        public static final int seekBarPrefBarContainer=0x7f070005;
        public static final int seekBarPrefUnitsLeft=0x7f070004;
        public static final int seekBarPrefUnitsRight=0x7f070002;
        public static final int seekBarPrefValue=0x7f070003;
        public static final int textView=0x7f070001;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
        public static final int seek_bar_preference=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int liveWallpaper=0x7f050000;
        public static final int wallpaper_settings=0x7f050002;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
        public static final int sdance4_livewallpaper=0x7f040001;
    }
}
