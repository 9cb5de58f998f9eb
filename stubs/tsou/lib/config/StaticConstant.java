package tsou.lib.config;

/** Library replacement: values measured at start. */
public class StaticConstant {
	/** The screen width in pixels, set by the home screen. */
	public static int sWidth;
}
