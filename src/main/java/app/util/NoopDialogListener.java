/*
 * Stateless show listener that does nothing, shared through one INSTANCE; the private constructor
 * stops other code from creating more.
 */
package app.util;

import widgets.layer.core.DialogBuilder;
import widgets.layer.core.DialogListener;

/**
 * 空白的对话框监听类
 */
public final class NoopDialogListener implements DialogListener.DialogShowListener {
    public static final NoopDialogListener INSTANCE = new NoopDialogListener();

    @Override
    public final void onShow(DialogBuilder dialog) {
    }

    private NoopDialogListener() {

    }
}
