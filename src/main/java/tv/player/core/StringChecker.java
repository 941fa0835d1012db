package tv.player.core;

import app.tv.core.TextUtil;

// isNotEmpty(String), as TextUtil
public class StringChecker extends TextUtil {
}
