package tsou.activity.zhihuinanchong;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
