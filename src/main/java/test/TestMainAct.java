/*
 * Demo activity that drives YYReleaseSDK through buttons for init, login, role creation, level
 * update, game info, pay, logout, exit and anti-addiction. SDK results come back through the
 * single ICallback field, which sets init_suc and loging_suc. Every action other than init, exit
 * and changeAddiction checks init_suc, and all of those but login also check loging_suc.
 * createRole and roleUpdate build the shared gameInfo that pay, logout, exit and setGameInfo pass
 * on, while the overridden lifecycle methods forward to the SDK and writeLog keeps a rolling
 * on-screen log.
 */
package test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.inter.StringCallBack;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.net.NetTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TestMainAct extends Activity {

    /**
     * Assigned only in initView, so writeLog must not run before onCreate has called initView.
     */
    private TextView mLog_tv;
    private GameInfo gameInfo;
    /**
     * Set only by initSuccess; until then init keeps calling sdkInit and the other guarded actions
     * refuse with a toast.
     */
    private boolean init_suc;
    /**
     * Set only by loginSuccess; nothing in this class sets it back to false.
     */
    private boolean loging_suc;

    /**
     * Passed to every SDK call here that accepts an ICallback, so all of their results arrive in
     * these methods.
     */
    private ICallback callback = new ICallback() {
        private String userId;

        @Override
        public void initSuccess() {
            init_suc = true;
            TestMainAct.this.writeLog("initSuccess");
        }

        @Override
        public void loginSuccess(UserInfoModel userInfo) {
            loging_suc = true;
            TestMainAct.this.writeLog("loginSuccess, sessionId = " + userInfo.sessionId);
            Log.e("登陆成功 ", userInfo.sessionId);

            // After login, sends the session ID, pid and appId to the token-check path through
            // MockLoginCheck; both outcomes only write a line to the log.
            new NetTask().postExecute(new MockLoginCheck(userInfo.sessionId, userInfo.pid, userInfo.appId, new JsonResponse() {
                @Override
                public void requestError(String str) {
                    TestMainAct.this.writeLog("模拟CP校验 requestError: ");
                }

                @Override
                public void requestSuccess(JSONObject json) {
                    TestMainAct.this.writeLog("模拟CP校验 requestSuccess: ");
                }
            }));
        }

        @Override
        public void paySuccess(String outTradeId) {
            TestMainAct.this.writeLog("paySuccess orderId = " + outTradeId);
        }

        @Override
        public void logoutSuccess() {
        }

        @Override
        public void createRoleSuccess() {
            TestMainAct.this.writeLog("createRoleSuccess");
        }

        @Override
        public void exitSuccess() {
            // The activity finishes only when the SDK confirms exit here, not when exit() is
            // called.
            finish();
        }

        @Override
        public void onError(int errorCode, String message) {
            TestMainAct.this.writeLog("onError type = " + errorCode + "  , message = " + message);
            // A LOGIN_FAIL code adds a second log line; any other code is logged once.
            if (errorCode == ICallback.LOGIN_FAIL) {
                TestMainAct.this.writeLog("login fail");
            }
        }

        @Override
        public void setGameInfoSuccess(String message) {
            TestMainAct.this.writeLog("setGameInfoSuccess  loginTime =" + message);
        }
    };

    //防沉迷设置
    private void changeAddiction() {
        // No init or login check precedes this call; the SDK's result code is logged as received
        // on either outcome.
        YYReleaseSDK.getInstance().changeAntiAddiction(this, new StringCallBack() {
            @Override
            public void onSuccess(String code) {
                writeLog("changeAddiction onSuccess:" + code);
            }

            @Override
            public void onFail(String code) {
                writeLog("changeAddiction onFail:" + code);
            }
        });
    }


    private EditText edRoleName;
    private EditText mMonnyEdit;

    /**
     * Newest entry first, with entries separated by a blank line.
     */
    String mLogStr = "";
    int mLogCount = 0;
    int MAX_LOG_COUNT = 30;

    private void writeLog(final String content) {

        // Entry numbers keep counting past the cap, so after many calls the top entry shows the
        // count of calls minus one.
        String markContent = String.valueOf(mLogCount) + " > " + content;
        mLogStr = markContent + "\n\n" + mLogStr;
        mLogCount++;
        // Beyond MAX_LOG_COUNT entries, each call cuts the oldest entry at the bottom.
        if (mLogCount > MAX_LOG_COUNT) {
            // Searching from length-3 skips the trailing separator and finds the one before the
            // last entry; e.g. "2 > c\n\n1 > b\n\n0 > a\n\n" (length 21) finds index 12, keeps 14
            // characters and drops "0 > a", leaving 30 entries.
            int len = mLogStr.lastIndexOf("\n\n", mLogStr.length() - 3) + 2;
            mLogStr = mLogStr.substring(0, len);
        }

        // runOnUiThread lets SDK and network callbacks log from any thread; the Runnable reads
        // mLogStr when it runs, so it shows the latest text.
        runOnUiThread(new Runnable() {
            public void run() {
                mLog_tv.setText(mLogStr);
            }
        });
    }

    /**
     * Guards in order for init, login and a non-empty trimmed role name, each failing with a
     * toast, then replaces gameInfo with fixed role data plus the typed name before asking the SDK
     * to create the role.
     */
    void createRole() {
        if (!init_suc) {
            showToas("先初始化");
            return;
        }
        if (!loging_suc) {
            showToas("请登陆");
            return;
        }
        if (TextUtils.isEmpty(edRoleName.getText().toString().trim())) {
            showToas("userName is null");
            return;
        }
        writeLog("创建角色 createRole");
        gameInfo = new GameInfo();
        gameInfo.setRoleId("111111");
        gameInfo.setRoleLevel("11");
        gameInfo.setRoleName(edRoleName.getText().toString().trim());
        gameInfo.setZoneId("1");
        gameInfo.setVipLevel("12");
        gameInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
        gameInfo.setServerId("2065");
        gameInfo.setZoneName("big");
        gameInfo.setRolePower("7465");//战力
        gameInfo.setBalance("10");//区服的余额
        gameInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
        // Copies the second create-time stamp, so create time and level change time hold the same
        // millisecond value.
        gameInfo.setLevelChangeTime(gameInfo.getCreateTime());
        gameInfo.setPartyName("皇朝※贵族");
        YYReleaseSDK.getInstance().createRole(this, gameInfo, callback);
    }

    /**
     * Runs without the init or login checks; gameInfo is still null if neither createRole nor
     * roleUpdate has built it.
     */
    void exit() {
        writeLog("调用 onSdkExit");
        YYReleaseSDK.getInstance().onSdkExit(this, gameInfo, callback);
    }

    /**
     * Resolves view IDs by name at runtime rather than through R constants; getIdentifier returns
     * 0 when no resource has that name.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Returns at once after initSuccess; until that callback arrives, each tap shows the toast and
     * calls sdkInit again.
     */
    void init() {
        if (init_suc) {
            return;
        }
        Toast.makeText(this, "初始化中", Toast.LENGTH_SHORT).show();
        YYReleaseSDK.getInstance().sdkInit(this, callback);
    }

    /**
     * Every name looked up must exist in the layout set in onCreate; the three input and log
     * fields are assigned here, before any click can fire.
     */
    void initView() {
        findViewById(getId(this, "init")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });

        findViewById(getId(this, "login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        findViewById(getId(this, "doneCusompay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        findViewById(getId(this, "logout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        findViewById(getId(this, "exit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        findViewById(getId(this, "item_begin")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed role name is passed only for setGameInfo's non-empty check; the SDK
                // receives the stored gameInfo instead.
                setGameInfo(edRoleName.getText().toString().trim());
            }
        });

        findViewById(getId(this, "item_create")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRole();
            }
        });
        findViewById(getId(this, "changeAddiction")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAddiction();
            }
        });
        findViewById(getId(this, "item_levelRoleUpdate")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roleUpdate();
            }
        });
        edRoleName = findViewById(getId(this, "role_name"));
        mMonnyEdit = findViewById(getId(this, "customPaytEdit"));
        mLog_tv = findViewById(getId(this, "log"));
    }

    /**
     * Checks init only; a successful login is reported later through loginSuccess, which sets
     * loging_suc.
     */
    void login() {
        if (!init_suc) {
            showToas("未初始化成功");
            return;
        }
        writeLog("调用登陆");
        YYReleaseSDK.getInstance().sdkLogin(this, callback);
    }

    void logout() {
        if (!init_suc) {
            showToas("先初始化");
            return;
        }
        if (!loging_suc) {
            showToas("请登陆");
            return;
        }
        writeLog("调用 onSdkLogOut");
        // Passes the current gameInfo, which is null if no role has been built yet.
        YYReleaseSDK.getInstance().onSdkLogOut(this, gameInfo, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the SDK after the framework's own handling.
        YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name, and initView must follow because it looks up views inside
        // this layout.
        setContentView(this.getLayout(this, "t_t_t"));
        initView();

        YYReleaseSDK.getInstance().showSplash(this);
        YYReleaseSDK.getInstance().onCreate(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        YYReleaseSDK.getInstance().onSdkDestory(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handed to the SDK; the activity finishes only if the SDK calls
        // exitGame.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            YYReleaseSDK.getInstance().onBackKey(this, new OnKeyPress() {
                @Override
                public void exitGame() {
                    finish();
                }
            });
            return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YYReleaseSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YYReleaseSDK.getInstance().onSdkPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YYReleaseSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YYReleaseSDK.getInstance().onSdkResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YYReleaseSDK.getInstance().onSdkStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YYReleaseSDK.getInstance().onSdkStop(this);
    }

    /**
     * Checks init, login and a non-empty trimmed amount, then builds an order and pays with the
     * current gameInfo.
     */
    void pay() {
        if (!init_suc) {
            showToas("先初始化");
            return;
        }
        if (!loging_suc) {
            showToas("请登陆");
            return;
        }
        if (TextUtils.isEmpty(mMonnyEdit.getText().toString().trim())) {
            showToas("monny is null");
            return;
        }
        writeLog("调用支付");
        GamePayInfo payInfo = new GamePayInfo();
        payInfo.setExtInfo("cusompay");
        payInfo.setMoney(mMonnyEdit.getText().toString());//支付金额
        payInfo.setNotifyUrl("http://release-test.example/account/test/notify");
        // The order ID is the prefix plus the current millis, e.g. 1000 ms gives "jt1000", so taps
        // in different milliseconds yield different IDs.
        payInfo.setCpOrderId("jt" + System.currentTimeMillis());
        payInfo.setProductCount(6);
        payInfo.setProductId("001");
        payInfo.setProductName("钻石");//商品名称
        YYReleaseSDK.getInstance().doPay(this, gameInfo, payInfo, callback);
    }

    /**
     * Counts level updates for this activity instance; starting at 0, the first accepted
     * roleUpdate sends level 1 and the second sends 2.
     */
    private int roleLevel = 0;

    void roleUpdate() {
        if (!init_suc) {
            showToas("先初始化");
            return;
        }
        if (!loging_suc) {
            showToas("请登陆");
            return;
        }
        if (TextUtils.isEmpty(edRoleName.getText().toString().trim())) {
            showToas("userName is null");
            return;
        }
        // The increment follows the guards, so a refused tap leaves the level unchanged.
        roleLevel = roleLevel + 1;
        writeLog("创建角色 createRole");
        gameInfo = new GameInfo();
        gameInfo.setRoleId("111111");
        gameInfo.setRoleLevel(String.valueOf(roleLevel));
        gameInfo.setRoleName(edRoleName.getText().toString().trim());
        gameInfo.setZoneId("1");
        gameInfo.setVipLevel("12");
        gameInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
        gameInfo.setServerId("2065");
        gameInfo.setZoneName("big");
        gameInfo.setRolePower("7465");//战力
        gameInfo.setBalance("10");//区服的余额
        gameInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
        gameInfo.setLevelChangeTime(gameInfo.getCreateTime());
        gameInfo.setPartyName("皇朝※贵族");
        // levelUpdate takes no callback, so its outcome never reaches the log.
        YYReleaseSDK.getInstance().levelUpdate(this, gameInfo);
    }

    /**
     * userName serves only the emptiness check; after the init and login guards the stored
     * gameInfo goes to the SDK, with its result arriving in setGameInfoSuccess.
     */
    void setGameInfo(String userName) {
        if (!init_suc) {
            showToas("先初始化");
            return;
        }
        if (!loging_suc) {
            showToas("请登陆");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            showToas("userName is null");
            return;
        }
        writeLog("setGameInfo");
        YYReleaseSDK.getInstance().setGameInfo(this, gameInfo, true, callback);
    }

    void showToas(String msg) {
        // Concatenating with "" turns a null msg into the text "null" instead of passing null on.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
