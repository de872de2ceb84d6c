package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import dictserver.DictionaryServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app in Robolectric: the dictionary stand-in server and the app's URL setting,
 * the activity stack (activities the app starts are created, finished ones destroyed), the looper, permission
 * answers, the camera device's result and the media player's known data sources. Used by StartApp and the tests.
 */
public class Host {
    public static final String CAMERA = "com.baidu.ocr.ui.camera.CameraActivity";

    public final Application app = RuntimeEnvironment.getApplication();
    /** One server for the whole run: the app's Retrofit client keeps the base URL it first read. */
    private static DictionaryServer server;
    /**
     * Static like the server, so a stopped server is started again by the next Host.
     */
    private static boolean serverStopped;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Any value except "deny" grants every request.
     */
    public boolean grantPermissions = !"deny".equals(System.getProperty("app.permissions", "grant"));
    /**
     * Empty text answers the camera request with RESULT_CANCELED.
     */
    public String cameraText = System.getProperty("app.camera", "");
    /**
     * Keyed by identity: the shadow keeps returning the last request, and each request object is
     * answered only once.
     */
    private final Map<Object, Boolean> answered = new IdentityHashMap<>();
    /** Intents for other apps (share, web pages, store) that the app started, in order; printed as they come. */
    public final List<Intent> outside = new ArrayList<>();
    private int toastsSeen;

    public Host() throws Exception {
        if (server == null || serverStopped) {
            // Port 0 picks a free port the first time; a restart reuses the old port so the base
            // URL the client kept still works.
            server = DictionaryServer.start(server == null ? 0 : URI.create(server.baseUrl()).getPort());
            serverStopped = false;
        }
        SPUtils.getInstance().put("dictionary_url", server.baseUrl());
        for (String url : server.audioUrls()) {
            // Each audio URL gets a 1000 ms duration and no preparation delay, so the player can
            // prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        if ("off".equals(System.getProperty("app.network"))) {
            network(false);
        }
    }

