// Stand-in for libGDX's AndroidInput: keeps the back-key flag; text input is an AlertDialog.
package com.badlogic.gdx.backends.android;

import android.app.AlertDialog;
import android.widget.EditText;

import v.b.a.k_2;

public class AndroidInput implements k_2 {
    private final AndroidApplication app;
    public boolean catchBack;

    public AndroidInput(AndroidApplication app) {
        this.app = app;
    }

    @Override
    public void d(Object processor) {
    }

    @Override
    public void c(boolean catchBack) {
        this.catchBack = catchBack;
    }

    /** getTextInput: the answer reaches the listener on the render thread. */
    @Override
    public void a(final k_2.c listener, String title, String text, String hint) {
        final EditText input = new EditText(app);
        input.setHint(hint);
        input.setText(text);
        input.setSingleLine();
        new AlertDialog.Builder(app)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> app.m(() -> listener.a(input.getText().toString())))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> app.m(listener::b))
                .setOnCancelListener(dialog -> app.m(listener::b))
                .show();
    }
}
