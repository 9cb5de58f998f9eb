package tsou.lib.base;

import java.io.Serializable;

/** Library replacement: the base of the beans read from the content server. */
public class TsouBean implements Serializable {
}
