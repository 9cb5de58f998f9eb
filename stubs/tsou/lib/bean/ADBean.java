package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** Library replacement: an ad of the app, as the content server names its fields. */
public class ADBean extends TsouBean {
	private String title, logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
