/*
 * Result of the notice dialogs: the user either accepted or refused.
 */
package app.util;

/**
 * 通知对话框的按钮回调
 */
public interface DialogActionListener {
    void onAccept();

    void onRefuse();
}
