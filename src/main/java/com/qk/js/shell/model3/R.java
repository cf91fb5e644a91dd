package com.qk.js.shell.model3;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int bg_cancel = 2130771968;
		public static final int bg_dialog = 2130771969;
		public static final int bg_ok = 2130771970;
		public static final int icon = 2130771971;
		public static final int public_shape_fff_5dp = 2130771972;
		public static final int qk_game_load01 = 2130771973;
		public static final int qk_game_load02 = 2130771974;
		public static final int qk_game_load03 = 2130771975;
		public static final int qk_game_load04 = 2130771976;
		public static final int qk_game_load05 = 2130771977;
		public static final int qk_game_load06 = 2130771978;
		public static final int qk_game_load07 = 2130771979;
		public static final int qk_game_load08 = 2130771980;
		public static final int qk_game_loadbg = 2130771981;
		public static final int qk_game_loading = 2130771982;
		public static final int splash_img_0 = 2130771983;
	}

	public static final class id {
		private id() {
		}

		public static final int iv_last_splash = 2130837504;
		public static final int ll_btn = 2130837505;
		public static final int main_web = 2130837506;
		public static final int myProgressBar = 2130837507;
		public static final int qk_img_loading = 2130837508;
		public static final int tv_cancel = 2130837509;
		public static final int tv_content = 2130837510;
		public static final int tv_ok = 2130837511;
		public static final int tv_title = 2130837512;
		public static final int wb_main_game = 2130837513;
	}

	public static final class layout {
		private layout() {
		}

		public static final int activity_ali_pay = 2130903040;
		public static final int permission_dialog = 2130903041;
		public static final int private_dialog = 2130903042;
		public static final int qk_game_view_loading = 2130903043;
		public static final int quick_h5_activity_main = 2130903044;
	}

	public static final class string {
		private string() {
		}

		public static final int and = 2130968576;
		public static final int app_name = 2130968577;
		public static final int dialog_private_content = 2130968578;
		public static final int dialog_private_name = 2130968579;
		public static final int dialog_private_title = 2130968580;
	}

	// aapt resource value: { 0x7f050000,0x7f050001,0x7f050002,0x7f050003 }
	public static final class style {
		private style() {
		}

		public static final int Animation = 2131034112;
		public static final int SplashTheme = 2131034113;
		public static final int qk_game_style_loading = 2131034114;
		public static final int qk_sdk_dialog = 2131034115;
	}

}
