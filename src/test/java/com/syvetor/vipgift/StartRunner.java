package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, its host here:
 * {@code mvn -q -B -o test -Dtest=StartRunner [-Dstart=<activity class name | deep link>]}.
 * Robolectric creates the Application that the manifest names; the runner starts the launcher activity (or the activity,
 * or the launcher with the deep link, that -Dstart names), agrees to each dialog, follows each activity that is started
 * and prints what each screen shows. Surefire's default names (*Test) leave it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvetor.vipgift.application.VipgiftApplication.class)
public class StartRunner {

    @Test
    public void start() {
        follow(startIntent(System.getProperty("start", "")), System.out);
    }

    /** The launcher activity, a named activity, or the launcher with a deep link (an address with "://"). */
    static Intent startIntent(String start) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (start.isEmpty()) {
            return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        }
        if (start.contains("://")) {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start)).setComponent(launch.getComponent());
        }
        return new Intent().setClassName(pkg, start);
    }

    private final List<Activity> screens = new ArrayList<>();
    private final Set<Dialog> answered = new HashSet<>();

    /** Runs the app from the intent until nothing new happens; returns the screens in the order they opened. */
    List<Activity> follow(Intent intent, PrintStream out) {
        Activity current = open(intent, out);
        for (int step = 0; step < 30; step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && answered.add(dialog)) {
                out.println("  dialog:" + texts(dialog.getWindow().getDecorView()));
                agree(dialog, out);
                continue;
            }
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            if (next == null) {
                break;
            }
            Activity parent = current;
            current = open(next.intent, out);
            if (next.requestCode >= 0) {
                settle();
                if (current.isFinishing()) {
                    out.println("  " + current.getClass().getSimpleName() + " finished with result " + shadowOf(current).getResultCode());
                    shadowOf(parent).receiveResult(next.intent, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                    current = parent;
                }
            }
        }
        return screens;
    }

    private Activity open(Intent intent, PrintStream out) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no such activity: " + intent.getComponent().getClassName(), e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(activity);
        settle();
        out.println("screen " + type.getName() + " \"" + activity.getTitle() + "\""
                + (activity.isFinishing() ? " (finished)" : "") + ":" + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    /** Presses the dialog's agreeing button: an AlertDialog's positive button, else its first button. */
    private static void agree(Dialog dialog, PrintStream out) {
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                : firstButton(dialog.getWindow().getDecorView());
        if (button != null) {
            out.println("  pressed \"" + button.getText() + "\"");
            button.performClick();
        }
    }

    private static Button firstButton(View view) {
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The views a user sees: each shown text, and each shown view that has no children and no text by its class. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb, "\n    ");
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                sb.append(indent).append(view instanceof Button ? "[" + text + "]" : text);
            }
        } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb, indent);
            }
        } else if (!view.getClass().getName().startsWith("android.")) {
            sb.append(indent).append("<").append(view.getClass().getSimpleName()).append(">");
        }
    }

    /** Lets the main thread and the app's background work finish what was posted. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
