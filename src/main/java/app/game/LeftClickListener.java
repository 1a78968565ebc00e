/*
 * A d listener that handles only pointer 0: every override returns early, or returns false, for
 * any other pointer and otherwise defers to the superclass. leftPressed is set true in b and false
 * in c, so it reflects which of the two pointer-0 calls came last.
 */
package app.game;

import v.b.a.y.a.b;
import v.b.a.y.a.f_2;
import v.b.a.y.a.l.d;

public class LeftClickListener extends d{

    public boolean leftPressed = false;

    @Override
    public void b(final f_2 event, final float x, final float y, final int pointer, final b fromActor){
        if (pointer != 0) return;
        leftPressed = true;
        super.b(event, x, y, pointer, fromActor);

    }

    @Override
    public void c(final f_2 event, final float x, final float y, final int pointer, final b fromActor){
        if (pointer != 0) return;
        leftPressed = false;
        super.c(event, x, y, pointer, fromActor);
    }

    @Override
    public boolean i(final f_2 event, final float x, final float y, final int pointer, final int button){
        // Other pointers get false without reaching super.i.
        if (pointer != 0) return false;
        return super.i(event, x, y, pointer, button);
    }

    @Override
    public void k(final f_2 event, final float x, final float y, final int pointer, final int button){
        if (pointer != 0) return;
        super.k(event, x, y, pointer, button);
    }
}
