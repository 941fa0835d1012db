/*
 * Renames FileChooser's two entry points: chooseFileScoped opens the scoped chooser and chooseFile
 * opens the legacy one at the given path.
 */
package tv.player.core.util;

import android.content.Context;

import app.tv.core.util.FileChooser;

// The file chooser (FileChooser) under this family's names
public class FileChooserDialog extends FileChooser {

    public FileChooserDialog(Context context, OnFileSelectedListener listener) {
        super(context, listener);
    }

    public void chooseFileScoped(String path) {
        openScopedChooser(path);
    }

    public void chooseFile(String path) {
        openLegacyChooser(path);
    }
}
