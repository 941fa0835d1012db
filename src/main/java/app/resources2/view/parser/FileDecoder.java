package app.resources2.view.parser;

import android.content.Context;

import app.tv.core.view.parser.M3UParser;

import java.io.InputStream;

// The M3U parser under this family's name: "" when the input holds no stream
public class FileDecoder extends M3UParser {

    public String decode(InputStream input, Context context) throws Exception {
        return parse(input, context);
    }
}
