package app.game;

import v.b.a.i_2;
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
        // Blocks a second dialog until DialogResultHandler clears the flag on either outcome.
        if (opened) return;
        opened = true;
        i_2.d
                .a(new DialogResultHandler(this), "ĐIỀN TÊN", textField.R0() + "", "");
    }
}
