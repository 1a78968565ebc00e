// Stand-in for UMP's FormError: why a consent update or form failed (the stand-in's never fail, so none is made).
package com.google.android.ump;

public interface FormError {
    int getErrorCode();

    String getMessage();
}
