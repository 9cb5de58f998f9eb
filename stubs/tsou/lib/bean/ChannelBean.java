package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** Library replacement: a channel of the app, as the content server names its fields. */
public class ChannelBean extends TsouBean {
	private String title, logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
