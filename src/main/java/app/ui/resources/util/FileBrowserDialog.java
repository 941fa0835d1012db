/*
 * Wraps FileChooser so that a selection reaches BrowseCallback.onPathSelected, and opens either
 * the scoped chooser or the legacy chooser at a starting path.
 */
package app.ui.resources.util;

import android.content.Context;

import app.tv.core.util.FileChooser;

// The file chooser under this family's names
public class FileBrowserDialog extends FileChooser {

    public interface BrowseCallback extends OnFileSelectedListener {
        void onPathSelected(String path);

        /**
         * FileChooser's selection callback lands here and hands the path on unchanged.
         */
        default void onFileSelected(String path) {
            onPathSelected(path);
        }
    }

    public FileBrowserDialog(Context context, BrowseCallback callback) {
        super(context, callback);
    }

    public void showForAndroid11(String path) {
        openScopedChooser(path);
    }

    public void showLegacy(String path) {
        openLegacyChooser(path);
    }
}
