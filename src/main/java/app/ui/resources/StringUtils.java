package app.ui.resources;

import app.tv.core.TextUtil;

// isNotEmpty(String) under this family's class name
public class StringUtils extends TextUtil {
}
