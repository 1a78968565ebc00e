/*
 * Takes the answer to OpenDialogListener's prompt; both outcomes clear opened so another prompt
 * can open, and only input hands the text to the field's f1.
 */
package app.game;

import com.badlogic.gdx.Input;


public class DialogResultHandler implements Input.TextInputListener
{
    public final OpenDialogListener openDialogListener;

    public DialogResultHandler(OpenDialogListener openDialogListener)
    {
        this.openDialogListener = openDialogListener;
    }

    @Override
    public void input(String s)
    {
        openDialogListener.opened = false;
        openDialogListener.textField.f1(s);
    }

    @Override
    public void canceled()
    {
        openDialogListener.opened = false;
    }
}
