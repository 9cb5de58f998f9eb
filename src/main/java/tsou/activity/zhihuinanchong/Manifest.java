/*
 * Declares a custom permission name as a string constant inside a nested permission class.
 */
package tsou.activity.zhihuinanchong;

public final class Manifest {

	public static final class permission {
		/** 访问百度定位服务 */
		public final static String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
	}
}
