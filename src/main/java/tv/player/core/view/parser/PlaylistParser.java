package tv.player.core.view.parser;

import app.tv.core.view.parser.M3UParser;

// parse(InputStream, Context), as M3UParser
public class PlaylistParser extends M3UParser {
}
