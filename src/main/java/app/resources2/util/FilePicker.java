/*
 * Renames FileChooser's two choosers: pickFile opens the scoped one and pickFileLegacy the legacy
 * one. PickListener adds nothing to OnPickedListener.
 */
package app.resources2.util;

import android.content.Context;

import app.tv.core.util.FileChooser;

public class FilePicker extends FileChooser {

    public interface PickListener extends OnPickedListener {
    }

    public FilePicker(Context context, PickListener listener) {
        super(context, listener);
    }

    public void pickFile(String path) {
        openScopedChooser(path);
    }

    public void pickFileLegacy(String path) {
        openLegacyChooser(path);
    }
}