    public Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Null when the app has no launcher activity; otherwise the first match.
        return app.getPackageManager().queryIntentActivities(main, 0).isEmpty() ? null
                : new Intent(main).setComponent(new ComponentName(app.getPackageName(),
                app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name));
    }

    /** An intent for an activity by simple or full class name, with extras "key=value,..." (ints and booleans typed). */
    public Intent intentFor(String name, String extras) {
        // A name without a dot is taken as a simple name in the app's activity package.
        String cls = name.contains(".") ? name : "com.belnorex.dictionaries.activity." + name;
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), cls));
        // Empty extras give one empty pair, which is skipped, as are pairs without a key. Values
        // split at the first '=' only, so "id=5,w=a=b" gives int 5 and string "a=b". Digits beyond
        // the int range throw.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name a component.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> previous = (ActivityController<T>) (stack.isEmpty() ? null : stack.get(stack.size() - 1));
        if (previous != null) {
            // The one below pauses before the new one starts and stops after it shows, in the
            // order a device uses.
            previous.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        if (previous != null) {
            previous.stop();
            // One that finished when it started this one is gone once this one shows.
            if (previous.get().isFinishing()) {
                previous.destroy();
                stack.remove(previous);
            }
        }
        return controller.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for ms of clock time, letting the app's own threads answer, and plays the host's part. */
    public void idle(long ms) throws Exception {
        // Each 50 ms step sleeps 5 ms of real time. Example: idle(120) runs three steps and moves
        // the clock 150 ms.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            step();
        }
    }

    /**
     * Runs the main looper, without moving the clock on, until done holds or about realMs of real time have passed
     * (for answers from the app's own threads, such as the dictionary server's); returns whether done holds.
     */
    public boolean waitFor(BooleanSupplier done, long realMs) throws Exception {
        // Sleeps 20 ms per round; a done that already holds returns at once without idling.
        for (long t = 0; t < realMs && !done.getAsBoolean(); t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            step();
        }
        return done.getAsBoolean();
    }

    private void step() throws Exception {
        Activity top = top();
        if (top == null) {
            return;
        }
        ShadowActivity shadow = shadowOf(top);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The shadow returns the last request again on every step, so it is answered only once.
        if (request != null && !answered.containsKey(request)) {
            answered.put(request, true);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // Every permission in a request gets the same answer.
                results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            if (grantPermissions) {
                // Granted on the app too, so later permission checks pass.
                shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        // The camera activity is never started; its result is sent back here instead.
        if (forResult != null && forResult.intent.getComponent() != null
                && CAMERA.equals(forResult.intent.getComponent().getClassName())) {
            shadow.getNextStartedActivityForResult();
            Intent data = new Intent().putExtra("DATA", cameraText);
            shadow.receiveResult(forResult.intent, cameraText.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // Intents with a component are the app's own activities and are started; those without one
        // go to other apps, except permission requests.
        if (next != null && next.getComponent() != null && !CAMERA.equals(next.getComponent().getClassName())) {
            start(next);
        } else if (next != null && next.getComponent() == null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            outside.add(next);
            System.out.println("== intent: " + next.getAction() + " " + next.getDataString() + " " + next.getExtras());
        }
        // toastsSeen makes each toast print only once.
        for (List<String> toasts = toasts(); toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("== toast: " + toasts.get(toastsSeen));
        }
        // Re-read, since the start above may have changed the top.
        ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
        if (current.get().isFinishing()) {
            // As on a device, the one below comes back before the finished one stops.
            current.pause();
            stack.remove(current);
            // A finished one below is not resumed; a later step removes it.
            if (!stack.isEmpty() && !stack.get(stack.size() - 1).get().isFinishing()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            current.stop().destroy();
        }
    }

    /** Destroys the activities still open, top first, as the system does when the app's task ends. */
    public void closeAll() {
        boolean top = true;
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            // Only the top one was resumed, so only it needs pausing and stopping first.
            if (top) {
                controller.pause().stop();
                top = false;
            }
            controller.destroy();
        }
    }

    /** The texts of the toasts shown so far, in order. */
    public List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            // A toast without a message view gives the text kept on its shadow.
            out.add(message != null ? message.getText().toString() : String.valueOf((Object) ReflectionHelpers.getField(shadowOf(toast), "text")));
        }
        return out;
    }

    /** Sends the app to the background for ms and brings it back, as the home key and the recents list do. */
    public void background(long ms) throws Exception {
        ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
        // The looper clock moves by ms while the activity is stopped.
        current.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // The wall clock (System.currentTimeMillis, which the app's own checks read) moves on too.
        Thread.sleep(ms);
        current.restart().resume();
    }

    /**
     * Turns the device's network off (no active network) or on (a connected Wi-Fi network). Off also makes the
     * dictionary server unreachable (stopped; started again on the same port when on), as a device without network
     * can't reach the web site.
     */
    public void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all means off.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Read before stopping, so the server can start again on the same port.
        int port = URI.create(server.baseUrl()).getPort();
        if (!on && !serverStopped) {
            server.stop();
        } else if (on && serverStopped) {
            server = DictionaryServer.start(port);
        }
        serverStopped = !on;
    }

    /** Idles the main looper until ms of real time have passed, for the app's threads that wait on the network. */
    public void waitReal(long ms) throws Exception {
        // Each round moves the looper clock 50 ms for at least 5 ms of sleep, so the clock runs
        // ahead of real time.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            idle(50);
        }
    }

    /**
     * One user action: an id name to tap, "text:..." to tap a text, "type:id=text", "enter:id", "back", "home:ms",
     * "swipe:id" or "swipe:text:..." to drag that view leftwards by half its width, "open:Name?key=value&..." to
     * start an activity as another app would, "shot:file.png" to save a screenshot and print the texts on screen, "launch",
     * "net:off" / "net:on" to turn the network off or on, "wait:ms" to wait ms of real time,
     * "id*n" to tap a view n times in quick succession.
     */
    public void act(String action) throws Exception {
        Activity top = top();
        if (action.equals("back")) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (action.equals("launch")) {
            start(launcherIntent());
        } else if (action.startsWith("net:")) {
            network(action.equals("net:on"));
        } else if (action.startsWith("wait:")) {
            waitReal(Long.parseLong(action.substring(5)));
        } else if (action.startsWith("home:")) {
            background(Long.parseLong(action.substring(5)));
        } else if (action.startsWith("text:")) {
            View view = findText(top.getWindow().getDecorView(), action.substring(5));
            // Walks up to a clickable ancestor, or stops at a row whose parent is a list or grid.
            while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null && !view.isClickable()) {
                // A list or grid row: its list handles the tap.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                tap(view, action);
            }
        } else if (action.startsWith("type:")) {
            // Split at the first '=' only, so the typed text may contain '='.
            String[] parts = action.substring(5).split("=", 2);
            ((EditText) view(top, parts[0])).setText(parts[1]);
        } else if (action.startsWith("swipe:")) {
            String target = action.substring(6);
            swipeLeft(top, target.startsWith("text:") ? findText(top.getWindow().getDecorView(), target.substring(5)) : view(top, target));
        } else if (action.startsWith("open:")) {
            String[] parts = action.substring(5).split("\\?", 2);
            // '&' becomes ',' for intentFor: "open:Word?id=3&q=x" gives int 3 and string "x".
            start(intentFor(parts[0], parts.length > 1 ? parts[1].replace('&', ',') : ""));
        } else if (action.startsWith("shot:")) {
            System.out.println("== " + action + " " + top.getClass().getSimpleName() + ": " + texts(top.getWindow().getDecorView()));
            screenshot(top, new File(action.substring(5)));
        } else if (action.startsWith("enter:")) {
            ((EditText) view(top, action.substring(6))).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else if (action.matches(".+\\*\\d+")) {
            int star = action.lastIndexOf('*');
            for (int i = Integer.parseInt(action.substring(star + 1)); i > 0; i--) {
                tap(view(top, action.substring(0, star)), action);
            }
        } else {
            tap(view(top, action), action);
        }
    }

    /** A finger drag on the view from its right part leftwards by half its width, in ten moves 16 ms apart. */
    private static void swipeLeft(Activity activity, View view) {
        if (view == null) {
            throw new IllegalStateException("nothing to swipe");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: width 400 starts 360 px in, moves 20 px each of ten steps to 160 px, and lifts
        // 176 ms after the press.
        float x = at[0] + view.getWidth() * 0.9f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, x - view.getWidth() * 0.05f * i, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x - view.getWidth() * 0.5f, y, 0));
    }

    private static void tap(View view, String action) {
        if (view == null) {
            throw new IllegalStateException("nothing to tap for " + action);
        }
        view.performClick();
    }

    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View root = activity.getWindow().getDecorView();
        // A shown view wins; otherwise any view with the id, even a hidden one. An unknown name
        // looks up id 0.
        View found = findShown(root, id);
        return found != null ? found : root.findViewById(id);
    }

    private static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Last child first, since later children are drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Matches any shown TextView whose text contains the given text, topmost first.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown on screen, top layer last. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            // An empty EditText is listed by its hint in brackets.
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A root not yet laid out is drawn at 720 by 1280.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
