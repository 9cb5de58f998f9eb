package tsou.lib.config;

import tsou.lib.view.BaseView;

/** Library replacement: the app's settings, which AppConfig assigns at start. */
public class TsouConfig {

	public enum Category {
		NORMAL, METRO
	}

	/** A part of the home screen; the start shows VIEW_OTHER for OTHER and VIEW_LINE for LINE. */
	public enum HomePart {
		OTHER, LINE
	}

	public enum BottomType {
		HOME, SEARCH, PERSEONAL, MAP, MORE
	}

	public static Class<? extends BaseView> VIEW_MAIN_TITLE, VIEW_OTHER, VIEW_LINE;
	public static Category APP_CATEGORY;
	public static String APP_CID, APP_SHARE_URL_INDENT;
	public static boolean BOOT_NEED_SPLASH;
	public static HomePart[] HOME_DEFINED_TYPE;
	public static BottomType[] TAB_BOTTOM_TYPE;
	public static boolean HOME_HAS_WEATHER, HOME_HAS_TITLE_BAR;

	/** Whether the AD_ settings below style the banner. */
	public static boolean AD_COMPATIBLE = true;
	public static boolean AD_NAV_ABLE = false;
	public static boolean AD_HAS_TITLE, AD_HAS_POINTS, AD_AUTO_SCROLL;
	public static int AD_POINTS_POSITION, AD_SIZE;

	public static boolean GRID_HAS_TITLE;
	public static int GRID_COLUMN, GRID_WIDTH, GRID_DATA_START, GRID_DATA_END;
	public static boolean MULTI_GRID;
	public static int[] MULTI_GRID_COLUMN, MULTI_GRID_WIDTH, MULTI_GRID_HEIGHT, MULTI_GRID_START,
			MULTI_GRID_END, MULTI_GRID_HORIZONTAL_SPACING_ARRAY, MULTI_GRID_VERTICAL_SPACING_ARRAY;
	public static int METRO_DATA_START, METRO_DATA_END;

	public static boolean SPECIAL_INSIDE, SETTING_IS_PERSONAL_IN_SETTING, IS_MENU_SEARCH_ALL,
			HAS_NOTIFICATION;
}
