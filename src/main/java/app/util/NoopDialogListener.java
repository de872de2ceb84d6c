package app.util;

import m.a.a.g_2;

/**
 * 空白的对话框监听类
 */
public final class NoopDialogListener implements m.a.a.v.b {
    /**
     * A single shared instance. The private constructor prevents any others.
     */
    public static final NoopDialogListener INSTANCE = new NoopDialogListener();

    @Override
    public final void a(g_2 event) {
    }

    private NoopDialogListener() {

    }
}
