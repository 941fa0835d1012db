// Stand-in for com.androidnetworking.error.ANError of Fast Android Networking (served by no registry):
// the failure handed to onError; the app only logs it.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
