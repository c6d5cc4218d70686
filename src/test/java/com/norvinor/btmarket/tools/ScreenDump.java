package com.norvinor.btmarket.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvinor.btmarket.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher would: the Application from the manifest, then the MAIN/LAUNCHER
 * activity; lets start-up run, follows the activity it starts, and prints the screen that shows
 * (class, view tree, visible texts), with the backend stand-in running, to stdout and target/screen/screen.txt, with a PNG beside it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenDump {
    @Test
    public void dump() throws Exception {
        BackendServer.start();
        loadSigningLibrary();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, main).setup();
        Activity activity = controller.get();
        StringBuilder out = new StringBuilder("launcher: " + cls.getName() + "\n");
        actAsUser(activity, out);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(400); // the app's requests to the backend stand-in run on real threads
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> nc = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(nc, next).setup().get();
                out.append("started: ").append(nc.getName()).append("\n");
            }
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        out.append("activity: ").append(activity.getClass().getName()).append("\n");
        List<String> texts = new ArrayList<>();
        walk(root, "", out, texts);
        out.append("visible texts:\n");
        for (String t : texts) out.append("  ").append(t).append("\n");
        System.out.print(out);
        File dir = new File("target/screen");
        dir.mkdirs();
        try (PrintStream ps = new PrintStream(new File(dir, "screen.txt"), "UTF-8")) {
            ps.print(out);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream fos = new FileOutputStream(new File(dir, "screen.png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        }
    }

    /**
     * Does on the launcher screen what a person does: ticks and accepts the agreement dialog,
     * allows the storage permission, and taps skip on the countdown.
     */
    private static void actAsUser(Activity activity, StringBuilder out) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment f
                : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && f.getView() instanceof ViewGroup) {
                ViewGroup dialog = (ViewGroup) f.getView();
                out.append("agreement: accepted\n");
                dialog.getChildAt(2).performClick();
                Thread.sleep(600);
                ShadowLooper.idleMainLooper();
                dialog.getChildAt(3).performClick();
                ShadowLooper.idleMainLooper();
            }
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            ShadowLooper.idleMainLooper();
        }
        View skip = activity.findViewById(com.norvinor.btmarket.R.id.ll_count);
        if (skip != null) {
            skip.performClick();
        }
    }

    /** Robolectric makes the app's System.loadLibrary a no-op: load the JNI stand-in by path. */
    public static void loadSigningLibrary() {
        System.load(new File(System.getProperty("java.library.path").split(File.pathSeparator)[0],
                "libSubAiwuSo.so").getAbsolutePath());
    }

    private static void walk(View v, String indent, StringBuilder out, List<String> texts) {
        // views of other pages and scrolled-off rows are left out: only what shows on the screen
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        out.append(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id that no resource names
            }
        }
        out.append(' ').append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            out.append(" text=\"").append(t).append('"');
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (v instanceof android.support.design.widget.BottomNavigationView) {
            android.view.Menu menu = ((android.support.design.widget.BottomNavigationView) v).getMenu();
            out.append(" tabs=");
            for (int i = 0; i < menu.size(); i++) out.append(i == 0 ? "" : "|").append(menu.getItem(i).getTitle());
            texts.add("tabs: " + out.substring(out.lastIndexOf(" tabs=") + 6));
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), indent + "  ", out, texts);
        }
    }
}
