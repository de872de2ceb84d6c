/*
 * Lazily created singleton over the "login" SharedPreferences file, opened through the application
 * context. isVip reads the isVip flag and returns false when it is absent.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnorex.dictionaries.base.MyApplication;

/**
 * 配置
 */
public class LoginPrefs {

    public static LoginPrefs instance = null;
    public SharedPreferences prefs = null;

    public LoginPrefs() {
        prefs = MyApplication.instance.appContext.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * MyApplication.instance must be set before the first call, because the constructor reads its
     * context.
     */
    public synchronized static LoginPrefs getInstance() {
        if (instance == null) {
            instance = new LoginPrefs();
        }
        return instance;
    }

    public boolean isVip() {
        return prefs.getBoolean(vipKey, false);
    }

    public String vipKey = "isVip";

}
