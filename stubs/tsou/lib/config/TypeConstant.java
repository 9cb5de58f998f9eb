package tsou.lib.config;

/** Library replacement: the kinds of content a content screen opens. */
public class TypeConstant {
	public static final String COMPANY = "company";
}
