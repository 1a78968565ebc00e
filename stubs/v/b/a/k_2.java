// Stand-in for libGDX's Input interface (shrunk names): input processor, back key, text input dialog.
package v.b.a;

public interface k_2 {

    /** Input.TextInputListener: input(text) is a, canceled() is b. */
    interface c {
        void a(String text);

        void b();
    }

    /** setInputProcessor (the game hands its Stage). */
    void d(Object processor);

    /** setCatchBackKey. */
    void c(boolean catchBack);

    /** getTextInput(listener, title, text, hint). */
    void a(c listener, String title, String text, String hint);
}
