package app.resources.feature.parser;

import app.tv.core.view.parser.M3UParser;

// The M3U parser of app.tv.core under this family's name
public class PlaylistParser extends M3UParser {
}
