package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** Library replacement: an entry of a channel's list (a company), as the content server names its fields. */
public class ImageListBean extends TsouBean {
	private String iid, title, logo;

	public String getIid() {
		return iid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
