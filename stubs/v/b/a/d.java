// Stand-in for libGDX's ApplicationAdapter (shrunk names): create a(), resize b(w, h), render c().
package v.b.a;

import com.badlogic.gdx.ApplicationListener;

public abstract class d implements ApplicationListener {

    public void a() {
    }

    public void b(int width, int height) {
    }

    public void c() {
    }

    @Override
    public void create() {
        a();
    }

    @Override
    public void resize(int width, int height) {
        b(width, height);
    }

    @Override
    public void render() {
        c();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
