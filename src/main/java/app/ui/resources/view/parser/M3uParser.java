package app.ui.resources.view.parser;

import app.tv.core.view.parser.M3UParser;

// The M3U parser under this family's class name
public class M3uParser extends M3UParser {
}
