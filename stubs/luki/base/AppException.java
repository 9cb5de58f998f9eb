package luki.base;

/** Library replacement: a failed request to the content server. */
public class AppException extends Exception {
	public AppException(Throwable cause) {
		super(cause);
	}
}
