package tsou.lib.util;

/** Library replacement: the addresses of the content server's lists. */
public class ServersPort {

	/** The content server; the system property tsou.server sets it, else it is on this machine. */
	public static String SERVER = System.getProperty("tsou.server", "http://localhost:8080/");

	private static final ServersPort INSTANCE = new ServersPort();

	public static ServersPort getInstance() {
		return INSTANCE;
	}

	public String Channel_List(String cid) {
		return SERVER + "channel?id=" + cid;
	}

	public String AD_List(String cid, int size) {
		return SERVER + "ad?id=" + cid + "&size=" + size;
	}

	public String Company_List(String chid, int size) {
		return SERVER + "company?id=" + chid + "&size=" + size;
	}
}
