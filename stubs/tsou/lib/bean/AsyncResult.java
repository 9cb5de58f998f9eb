package tsou.lib.bean;

import java.util.List;

/** Library replacement: what a load brings: its list, or a message when it failed. */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public String msg;
	public List<T> list;
}
