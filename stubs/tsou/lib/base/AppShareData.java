package tsou.lib.base;

/** Library replacement: data shared across the app. */
public class AppShareData {
	/** The signed-in user's id; empty until one is set. */
	public static String userId = "";
}
