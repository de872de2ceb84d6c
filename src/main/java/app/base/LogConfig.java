/*
 * Holds the log tag and the folder path for log files.
 */
package app.base;

import com.belnorex.dictionaries.base.MyApplication;

/**
 * 日志相关的配置
 */
public class LogConfig {
    public static final String tag = "dictionary";

    /**
     * Computed when the class is first used, so MyApplication.instance must already be set by
     * then. The value is the app's data folder with /LOG/ appended.
     */
    public static final String logDir = MyApplication.instance.appContext.getFilesDir().getParentFile().getPath() + "/LOG/";
}
