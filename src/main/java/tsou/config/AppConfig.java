package tsou.config;

import android.view.Gravity;

import tsou.lib.config.TsouConfig;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

public class AppConfig extends TsouConfig {
    /**
     * Assigns the inherited static TsouConfig settings; none of these values are set until this is
     * called.
     */
    public static void initConstants() {
	VIEW_MAIN_TITLE = MainHomeTitleView.class;
	VIEW_OTHER = OtherView.class;
	VIEW_LINE = LineView.class;
	APP_CATEGORY = Category.NORMAL;// normal or metro
	APP_CID = "2496";
	APP_SHARE_URL_INDENT = "1dbV3Q";// 分享引导页短连接标识符
	BOOT_NEED_SPLASH = false;// 是否需要启动页
	HOME_DEFINED_TYPE = new HomePart[] { HomePart.OTHER };// 部件顺序
	TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.SEARCH, BottomType.PERSEONAL,
		BottomType.MAP, BottomType.MORE };

	HOME_HAS_WEATHER = false;// 天气
	HOME_HAS_TITLE_BAR = true;// 首页顶部状态栏

	AD_HAS_TITLE = false;// 广告图
	AD_HAS_POINTS = true;// 显示广告图点
	AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	AD_AUTO_SCROLL = true;
	AD_SIZE = 3;// 显示广告图片数量

	GRID_HAS_TITLE = false;// 分类部件名称
	GRID_COLUMN = 4;// 分类部件列数 默认4列- vary不固定

	GRID_WIDTH = 158;// dp
	GRID_DATA_START = 0;
	GRID_DATA_END = 4;// -1：取全部;显示分类部件之前的图标数量

	MULTI_GRID = false;// 不规则分类
	// Each MULTI_GRID array holds one entry per segment in server order, so keep all their lengths
	// equal (two here).
	MULTI_GRID_COLUMN = new int[] { 3, 2 };// 分类部件列数 默认4列- vary不固定,位置是按照服务器返回顺序
	MULTI_GRID_WIDTH = new int[] { 160, 400 };// dp 位置是按照服务器返回顺序
	MULTI_GRID_HEIGHT = new int[] { 160, 180 };// dp 位置是按照服务器返回顺序
	// With MULTI_GRID_END below, the first segment spans items 4 to 7 and the second runs from 7
	// to the end.
	MULTI_GRID_START = new int[] { 4, 7 };// 显示图标数目(分片设置)
	// 规则：若为-1，则表示从头到尾
	// 若为1，则表示显示有效数据里数组中对应成员指定的数目，不足补0
	// 若为0，则表示不显示
	// 其他值、大小是几显示几个，不足补0；注意，省略掉MULTI_GRID_START中为1或者为0的位置
	MULTI_GRID_END = new int[] { 7, -1 };// -1:取全部
	MULTI_GRID_HORIZONTAL_SPACING_ARRAY = new int[] { 5, 5 };// 水平方向间距,位置是按照服务器返回顺序
	MULTI_GRID_VERTICAL_SPACING_ARRAY = new int[] { 12, 15 };// 垂直方向间距,位置是按照服务器返回顺序

	METRO_DATA_START = 2;// 磁贴开始位置
	METRO_DATA_END = 4;// 磁贴结束位置

	SPECIAL_INSIDE = false;// 详情页不是来源页

	SETTING_IS_PERSONAL_IN_SETTING = false;

	IS_MENU_SEARCH_ALL = true;//true:全站搜索
	
	HAS_NOTIFICATION = false;// 是否显示推送部件
    }

}
