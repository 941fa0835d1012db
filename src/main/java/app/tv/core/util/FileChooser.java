package app.tv.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A file chooser dialog: lists a folder ("..", its folders, its files); a folder opens, a file is handed to the listener
public class FileChooser {
    private final Context context;
    private final OnFileSelectedListener listener;

    public interface OnFileSelectedListener {
        void onFileSelected(String path);
    }

    // The same listener for the helper families whose screens name its call onPicked
    public interface OnPickedListener extends OnFileSelectedListener {
        void onPicked(String path);

        @Override
        default void onFileSelected(String path) {
            onPicked(path);
        }
    }

    public FileChooser(Context context, OnFileSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Scoped storage (API 30+): starts in the app's own external files folder unless a path is given
    public void openScopedChooser(String path) {
        File start = context.getExternalFilesDir(null);
        open(path == null || path.isEmpty() ? (start != null ? start : context.getFilesDir()) : new File(path));
    }

    // Starts at the external storage root unless a path is given
    public void openLegacyChooser(String path) {
        open(path == null || path.isEmpty() ? Environment.getExternalStorageDirectory() : new File(path));
    }

    private void open(File dir) {
        File[] found = dir.listFiles();
        List<File> files = new ArrayList<>(found == null ? new ArrayList<>() : Arrays.asList(found));
        files.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
        List<String> names = new ArrayList<>();
        names.add("..");
        for (File f : files) {
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        new AlertDialog.Builder(context)
                .setTitle(dir.getAbsolutePath())
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    File picked = which == 0 ? dir.getParentFile() : files.get(which - 1);
                    if (picked == null) {
                        return;
                    }
                    if (picked.isDirectory()) {
                        open(picked);
                    } else {
                        listener.onFileSelected(picked.getAbsolutePath());
                    }
                })
                .show();
    }
}
