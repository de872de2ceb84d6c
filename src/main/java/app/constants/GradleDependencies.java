/*
 * Holds Gradle dependency declarations as a constant array of text lines. Each entry is one line
 * of build-script text, with its leading indentation and any trailing // remark kept inside the
 * string. Entries that begin with // are commented-out declarations, and they stay in the array as
 * plain text.
 */
package app.constants;

public final class GradleDependencies {
    /**
     * static final fixes only the reference, so the array's slots can still be reassigned, and a
     * change made by one caller is seen by every other reader. Entries keep the order in which
     * they are listed here, which is the order a reader iterating the array gets them.
     */
    public static final String[] dependencyLines = new String[]{
            "    implementation fileTree(dir: 'libs', include: ['*.jar' , '*.aar'])",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation project(path: ':ocr_ui')",
            "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",
            "    implementation 'pl.droidsonroids.gif:android-gif-drawable:1.2.16'",
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            "    //implementation 'cn.jiguang.sdk:jpush:3.6.0'  // 此处以JPush 3.3.4 版本为例。",
            "    //implementation 'cn.jiguang.sdk:jcore:2.3.4'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.8.6'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.0.1'",
            "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.1'",
            "    implementation 'com.tencent.bugly:crashreport:3.4.4' //其中latest.release指代最新Bugly SDK版本号，也可以指定明确的版本号，例如2.1.9",
            "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2' //其中latest.release指代最新Bugly NDK版本号，也可以指定明确的版本号，例如3.0",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            "    implementation 'com.umeng.umsdk:common:9.4.2' //（必选）",
            "    implementation 'com.umeng.umsdk:asms:1.4.0' // asms包依赖(必选)",
            "        if (line.contains('implementation')) {"
    };
}
