/*
 * The device stand-in for the start command: boots the app on Robolectric (the Application named in
 * the manifest, then its launcher activity) and plays the phone's part only: it creates and shows
 * the activities the app starts, drops the finished ones, shows dialogs over their activity, answers
 * permission prompts "allow", prints intents for other apps without following them, and keeps the
 * clock running. It reads one user action per line on standard input and prints the screen after
 * each one. Actions: tap <id>, tap-text <text>, item <list id> <position> [child id], type <id> <text>,
 * back, swipe (from the left edge), network on|off, wait <ms>, screen, shot <file.png>, restart, quit.
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    public static void main(String[] args) {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("(the app's process has ended)")));
        System.exit(JUnitCore.runClasses(Device.class).wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Object> answered = new HashSet<>();
    private final LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
    private Application app;
    private int toastsSeen;
    private Bitmap frame;
    private NetworkInfo connected;
    private long lastReal = System.currentTimeMillis();

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) input.put(line);
            } catch (Exception ignored) {
            }
            input.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        // the phone's own apps, beside this one
        install("com.android.browser", "浏览器", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.notes", "便签", 0);
        install("com.example.music", "音乐", 0);
        launcher();
        run(1500);
        screen();
        while (true) {
            String line = input.poll(20, TimeUnit.MILLISECONDS);
            try {
                if (line == null) {
                    run(0);
                    continue;
                }
                line = line.trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                if (line.equals("quit")) break;
                if (act(line)) run(800);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            screen();
        }
        for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i));
    }

    private void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void launcher() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the clock with real time for at least ms, handling what the app asked for meanwhile. */
    private void run(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            long real = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(real - lastReal));
            lastReal = real;
            handleSystem();
            draw();
            if (ms > 0) Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The screen draws each frame (scrolling views move on in their draw). */
    private void draw() {
        if (top() == null) return;
        View root = top().get().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        root.draw(new Canvas(frame));
    }

    private void handleSystem() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) start(intent);
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            Activity a = c.get();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            if (r != null && answered.add(r)) {
                shadowOf(app).grantPermissions(r.requestedPermissions);
                int[] granted = new int[r.requestedPermissions.length];
                // Every requested permission is reported granted at once as an array of zeros,
                // which is PERMISSION_GRANTED, with no chance to deny; answered keeps each request
                // object so it is answered only once.
                a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
            }
            if (a.isFinishing()) {
                boolean wasTop = c == top();
                // Only pause, stop and destroy run; a result set with setResult is never delivered
                // to the starter's onActivityResult, unlike on a phone, so a screen opened for a
                // result never gets one.
                close(c);
                if (wasTop && top() != null) top().restart().resume();
                if (stack.isEmpty()) System.out.println("(no screen: the app has closed)");
            }
        }
        if (ShadowToast.shownToastCount() != toastsSeen) {
            // If several toasts show between two checks, only the latest one's text is printed.
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + toastText(ShadowToast.getLatestToast()));
        }
    }

    private void start(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<? extends Activity> cls = null;
        try {
            // Only explicit intents naming an activity declared in this app's manifest are opened;
            // an implicit intent counts as another app's even when one of this app's own
            // activities would match it, where a phone would resolve it.
            if (name != null && app.getPackageManager().getActivityInfo(intent.getComponent(), 0) != null) {
                cls = Class.forName(name).asSubclass(Activity.class);
            }
        } catch (Exception ignored) {
        }
        if (cls == null) {
            // a permission prompt is answered in handleSystem
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                System.out.println("intent for another app (not followed): " + intent.toUri(0));
            }
            return;
        }
        ActivityController<? extends Activity> below = top();
        if (below != null) below.pause();
        // Every start pushes a new instance; launch modes and intent flags such as clearing the
        // task or reusing the top activity are not applied, unlike on a phone.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null && !below.get().isFinishing()) below.stop();
    }

    private void close(ActivityController<? extends Activity> c) {
        stack.remove(c);
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already past that state
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(d);
        return shown;
    }

    /** The windows a user sees, topmost first. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> ds = dialogs();
        for (int i = ds.size() - 1; i >= 0; i--) roots.add(ds.get(i).getWindow().getDecorView());
        if (top() != null) roots.add(top().get().getWindow().getDecorView());
        return roots;
    }

    private boolean act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap": click(find(words[1])); return true;
            case "tap-text": click(findText(line.substring(line.indexOf(' ') + 1))); return true;
            // The text replaces the field's content at once, with no focus change, key events or
            // soft keyboard, which typing on a phone would bring.
            case "type": ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : ""); return true;
            case "item": item(line.split("\\s+")); return true;
            case "back": back(); return true;
            case "swipe": swipe(); return true;
            case "network": network(words[1].equals("on")); return true;
            case "wait": run(Long.parseLong(words[1])); return true;
            case "screen": return false;
            case "shot": shot(words[1]); return false;
            case "restart":
                for (int i = stack.size() - 1; i >= 0; i--) close(stack.get(i));
                launcher();
                run(1500);
                return false;
            default: throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    private void click(View v) {
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The tap is a performClick on the view or its nearest clickable ancestor, so touch
        // listeners and pressed states never see it, unlike a finger.
        if (v == null || !v.performClick()) throw new IllegalStateException("nothing to tap there");
    }

    private void item(String[] words) {
        RecyclerView list = list(find(words[1]));
        int position = Integer.parseInt(words[2]);
        // The list jumps straight to the row and is measured and laid out in place, so the row
        // exists for the click without the fling a finger would need.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new IllegalStateException("no row " + position);
        View target = words.length > 3 ? holder.itemView.findViewById(id(words[3])) : holder.itemView;
        if (target == null || !target.performClick()) throw new IllegalStateException("nothing to tap there");
    }

    /** The list itself, or the first one inside the named view (a banner's pager). */
    private RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView inner = list(((ViewGroup) v).getChildAt(i));
            if (inner != null) return inner;
        }
        return null;
    }

    private void back() {
        List<Dialog> ds = dialogs();
        if (!ds.isEmpty()) {
            // The dialog gets onBackPressed directly rather than the key event a phone would send,
            // so a key listener set on the dialog is skipped.
            ds.get(ds.size() - 1).onBackPressed();
            return;
        }
        Activity a = top().get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void swipe() throws InterruptedException {
        Activity a = top().get();
        View root = a.getWindow().getDecorView();
        float y = root.getHeight() / 2f, to = root.getWidth() * 0.6f;
        long t = SystemClock.uptimeMillis();
        // All events go in within this one call, with made-up times 16 ms apart, so no frame is
        // drawn and no time passes between them, unlike a real drag; starting at x = 2 keeps the
        // down inside a left-edge zone.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 2 + to * i / 10, y, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 2 + to, y, 0));
    }

    /** Airplane mode off / on. */
    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on && cm.getActiveNetworkInfo() != null) connected = cm.getActiveNetworkInfo();
        // Only the reported active network changes; no connectivity broadcast or network callback
        // is sent, so the app notices only when it asks.
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + name);
        return id;
    }

    private View find(String name) {
        int id = id(name);
        for (View root : windows()) {
            View v = findShown(root, id);
            if (v != null) return v;
        }
        throw new IllegalStateException("no " + name + " on the screen");
    }

    private View findShown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = inView((ViewGroup) v, i) ? findShown(((ViewGroup) v).getChildAt(i), id) : null;
                if (found != null) return found;
            }
        }
        return null;
    }

    private View findText(String text) {
        for (View root : windows()) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        throw new IllegalStateException("no text \"" + text + "\" on the screen");
    }

    private View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = inView((ViewGroup) v, i) ? findText(((ViewGroup) v).getChildAt(i), text) : null;
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Of a pager's pages only the one in view is on the screen. */
    private boolean inView(ViewGroup parent, int i) {
        return !(parent instanceof ViewPager) || parent.getChildAt(i).getLeft() == parent.getScrollX();
    }

    private void screen() {
        if (top() == null) {
            System.out.println("== (no screen)");
            return;
        }
        Activity a = top().get();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView(), "  ");
        for (Dialog d : dialogs()) {
            System.out.println("-- dialog " + dialogName(a, d));
            print(d.getWindow().getDecorView(), "  ");
        }
        System.out.flush();
    }

    private String dialogName(Activity a, Dialog d) {
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d) return f.getClass().getSimpleName();
            }
        }
        return d.getClass().getSimpleName();
    }

    private void print(View v, String indent) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            System.out.println(indent + "list " + name(v) + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                StringBuilder line = new StringBuilder();
                row(row, line);
                System.out.println(indent + "  row " + list.getChildAdapterPosition(row) + ":" + line);
            }
        } else if (v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()) {
            System.out.println(indent + "progress " + name(v) + ": " + ((ProgressBar) v).getProgress() + "/" + ((ProgressBar) v).getMax());
        } else if (v instanceof TextView || v instanceof WebView || (v instanceof ImageView && v.isClickable())) {
            System.out.println(indent + describe(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (inView((ViewGroup) v, i)) print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private void row(View v, StringBuilder line) {
        if (!v.isShown()) return;
        if (v instanceof TextView || (v instanceof ImageView && (v.isClickable() || v.isSelected()))) {
            line.append(' ').append(describe(v).replaceFirst("^\\S+ ", ""));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) row(((ViewGroup) v).getChildAt(i), line);
        }
    }

    private String describe(View v) {
        String kind = v instanceof EditText ? "edit" : v instanceof WebView ? "web" : v instanceof ImageView
                || v.isClickable() ? "button" : "text";
        String text = v instanceof TextView ? "\"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? page((WebView) v) : "";
        return kind + " " + name(v) + (text.isEmpty() ? "" : ": " + text)
                + (v.isSelected() ? " [selected]" : "") + (v.isEnabled() ? "" : " [disabled]");
    }

    private String page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url != null) return url;
        return shadowOf(web).getLastLoadDataWithBaseURL() != null ? "\"" + shadowOf(web).getLastLoadDataWithBaseURL().data + "\""
                : shadowOf(web).getLastLoadData() != null ? "\"" + shadowOf(web).getLastLoadData().data + "\"" : "(empty)";
    }

    private String name(View v) {
        try {
            return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private String toastText(Toast toast) {
        String text = ShadowToast.getTextOfLatestToast();
        View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null && message instanceof TextView ? ((TextView) message).getText().toString() : text;
    }

    private void shot(String file) throws Exception {
        View root = top().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View w = d.getWindow().getDecorView();
            canvas.save();
            // Every dialog is drawn centred over the screen whatever its window gravity or offset,
            // and no dimmed background is drawn behind it.
            canvas.translate((root.getWidth() - w.getWidth()) / 2f, (root.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot written: " + file);
    }
}
