/*
 * Each test starts a fresh server and demo screen with nobody logged in, then taps buttons by id
 * through Start.tap, which runs queued main-thread and network work after each tap. It then checks
 * the log view, the latest toast or dialog, the lines logged under the YXGPlatform tag and the
 * server's maps. Some state is process-wide (the static LoginService.userInfo and the channel
 * singleton), so setUp and tearDown reset it between tests.
 */
package com.dralato.release;

import static com.dralato.release.Start.tap;
import static com.dralato.release.Start.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralato.release.net.JsonCallback;
import com.dralato.release.platform.YXGQueryOrderId;
import com.dralato.release.service.LoginService;
import com.huosdk.huounion.sdk.HuoUnionHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import releaseserver.ReleaseServer;
import test.TestMainAct;

/**
 * Each SDK call as a user runs it from the demo screen, against the release-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest {

    /**
     * New for every test, so its sessions, levels, orders and anti-addiction states start empty.
     */
    private ReleaseServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ReleaseServer.start();
        // The field is static and would otherwise carry a login over from an earlier test.
        LoginService.userInfo = null;
        activity = Start.open();
    }

    @After
    public void tearDown() {
        // The channel helper is one shared instance, so a paid flag set by a test would leak into
        // the next.
        HuoUnionHelper.getInstance().setPaid(false);
        // Stopping also clears the JVM proxy properties that start() set.
        server.stop();
    }

    private String log() {
        return view(activity, "log").getText().toString();
    }

    /**
     * A substring match against any message logged under the tag.
     */
    private boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The role name goes in first because the role events carry it; init comes before login
     * because login is refused until init succeeds.
     */
    private void logIn() {
        view(activity, "role_name").setText("Hero");
        tap(activity, "init");
        tap(activity, "login");
    }

    @Test
    public void startShowsTheScreenAndSplashAndReachesThePlatform() {
        // A second activity, built here so its splash can be watched from the first frame: child 1
        // is the splash image, and after two idle seconds only the content is left.
        ActivityController<TestMainAct> controller = Robolectric.buildActivity(TestMainAct.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(1) instanceof ImageView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, content.getChildCount());
        controller.pause().stop().destroy();
        // Fires the application's terminate hook, which the lifecycle closing has not reached.
        RuntimeEnvironment.getApplication().onTerminate();
        for (String hook : new String[]{"onAppAttachBaseContext", "application oncreate", "onCreate", "onStart",
                "onResume", "onPause", "onStop", "onDestory", "onAppTerminate"}) {
            assertTrue(hook, logged("YXGPlatform", hook));
        }
    }

    @Test
    public void initSucceedsAndLoginBeforeInitIsRefused() {
        tap(activity, "login");
        assertEquals("未初始化成功", ShadowToast.getTextOfLatestToast());
        tap(activity, "init");
        assertTrue(log().contains("initSuccess"));
    }

    @Test
    public void loginGetsASessionThatTheGameCanCheck() {
        // Android 10+ refuses the IMEI to an ordinary app, even one granted the phone-state permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        logIn();
        // 32 hex digits is the server's random UUID with its dashes removed.
        assertTrue(log().matches("(?s).*loginSuccess, sessionId = [0-9a-f]{32}.*"));
        assertTrue(log().contains("模拟CP校验 requestSuccess"));
    }

    @Test
    public void refusedLoginsFail() {
        tap(activity, "init");
        // The empty token gets through the channel and is refused by the server's own check, hence
        // "userToken is empty" with error type 2.
        HuoUnionHelper.getInstance().emptyNextToken();
        tap(activity, "login");
        assertTrue(log().matches("(?s).*login fail\n\n\\d+ > onError type = 2  , message = userToken is empty.*"));
        HuoUnionHelper.getInstance().failNextLogin("channel refused");
        tap(activity, "login");
        // This pattern is anchored at the start, so the newest entry must head the log view.
        assertTrue(log().matches("(?s)\\d+ > login fail\n\n\\d+ > onError type = 2  , message = channel refused.*"));
    }

    @Test
    public void roleEventsReachTheChannelAndTheServer() {
        logIn();
        tap(activity, "item_create");
        assertTrue(log().contains("createRoleSuccess"));
        // The demo creates the role at level 11.
        assertTrue(logged("YXGPlatform", "event 2, role Hero, level 11"));
        tap(activity, "item_begin");
        assertTrue(log().matches("(?s).*setGameInfoSuccess  loginTime =\\d+.*"));
        assertTrue(logged("YXGPlatform", "event 1, role Hero"));
        tap(activity, "item_levelRoleUpdate");
        // Each levelRoleUpdate raises the level by one, so the server's single entry for this
        // account and role goes from 1 to 2.
        assertEquals("[1]", server.levels.values().toString());
        tap(activity, "item_levelRoleUpdate");
        assertEquals("[2]", server.levels.values().toString());
        assertTrue(logged("YXGPlatform", "event 3, role Hero, level 2"));
        // A blank name is refused with a toast before anything is sent.
        view(activity, "role_name").setText(" ");
        tap(activity, "item_create");
        assertEquals("userName is null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payBillsTheServersOrder() {
        logIn();
        tap(activity, "doneCusompay");
        assertEquals("monny is null", ShadowToast.getTextOfLatestToast());
        view(activity, "customPaytEdit").setText("600");
        tap(activity, "doneCusompay");
        // The 600 typed in reaches the channel as price 6.0, so the amount is divided by 100 on
        // the way; the order is still refused because the channel answers unpaid.
        assertTrue(log().matches("(?s).*onError type = 3  , message = unpaid: order YY\\d+, price 6\\.0.*"));
        HuoUnionHelper.getInstance().setPaid(true);
        tap(activity, "doneCusompay");
        // Pulls the order id out of the newest paySuccess entry.
        String orderId = log().replaceAll("(?s).*paySuccess orderId = (YY\\d+).*", "$1");
        assertTrue(orderId.startsWith("YY"));

        final StringBuilder answers = new StringBuilder();
        JsonCallback response = new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                answers.append(json.optJSONObject("data").optString("status")).append(';');
            }

            @Override
            public void onFail(String msg) {
                answers.append(msg);
            }
        };
        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        // The server still says unpaid, since only the channel was told the order is paid; each
        // settle lets one answer arrive before the next check, so the answers stay in order.
        YXGQueryOrderId.check(YYReleaseSDK.getInstance().mPlatform, param, response);
        Start.settle();
        param.put("orderId", "YY0");
        YXGQueryOrderId.check(YYReleaseSDK.getInstance().mPlatform, param, response);
        Start.settle();
        // An unknown id comes back as the server's code-1 message through onFail.
        assertEquals("unpaid;unknown order YY0", answers.toString());
    }

    @Test
    public void logoutToastsAndExitAndBackShowTheExitDialog() {
        logIn();
        tap(activity, "logout");
        assertEquals("切换账号成功,请稍等....", ShadowToast.getTextOfLatestToast());
        tap(activity, "exit");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button answers the channel's exit result with 0, which is logged as a
        // cancelled exit.
        tap(activity, "cancel");
        assertTrue(logged("YXGPlatform", "取消退出"));
        // After the reset, the dialog found next can only be the one that back opened.
        ShadowAlertDialog.reset();
        tap(activity, "back");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void antiAddictionChangesOnlyALoggedInAccount() {
        tap(activity, "changeAddiction");
        // With nobody logged in the uid is missing, and the server's required-field check answers
        // with this message.
        assertTrue(log().contains("changeAddiction onFail:uid is empty"));
        logIn();
        tap(activity, "changeAddiction");
        tap(activity, "changeAddiction");
        // The server flips the state from 0, so the first tap gives 1 and the second gives 0;
        // newest first, the log shows 0 above 1.
        assertTrue(log().matches("(?s).*onSuccess:0\n\n\\d+ > changeAddiction onSuccess:1.*"));
    }
}
