/*
 * Writes app-specific drawable ids into the static TsouRescourse fields; initResource only
 * forwards to initDrawable.
 */
package tsou.config;

import tsou.activity.zhihuinanchong.R;
import tsou.lib.config.TsouRescourse;

public class AppResource {

    public static void initResource() {
	initDrawable();
    }

    private static void initDrawable() {
	TsouRescourse.drawable.MENU_BG = -1;
	TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;
	// An empty array gives zero guard images.
	TsouRescourse.drawable.GUARD_ARRAY = new int[] {};
    }
}
