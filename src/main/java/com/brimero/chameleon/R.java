package com.brimero.chameleon;

public final class R {
	public static final class array {
		public static final int bglist = 0x7f070006;
		public static final int bglistvalues = 0x7f070007;
		public static final int branchlist = 0x7f070008;
		public static final int branchlistvalues = 0x7f070009;
		public static final int bubblelist = 0x7f070004;
		public static final int bubblelistvalues = 0x7f070005;
		public static final int chamlist = 0x7f070002;
		public static final int chamlistvalues = 0x7f070003;
		public static final int sleepinglist = 0x7f07000a;
		public static final int sleepinglistvalues = 0x7f07000b;
		public static final int soundlist = 0x7f07000c;
		public static final int soundlistvalues = 0x7f07000d;
		public static final int themelist = 0x7f070000;
		public static final int themelistvalues = 0x7f070001;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int applefrog_app = 0x7f020000;
		public static final int backgrounds = 0x7f020001;
		public static final int boggart_comic_app = 0x7f020002;
		public static final int bokeh = 0x7f020003;
		public static final int branch = 0x7f020004;
		public static final int btn_check_off = 0x7f020005;
		public static final int btn_check_on = 0x7f020006;
		public static final int bubble = 0x7f020007;
		public static final int catinthebox_app = 0x7f020008;
		public static final int chamcolour = 0x7f020009;
		public static final int checkbox = 0x7f02000a;
		public static final int curious_app = 0x7f02000b;
		public static final int dino_app = 0x7f02000c;
		public static final int facebook = 0x7f02000d;
		public static final int fireflies = 0x7f02000e;
		public static final int halloweendino_app = 0x7f02000f;
		public static final int halloweenyin_app = 0x7f020010;
		public static final int ic_launcher = 0x7f020011;
		public static final int icon = 0x7f020012;
		public static final int info = 0x7f020013;
		public static final int little_owl_app = 0x7f020014;
		public static final int more_icon = 0x7f020015;
		public static final int panda_damp_app = 0x7f020016;
		public static final int polar_app = 0x7f020017;
		public static final int rainyday_app = 0x7f020018;
		public static final int savage_app = 0x7f020019;
		public static final int settings_icon = 0x7f02001a;
		public static final int shake = 0x7f02001b;
		public static final int sleep = 0x7f02001c;
		public static final int snow_san_app = 0x7f02001d;
		public static final int sound = 0x7f02001e;
		public static final int tclouds = 0x7f02001f;
		public static final int themes = 0x7f020020;
		public static final int thumbnail = 0x7f020021;
		public static final int touch = 0x7f020022;
		public static final int tummy_app = 0x7f020023;
		public static final int twiter = 0x7f020024;
		public static final int yang_app = 0x7f020025;
		public static final int youtube = 0x7f020026;
		public static final int zf_new = 0x7f020027;
	}
	public static final class id {
		public static final int ImageButton01 = 0x7f080003;
		public static final int ImageButton02 = 0x7f080002;
		public static final int ImageButton03 = 0x7f080001;
		public static final int LinearLayout02 = 0x7f08000a;
		public static final int ScrollView01 = 0x7f080009;
		public static final int appVersion = 0x7f080004;
		public static final int button1 = 0x7f08000d;
		public static final int button2 = 0x7f08000e;
		public static final int checkbox012 = 0x7f08000f;
		public static final int imageView1 = 0x7f080005;
		public static final int imageView2 = 0x7f080008;
		public static final int relativeLayout1 = 0x7f080000;
		public static final int relativeLayout2 = 0x7f08000c;
		public static final int simpletext = 0x7f08000b;
		public static final int textView1 = 0x7f080006;
		public static final int textView2 = 0x7f080007;
	}
	public static final class layout {
		public static final int about = 0x7f030000;
		public static final int app_applefrog = 0x7f030001;
		public static final int app_boggart_comic = 0x7f030002;
		public static final int app_curious = 0x7f030003;
		public static final int app_dino = 0x7f030004;
		public static final int app_halloweendino = 0x7f030005;
		public static final int app_halloweenyin = 0x7f030006;
		public static final int app_little_owl = 0x7f030007;
		public static final int app_panda_dump = 0x7f030008;
		public static final int app_polarbear = 0x7f030009;
		public static final int app_rainyday = 0x7f03000a;
		public static final int app_savage = 0x7f03000b;
		public static final int app_tummy = 0x7f03000c;
		public static final int app_yang = 0x7f03000d;
		public static final int checkbox_bokeh = 0x7f03000e;
		public static final int checkbox_fireflies = 0x7f03000f;
		public static final int checkbox_shake = 0x7f030010;
		public static final int checkbox_sound = 0x7f030011;
		public static final int checkbox_tclouds = 0x7f030012;
		public static final int checkbox_touch = 0x7f030013;
		public static final int feature_info = 0x7f030014;
		public static final int layout_app_redirect = 0x7f030015;
		public static final int layout_settings_shortcut = 0x7f030016;
		public static final int list_backgound = 0x7f030017;
		public static final int list_backgounds = 0x7f030018;
		public static final int list_branch = 0x7f030019;
		public static final int list_bubble = 0x7f03001a;
		public static final int list_chamcolour = 0x7f03001b;
		public static final int list_sleepmode = 0x7f03001c;
		public static final int list_sound = 0x7f03001d;
		public static final int list_themes = 0x7f03001e;
		public static final int main = 0x7f03001f;
		public static final int pref_feature_info = 0x7f030020;
		public static final int pref_more_apps = 0x7f030021;
		public static final int pref_settings_shortcut = 0x7f030022;
		public static final int sound_volume_info = 0x7f030023;
	}
	public static final class raw {
		public static final int bubble_pop = 0x7f050000;
		public static final int ham_sound_0 = 0x7f050001;
		public static final int ham_sound_1 = 0x7f050002;
		public static final int happy_cham = 0x7f050003;
		public static final int heart_poping = 0x7f050004;
	}
	public static final class string {
		public static final int app_name = 0x7f060001;
		public static final int app_settings_label = 0x7f060003;
		public static final int hello = 0x7f060000;
		public static final int wallpaper_description = 0x7f060002;
	}
	public static final class xml {
		public static final int wallpaper = 0x7f040000;
		public static final int wallpaper_settings = 0x7f040001;
	}
}
