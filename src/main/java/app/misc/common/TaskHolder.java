package app.misc.common;

import android.os.AsyncTask;

/**
 * Holds the category load that the series screens run, so that a new selection can cancel it.
 */
public class TaskHolder {
    public static AsyncTask<?, ?, ?> currentTask;
}
