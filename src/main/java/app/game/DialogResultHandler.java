package app.game;

import v.b.a.k_2;

/**
 * Both callbacks clear opened, so the field can open a dialog again however the last one ended.
 */
public class DialogResultHandler implements k_2.c
{
    public final OpenDialogListener openDialogListener;

    public DialogResultHandler(OpenDialogListener openDialogListener)
    {
        this.openDialogListener = openDialogListener;
    }

    @Override
    public void a(String s)
    {
        openDialogListener.opened = false;
        // Replaces the field's whole text with the returned string.
        openDialogListener.textField.f1(s);
    }

    @Override
    public void b()
    {
        openDialogListener.opened = false;
    }
}
