package tsou.lib.config;

/** Library replacement: resources the app hands the library at start (-1 for none). */
public class TsouRescourse {

	public static class drawable {
		public static int MENU_BG, NEEDS_RADIO_BUTTON_BG;
		public static int[] GUARD_ARRAY;
	}
}
