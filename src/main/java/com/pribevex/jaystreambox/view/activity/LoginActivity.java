/*
 * Adds nothing to PlainActivity and behaves exactly as PlainActivity does.
 */
package com.pribevex.jaystreambox.view.activity;

import app.tv.core.view.activity.PlainActivity;

public class LoginActivity extends PlainActivity {
}
