/*
 * When l fires, opens a Gdx text prompt prefilled with the field's R0() value and answered through
 * DialogResultHandler; opened blocks a second prompt until the handler clears it.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import v.b.a.y.a.f_2;
import v.b.a.y.a.k.r;
import v.b.a.y.a.l.d;

public class OpenDialogListener extends d
{
    public final r textField;
    public boolean opened = false;

    public OpenDialogListener(r textField)
    {
        this.textField = textField;
    }

    @Override
    public void l(f_2 event, float x, float y)
    {
        if (opened) return;
        opened = true;
        Gdx.input
                .getTextInput(new DialogResultHandler(this), "ĐIỀN TÊN", textField.R0() + "", "");
    }
}
