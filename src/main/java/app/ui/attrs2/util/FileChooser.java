/*
 * Renames the core file chooser for this family: a listener type and the two ways to open the
 * chooser.
 */
package app.ui.attrs2.util;

import android.content.Context;

// The file chooser under this family's names
public class FileChooser extends app.tv.core.util.FileChooser {

    public interface FileChooserListener extends OnFileSelectedListener {
        void onPathChosen(String path);

        /**
         * Sends the chosen file's absolute path on to onPathChosen.
         */
        default void onFileSelected(String path) {
            onPathChosen(path);
        }
    }

    public FileChooser(Context context, FileChooserListener listener) {
        super(context, listener);
    }

    public void openDocumentTree(String path) {
        // With a null or empty path, this starts in the app's own external files folder.
        openScopedChooser(path);
    }

    public void openFileDialog(String path) {
        openLegacyChooser(path);
    }
}
