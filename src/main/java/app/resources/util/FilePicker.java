/*
 * Puts FileChooser under this family's names: a listener type and two ways to open the chooser.
 */
package app.resources.util;

import android.content.Context;

import app.tv.core.util.FileChooser;

// The file chooser of app.tv.core under this family's names
public class FilePicker extends FileChooser {

    /**
     * Empty, so any Listener is simply an OnPickedListener.
     */
    public interface Listener extends OnPickedListener {
    }

    public FilePicker(Context context, Listener listener) {
        super(context, listener);
    }

    /**
     * Opens the scoped chooser; openLegacy opens the older one.
     */
    public void openModern(String path) {
        openScopedChooser(path);
    }

    public void openLegacy(String path) {
        openLegacyChooser(path);
    }
}
