package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;

/**
 * The start command: runs the app in Robolectric as the device would, from the manifest's launcher activity
 * (or the activity named by -Dapp.activity with -Dapp.extras=key=value,...), with the dictionary stand-in
 * server started and the app's URL setting pointed at it. It plays the host's part only: it idles the main
 * looper, starts the activities the app asks for, answers permission requests (-Dapp.permissions=grant|deny),
 * hands a camera result (-Dapp.camera=text) to a camera request, taps the views named in -Dapp.clicks
 * (id names, "text:..." for a visible text, "type:id=text" to type, "back" for the back key), then saves a
 * screenshot (-Dapp.screenshot, default target/screen.png) and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        String name = System.getProperty("app.activity", "");
        // With no app.activity set, the manifest's launcher intent is used; app.extras is read
        // only when an activity is named.
        Intent intent = name.isEmpty() ? host.launcherIntent() : host.intentFor(name, System.getProperty("app.extras", ""));
        host.start(intent);
        host.idle(3000);
        // An unset app.clicks splits into one empty entry, which the trim check skips, so no
        // actions run.
        for (String click : System.getProperty("app.clicks", "").split(",")) {
            if (!click.trim().isEmpty()) {
                host.act(click.trim());
                // Each action is followed by an idle so the main looper runs what the action
                // posted before the next one starts.
                host.idle(1500);
            }
        }
        Activity top = host.top();
        System.out.println("== screen: " + (top == null ? "(none: the app closed)" : top.getClass().getName()));
        // A null top means the app finished its last activity, so there is no window to read texts
        // from or to screenshot.
        if (top != null) {
            for (String text : Host.texts(top.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // The relative default resolves against the working directory.
            File png = new File(System.getProperty("app.screenshot", "target/screen.png"));
            Host.screenshot(top, png);
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }
}
