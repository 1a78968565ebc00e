// Stand-in for libGDX's AndroidInput: keeps the input processor and the back-key flag; text input is an AlertDialog;
// the rest is the headless backend's.
package com.badlogic.gdx.backends.android;

import android.app.AlertDialog;
import android.widget.EditText;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

public class AndroidInput extends MockInput {
    private final AndroidApplication app;
    private InputProcessor processor;
    public boolean catchBack;

    public AndroidInput(AndroidApplication app) {
        this.app = app;
    }

    /**
     * The processor is only stored and no device touch or key events reach it from this class,
     * whereas libGDX's feeds device input to it.
     */
    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    @Override
    public boolean isCatchBackKey() {
        return catchBack;
    }

    /** The answer reaches the listener on the render thread. */
    @Override
    public void getTextInput(final TextInputListener listener, String title, String text, String hint) {
        final EditText input = new EditText(app);
        input.setHint(hint);
        input.setText(text);
        input.setSingleLine();
        new AlertDialog.Builder(app)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> app.postRunnable(() -> listener.input(input.getText().toString())))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> app.postRunnable(listener::canceled))
                .setOnCancelListener(dialog -> app.postRunnable(listener::canceled))
                .show();
    }
}
