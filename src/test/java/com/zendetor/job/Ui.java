package com.zendetor.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.UserInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import jobsite.JobServer;

/**
 * Drives the app as a user does: the server stand-in, waiting on the main looper, the screens
 * started, the dialogs shown and the text on screen.
 */
public final class Ui {
    public static void server() throws Exception {
        JobServer.start();
    }

    /** The server stand-in, with its config kept as the start leaves it. */
    public static void app() throws Exception {
        server();
        config();
    }

    /** Keeps the server's config as the start does. */
    public static void config() {
        // The app keeps its own parsed copy of the config. After changing the server's "config"
        // object, call this again or screens keep the old values.
        SystemConst.setConfig(GsonUtils.fromJson(JobServer.d.get("config").toString(), ConfigBean.class));
    }

    /** Logs in as the data file's user id, as a login would leave it. */
    public static void login(int id, int type) {
        UserInfoBean user = new UserInfoBean();
        user.id = id;
        user.type = type;
        // The token comes from the id, e.g. id 4 gives "token-4", so each test user has a distinct
        // non-null token.
        user.token = "token-" + id;
        SystemConst.setUserInfoBean(user);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void until(BooleanSupplier condition) {
        // The timeout is real time, while idleFor advances Robolectric's looper clock by 20 ms
        // each pass so delayed posts fire.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // The looper is idled before the check, so until(() -> true) still runs one pass of
            // pending work. Callers use that to let posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its views are
        // laid out before the test reads them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started, created as Android would; fails for another kind. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so a later call sees the one after it.
        Intent intent = startedBy(from);
        assertNotNull("nothing started", intent);
        // Compares by class name. An intent with no component fails here with a
        // NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    public static Intent startedBy(Activity from) {
        until(() -> true);
        return shadowOf(from).getNextStartedActivity();
    }

    public static AlertDialog dialog() {
        // Also requires isShowing, because the latest dialog can be an earlier, dismissed one.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static CharSequence message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage();
    }

    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        until(() -> true);
    }

    public static void click(View view) {
        view.performClick();
        until(() -> true);
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition takes effect on the next layout, so this waits until the holder is
        // bound.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All visible text under the view, one line each. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view's whole subtree is skipped, even its visible children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add no line. Buttons and edit fields are TextViews too, so their text is
        // listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The text of the latest toast; ToastUtils shows its text in a view of its own. */
    public static String toast() {
        until(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view has only its plain text. trim drops the newline that
        // text() appends.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView()).trim();
    }

    public static String screen(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }
}
