/*
 * The start, not a test: Robolectric stands in for the Android host. It runs the release-server
 * stand-in, opens test.TestMainAct as the launcher would, types -Drole and -Damount into role_name
 * and customPaytEdit, then taps each of -Dtaps in order (a button id; "back" presses the back key,
 * "cancel" and "confirm" tap the exit dialog's buttons) and after each tap prints the log view, a
 * new toast, a showing dialog; Android's log lines print as they come.
 *   mvn -q test -Dtest=Start -Dtaps=init,login -Drole=Hero -Damount=600
 */
package com.dralato.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import releaseserver.ReleaseServer;
import test.TestMainAct;

@RunWith(RobolectricTestRunner.class)
public class Start {

    private static PausedExecutorService sNet;

    /** Opens the demo screen as the launcher would; its network calls run in settle(). */
    static TestMainAct open() {
        sNet = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(sNet);
        return Robolectric.buildActivity(TestMainAct.class).setup().get();
    }

    /** Runs what is due on the main thread and every request, until nothing is left. */
    static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (sNet.runAll() > 0);
    }

    static TextView view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Taps the button with this id, or "back", "cancel" or "confirm" as above. */
    static void tap(Activity activity, String id) {
        if (id.equals("back")) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (id.equals("cancel") || id.equals("confirm")) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(id.equals("cancel")
                    ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            view(activity, id).performClick();
        }
        settle();
    }

    @Test
    public void run() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        ReleaseServer server = ReleaseServer.start();
        try {
            TestMainAct activity = open();
            view(activity, "role_name").setText(System.getProperty("role", ""));
            view(activity, "customPaytEdit").setText(System.getProperty("amount", ""));
            for (String id : System.getProperty("taps", "").split(",")) {
                int toasts = ShadowToast.shownToastCount();
                tap(activity, id.trim());
                System.out.println("==== after " + id + ", the log view:\n" + view(activity, "log").getText());
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("==== toast: " + ShadowToast.getTextOfLatestToast());
                }
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("==== dialog: " + shadowOf(dialog).getMessage());
                }
            }
        } finally {
            server.stop();
        }
    }
}
