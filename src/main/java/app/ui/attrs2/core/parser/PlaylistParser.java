package app.ui.attrs2.core.parser;

import app.tv.core.view.parser.M3UParser;

// The M3U parser: parse(InputStream, Context)
public class PlaylistParser extends M3UParser {
}
