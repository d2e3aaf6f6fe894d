// Stand-in for Matisse (com.zhihu.matisse), not served by any registry here; written from its callers.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    private final String message;

    public IncapableCause(int form, String message) {
        this.message = message;
    }

    /** Every form is shown as a toast: the result is read where no dialog can be shown. */
    public static void handleCause(Context context, IncapableCause cause) {
        Toast.makeText(context, cause.message, Toast.LENGTH_LONG).show();
    }
}
