/*
 * Acts as a single process-wide bridge between a game and its channel plugins: configuration is
 * loaded at attach time, init obtains a device identifier and channel configuration, then passes
 * the parsed channel ID to the user and pay plugins. Plugin results return through onInit,
 * onLoginResult, onLogout, onPayResult and onExit, which update the init and login flags and
 * forward to the one registered IListener. Most public calls first require isInited, showing a
 * retry dialog otherwise, then post the plugin call to the main thread. When the "mergeswitch"
 * meta-data is true, channel info, order, auth, extra data and pay notifications go through
 * SDKVerify off the main thread; otherwise channel info and login tokens are built locally.
 */
package com.belnotec.yegameSdk.yegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.OrderParams;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.SDKParams;
import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.belnotec.yegameSdk.yegame.plugin.plgAnalytics;
import com.belnotec.yegameSdk.yegame.plugin.plgPay;
import com.belnotec.yegameSdk.yegame.plugin.plgShare;
import com.belnotec.yegameSdk.yegame.plugin.plgUser;
import com.belnotec.yegameSdk.yegame.verify.SDKToken;
import com.belnotec.yegameSdk.yegame.verify.SDKVerify;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; its fields are written both by public calls from the game and by
 * plugin callbacks.
 */
public class chinaSDK {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static chinaSDK instance;

    /**
     * Both IDs stay "0" until a successful auth result in onAuthResult replaces them.
     */
    private String sdkUserID = "0";
    /**
     * getOrderParams and order parse this with Integer.parseInt, so it must hold a numeric string.
     */
    private String userID = "0";
    /**
     * Set only on successful auth; login() re-delivers it when already logged in, and
     * submitExtraData reads user ID and name from it.
     */
    private SDKToken tokenData = null;

    /**
     * Set by setMergeParams; localChannelInfo embeds the app ID and key, so when mergeswitch is
     * off they should be set before init, otherwise the text null is embedded.
     */
    private String mergeAppId;
    private String mergeAppKey;
    private String mergeChannel;

    /**
     * Holds the last result of the blocking order() call and is returned by getOrderID.
     */
    private String orderID = null;
    /**
     * Server order ID from the pay fetch path; onPayResult reports it to the listener, and it is
     * empty until a fetch succeeds.
     */
    private String orderID_bg = "";

    /**
     * These three are filled from the login token's extension JSON in getUserInfo.
     */
    private String appid = "";
    private String cpLoginKey = "";
    private String cpPayKey = "";

    private Activity mContext;
    private String channelInfo;//渠道配置信息
    /**
     * Loaded in onAppAttachBaseContext; the accessors below check for null so they work before
     * that.
     */
    private SDKParams developInfo;
    private Bundle metaData;

    /**
     * Becomes true only in onInit and false again on an init failure (code -10).
     */
    private boolean isInited = false;
    /**
     * Set on successful auth, cleared by onLogout and onExit.
     */
    private boolean isLogined = false;

    private boolean DEBUG = false;
    /**
     * Parsed from the channel info by getSdkChannelID and passed to both plugins in initPlg.
     */
    private int sdkChannelID = 0;
    /**
     * When "1", login() starts no plugin login and a failed auth retries login(); doLogin and
     * onLogout reset it to "0".
     */
    private String isCheckAccountPwd="0";

    /**
     * Shown in the retry dialog; isSuccess overwrites it with the server's state message and
     * onResult(-10) with the failure text.
     */
    String errMsg="初始化错误";


    /**
     * 1 when a non-empty gameUrl appears in the channel or login extension, else 0; sent to the
     * order server as the H5 flag.
     */
    private int mH5Type=0;

    /**
     * Bound to the main looper, so runnables posted from any thread execute on the UI thread.
     */
    private Handler mainThreadHandler;
    private List<IListener> listeners;
    private List<IActivityCallback> activityCallbacks;

    private chinaSDK() {
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        this.listeners = new ArrayList<>();
        this.activityCallbacks = new ArrayList<>(1);
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static chinaSDK getInstance() {
        if (instance == null)
            instance = new chinaSDK();
        return instance;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public boolean isDebug() {
        return this.DEBUG;
    }

    public String getOrderID() {
        return this.orderID;
    }

    public Bundle getMetaData() {
        return this.metaData;
    }

    public String getMergeAppId() {
        return this.mergeAppId;
    }

    public String getMergeAppKey() {
        return this.mergeAppKey;
    }

    public String getMergeChannel() {
        return this.mergeChannel;
    }

    public int getSdkChannelID() {
        return this.sdkChannelID;
    }

    private String mUUID;

    /**
     * Returns the identifier chosen in the getOAID callback; before that callback has run, a value
     * from SDKTools.creatUUID is returned instead of being cached.
     */
    public String getUUID() {

        if (!TextUtils.isEmpty(mUUID)) {
            return mUUID;
        }

        return SDKTools.creatUUID(mContext);
    }

    /**
     * The merge channel comes from MERGE_CHANNEL in the loaded config, falling back to "2" when
     * config is absent or lacks the key.
     */
    public void setMergeParams(String appId, String appkey) {
        this.mergeAppId = appId;
        this.mergeAppKey = appkey;
        if (this.developInfo != null && this.developInfo.contains("MERGE_CHANNEL")) {
            this.mergeChannel = this.developInfo.getString("MERGE_CHANNEL");
        } else {
            this.mergeChannel = "2";
        }

    }

    /**
     * Returns an empty string when config is not loaded or has no SDK_VERSION_CODE entry.
     */
    public String getSDKVersionCode() {
        if (this.developInfo != null && this.developInfo.contains("SDK_VERSION_CODE")) {
            return this.developInfo.getString("SDK_VERSION_CODE");
        } else {
            return "";
        }
    }

    public String getSDKVersionLocal() {
        return "2";
    }

    /**
     * True only when SDK_SHOW_SPLASH exists and equals "true" ignoring case; for example "TRUE"
     * gives true, while "yes" or a missing key gives false.
     */
    public boolean isSDKShowSplash() {
        if (this.developInfo != null) {
            if (this.developInfo.contains("SDK_SHOW_SPLASH")) {
                if ("true".equalsIgnoreCase(this.developInfo.getString("SDK_SHOW_SPLASH"))) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 添加初始化，登录，充值，退出监听类
     *
     * @param listener 初始化监听
     */
    public void setSDKListener(IListener listener) {
        // Only the first non-null listener is kept: once one is registered, the size check rejects
        // every later listener, even a different one.
        if (!this.listeners.contains(listener) && this.listeners.size() == 0) {
            if (listener != null) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * 添加activity回调类
     *
     * @param callback activity回调类
     */
    public void setActivityCallback(IActivityCallback callback) {
        // Same single-slot rule as setSDKListener: the first non-null callback wins and later ones
        // are ignored.
        if (!this.activityCallbacks.contains(callback) && this.activityCallbacks.size() == 0) {
            if (callback != null) {
                activityCallbacks.add(callback);
            }
        }
    }

    /**
     * 获取渠道用户ID
     *
     * @return sdkUserID
     */
    public String getSDKUserID() {
        return this.sdkUserID;
    }

    /**
     * 获取用户ID
     *
     * @return userID
     */
    public String getUserID() {
        return userID;
    }

    /**
     * 设置渠道用户ID
     *
     * @param sdkUserID userID
     */
    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public SDKToken getUToken() {
        return tokenData;
    }

    /**
     * Plugin info must be loaded before reading params and meta-data; if setMergeParams runs
     * before this, mergeChannel falls back to "2".
     */
    public void onAppAttachBaseContext(Context context) {
        PluginFactory.getInstance().loadPluginInfo(context);

        //加载应用数据
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData = PluginFactory.getInstance().getMetaData(context);
    }

    /**
     * 初始化游戏SDK
     *
     * @param activity 当前唯一的activity
     */
    public void init(Activity activity, Boolean debug) {
        // A second, different activity calling init finishes the earlier one; calling again with
        // the same activity just re-runs init.
        if (mContext != null && !mContext.equals(activity)) {
            Log.d("MergeSDK", "Warning!Reduplicate game activity was detected.Activity will finish immediately!");
            mContext.finish();
        }
        mContext = activity;
        // Schedules the callbacks' onCreate 800 ms later, so callbacks registered after init still
        // receive it.
        onCreate(mContext);
        String mDebug = SDKTools.getMetaData(activity, "LOG_DEBUG");
        mChannel_real_appid = SDKTools.getMetaData(activity, "zhangwan_real_appid");
        // LOG_DEBUG meta-data overrides the argument when present: "true" gives true and any other
        // text gives false via parseBoolean.
        if (mDebug != null) {
            debug = Boolean.parseBoolean(mDebug);
        }
        Log.e("MergeSDK", "" + debug);
        DEBUG = debug;
        // Without a network, init is not attempted; the retry dialog calls initSDK directly and
        // does not recheck the network.
        if (SDKTools.isNetworkAvailable(activity)) {
            initSDK();
        } else {
            errMsg="网络连接失败";
            reInit();
        }

    }

    public String mChannel_real_appid;

    /**
     * 开始初始化SDK
     */
    @SuppressLint("StaticFieldLeak")
    public void initSDK() {
        // Init runs entirely through getOAID; the retry button in reInit re-enters here.
        Log.i("MergeSDK", "initSDK");
        getOAID();
    }

    private void getOAID() {
        try {
            // The identifier callback also drives the rest of init: channel info lookup,
            // validation and plugin setup all happen inside OnSupport.
            MdidSdkHelper.InitSdk(mContext, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    // An empty OAID falls back to a generated UUID, so mUUID is always non-empty
                    // after this callback.
                    if (!TextUtils.isEmpty(supplier.getOAID())){
                        mUUID = supplier.getOAID();
                        LogUtil.i("the uuid is " + mUUID);
                    } else {
                        mUUID = CommonFunctionUtils.creatUUID(mContext);
                        LogUtil.i("the uuid is " + mUUID);
                    }

                    String info = "";
                    // mergeswitch chooses the remote channel info from SDKVerify; otherwise a
                    // local envelope with fixed channel ID 2 is used.
                    if (Boolean.parseBoolean(SDKTools.getMetaData(mContext, "mergeswitch"))) {
                        info = SDKVerify.channelInfo();
                    } else {
                        info = localChannelInfo();
                    }

                    // On failure, onResult(-10) records errMsg and notifies the listener, and
                    // isInited stays false so later calls show the retry dialog.
                    if (!isSuccess(info)) {
                        LogUtil.e("init faile." + errMsg);
                        isInited = false;
                        onResult(-10, errMsg);
                        return;
                    }

                    channelInfo = info;
                    // Besides returning the ID, getSdkChannelID also sets isCheckAccountPwd and
                    // mH5Type as side effects.
                    sdkChannelID = getSdkChannelID(info);

                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Plugin init is posted to the main thread; isInited becomes true only
                            // when a plugin later calls onInit.
                            initPlg(sdkChannelID);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception from starting the identifier SDK is reported as an init failure with
            // code -10.
            LogUtil.e("init faile." + e);
            onResult(-10, "" + e.getMessage());
        }
    }

    /**
     * 本地渠道信息
     *
     * @return 渠道信息
     */
    private String localChannelInfo() {
        // Builds the same envelope the server returns: state code 1 so isSuccess passes, and an
        // extension that is itself a JSON string; for app ID "A" and key "K" the extension text is
        // {"appid":"A","cpLoginKey":"K"}.
        String channelInfo = "{\"state\":{\"code\":" + 1 + ",\"msg\":" + "\"" + "" + "\"" + "},\"data\":{\"extension\":"
                + "\"" + "{\\\"appid\\\":\\\"" + mergeAppId + "\\\",\\\"cpLoginKey\\\":\\\"" + mergeAppKey + "\\\"}" + "\"" + ",\"sdkChannelID\":" + 2 + ",\"adExtension\":" + "\"" + "" + "\"" + ",\"isCheckAccountPwd\":\"0\""+",\"isBanSimulator\":0"+"}}";
        // 含有cpLoginKey，不写入日志
        return channelInfo;
    }

    /**
     * Returns false for null or empty data, unparseable JSON, or a state code that is 0 or
     * missing; true otherwise, and errMsg is set to state.msg (empty if absent).
     */
    private boolean isSuccess(String data) {
        boolean state = TextUtils.isEmpty(data);
        try {
            if (!state) {
                //解析数据
                JSONObject jsonObject = new JSONObject(data);
                JSONObject stateObj = jsonObject.optJSONObject("state");
                int code = stateObj.optInt("code", 0);
                errMsg = stateObj.optString("msg");

                if (code == 0) {
                    return false;
                }
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private int getSdkChannelID(String data) {
        // Flattens string-valued objects before parsing: all backslashes are removed and quotes
        // around braces dropped, so "extension":"{\"gameUrl\":\"u\"}" becomes
        // "extension":{"gameUrl":"u"} and can be read with optJSONObject.
        data = data.replaceAll("\\\\", "").replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject state = jsonObject.optJSONObject("state");
            int code = state.optInt("code", 0);

            // Only a state code of 1 updates the fields; any other code or a parse error returns
            // the previous sdkChannelID, 0 initially.
            if (code == 1) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                this.sdkChannelID = dataObj.optInt("sdkChannelID", 0);
                this.isCheckAccountPwd=dataObj.optString("isCheckAccountPwd","0");

                JSONObject extension = dataObj.optJSONObject("extension");
                String gameUrl = extension.optString("gameUrl", "");
                // A non-empty gameUrl marks the game as H5 (1); otherwise the flag is reset to 0.
                if (!TextUtils.isEmpty(gameUrl)){
                    mH5Type=1;
                }else {
                    mH5Type=0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.sdkChannelID;
    }

    /**
     * 显示对话框再次调用初始化
     */
    private void reInit() {
        LogUtil.e("context:" + mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("错误");
        builder.setMessage("未初始化成功:"+errMsg);
        builder.setCancelable(true);
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initSDK();
            }
        });
        builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mContext.finish();
                System.exit(0);
            }
        });
        builder.show();
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    /**
     * 初始化渠道需要的的参数
     *
     * @param sdkChannelID channelID
     */
    private void initPlg(final int sdkChannelID) {
        // The user plugin is set up before the pay plugin; since both share one try block, an
        // exception from the first skips the second and is only printed.
        try {
            plgUser.getInstance().init(sdkChannelID);
            plgPay.getInstance().init(sdkChannelID);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 在主线程中运行
     *
     * @param runnable 运行接口
     */
    public void runOnMainThread(Runnable runnable) {
        // The handler is always set by the constructor, so the activity's runOnUiThread branch
        // only serves as a fallback.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (mContext != null) {
            mContext.runOnUiThread(runnable);
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Unlike the other entry points, this returns silently when not initialized instead of
        // showing the retry dialog.
        LogUtil.i("cp click login");
        if (!isInited) {
            return;
        }

        // When already logged in, the cached token is re-delivered to the listener without
        // contacting the plugin.
        if (isLogined) {
            LogUtil.i("islogined");
            for (IListener listener : listeners) {
                listener.onLoginResult(tokenData);
            }
        } else {
            // In check-account mode no plugin login is started from here; it only logs.
            if("1".equals(isCheckAccountPwd)){
                LogUtil.d("showLoginDialog");
            }else {
                // Login starts after a 500 ms delay on a one-shot Timer; the task cancels the
                // timer so its thread ends, and doLogin hops back to the main thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask(){

                    @Override
                    public void run() {
                        timer.cancel();
                        doLogin();
                    }
                },500);
            }
        }
    }

    /**
     * 接入第三方登录
     *
     * @param customData 自定义参数
     */
    public void login(final String customData) {
        // This entry point shows the retry dialog when not initialized and does nothing when
        // already logged in.
        if (!isInited) {
            reInit();
            return;
        }

        if (isLogined) {
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().login(customData);
            }
        });
    }

    /**
     * 切换账号登录
     */
    public void switchLogin() {
        // Unlike login, there is no isLogined check, so the plugin decides how to switch from the
        // current account.
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().switchLogin();
            }
        });
    }

    /**
     * 获取帐号数据
     *
     * @param authInfo 登录返回
     */
    private void getUserInfo(SDKToken authInfo) {
        // Reads credentials and keys from the token's extension; text without a brace is treated
        // as not JSON and skipped.
        String data = authInfo.getExtension();
        if (!data.contains("{")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String user = jsonObject.optString("user", "");
            String pwd = jsonObject.optString("pwd", "");
            appid = jsonObject.optString("appid", "");
            cpLoginKey = jsonObject.optString("cpLoginKey", "");
            cpPayKey = jsonObject.optString("cpPayKey", "");
            String gameUrl = jsonObject.optString("gameUrl", "");
            // User and password are written to shared preferences only when non-empty, so an empty
            // value keeps the earlier stored one.
            if (!TextUtils.isEmpty(user)) {
                SDKTools.setSharePreferences(mContext, "user", user);
            }
            if (!TextUtils.isEmpty(pwd)) {
                SDKTools.setSharePreferences(mContext, "pwd", pwd);
            }
            if (!TextUtils.isEmpty(gameUrl)) {
                mH5Type = 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 帐号登录
     */
    private void doLogin() {
        // Resetting to "0" means a later failed auth takes the error path in onAuthResult and
        // reports -60 instead of calling login() again.
        isCheckAccountPwd = "0";
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().login();
            }
        });
    }

    /**
     * 帐号注销
     */
    public void logout() {
        // Only asks the plugin to log out; the login flag is cleared when the plugin reports back
        // through onLogout.
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().logout();
            }
        });
    }

    /**
     * 发起支付
     *
     * @param data 支付参数
     */
    public void pay(PayParams data, boolean needFetchOrder) {
        if (!isInited) {
            reInit();
            return;
        }

        boolean mergeSwitch = Boolean.parseBoolean(SDKTools.getMetaData(mContext, "mergeswitch"));
        // The server order is fetched only when the caller asks for it and mergeswitch is on;
        // otherwise data goes straight to the pay plugin.
        if (needFetchOrder && mergeSwitch) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call runs on a worker thread and its result is handled on the UI
                    // thread.
                    final String result = SDKVerify.order(getOrderParams(data));
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null == result) {
                                LogUtil.e("获取订单失败,result:" + result);
                                onResult(-50, "获取订单失败,result:" + result);
                                return;
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject state = jsonObject.optJSONObject("state");
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                int code = state.optInt("code", 0);
                                // A state code other than 1 reports -50 and the payment is not
                                // started.
                                if (code != 1) {
                                    String msg = state.optString("msg", "获取订单失败");
                                    onResult(-50, "获取订单失败");
                                    LogUtil.e("获取订单失败. state = " + code + "; msg = " + msg);
                                    return;
                                } else {
                                    LogUtil.e("获取订单成功,result:" + result);
                                }
                                // The server order ID replaces the game's order ID on data and is
                                // kept in orderID_bg for onPayResult.
                                orderID_bg = dataObj.optString("orderID");
                                String extension = dataObj.optString("extension");
                                data.setOrderID(orderID_bg);
                                data.setExtension(extension);

                            } catch (JSONException e) {
                                LogUtil.e("获取订单异常,result:" + result);
                                e.printStackTrace();
                                // A parse error is only logged; no result code is sent and the
                                // payment is not started.
                                return;
                            }

                            switchPay(data);
                        }
                    });
                }
            }).start();
        } else {
            switchPay(data);
        }
    }


    /**
     * Single hop into the plugin payment; both the direct and fetched-order paths end here.
     */
    private void switchPay(final PayParams data) {
        doPlgPay(data);
    }

    private void doPlgPay(final PayParams data) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("payParams::" + data);
                plgPay.getInstance().pay(data);
            }
        });
    }

    /**
     * Builds the server order request from the game's payment data; the game's own order ID goes
     * in as gameOrder before pay replaces it.
     */
    private OrderParams getOrderParams(PayParams data) {
        OrderParams orderParams = new OrderParams();
        orderParams.setIsH5game(""+mH5Type);
        orderParams.setIsClientPay("1");
        // userID is parsed as an integer, so before login the uid is 0.
        orderParams.setUid(Integer.parseInt(userID));
        orderParams.setNums(data.getBuyNum());
        // Amounts are scaled by 100: a price of 6 with buy number 2 gives money 600 and total
        // 1200.
        orderParams.setMoney(data.getPrice() * 100);
        orderParams.setTotal(data.getPrice() * data.getBuyNum() * 100);
        orderParams.setGameOrder(data.getOrderID());
        orderParams.setProductID(data.getProductID());
        orderParams.setProductName(data.getProductName());
        orderParams.setRoleID(data.getRoleID());
        orderParams.setRoleName(data.getRoleName());
        orderParams.setRoleLevel(data.getRoleLevel());
        orderParams.setServerID(data.getServerID());
        orderParams.setServerName(data.getServerName());
        orderParams.setNotifyUrl(data.getPayNotifyUrl());
        orderParams.setExtension(data.getExtension());
        return orderParams;
    }


    /**
     * 请求订单号
     */
    public String order(final OrderParams params) {
        // Returns null without requesting when not initialized; otherwise the caller blocks in
        // get() until SDKVerify.order returns.
        if (!isInited) {
            reInit();
            return null;
        }

        try {
            // The uid is overwritten from the current userID, whatever the caller set.
            params.setUid(Integer.parseInt(userID));
            orderID = new AsyncTask<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... args) {
                    SDKTools.checkPermission(mContext);
                    return SDKVerify.order(params);
                }

                @Override
                protected void onPostExecute(String result) {
                }
            }.execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // On interruption or execution failure the previous orderID value is returned.
        return orderID;
    }

    /**
     * Asks the user plugin for real-name registration on the main thread, after the usual init
     * check.
     */
    public void realName() {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().realNameRegister();
            }
        });
    }

    /**
     * Sharing goes to the share plugin on the main thread, after the usual init check.
     */
    public void share(final ShareParams data) {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgShare.getInstance().share(data);
            }
        });
    }

    public Activity getContext() {
        return mContext;
    }

    //将结果信息传给游戏，初始化失败时记录失败信息
    public void onResult(int code, String msg) {
        // Code -10 marks init as failed and stores the message; codes used here are -10 init, -40
        // not logged in, -50 order and -60 auth, and every code is forwarded.
        if (code == -10) {
            isInited = false;
            errMsg=msg;
            LogUtil.e("init faile!!!" + errMsg);
        }
        for (IListener listener : listeners) {
            listener.onResult(code, msg);
        }
    }

    public void submitExtraData(final UserExtraData data) {
        // Requires a logged-in user; otherwise -40 is reported and nothing is sent.
        if(!isLogined){
            onResult(-40,"用户未登录");
            return;
        }
        // User ID and name always come from the auth token, overriding whatever the game set.
        data.setUserID(tokenData.getUserID());
        data.setUserName(tokenData.getSdkUsername());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().submitExtraData(data);
            }
        });

        boolean mergeSwitch = Boolean.parseBoolean(SDKTools.getMetaData(mContext, "mergeswitch"));
        // With mergeswitch on, the same data also goes to the server in a background task,
        // independent of the plugin call.
        if (mergeSwitch) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SDKVerify.submitExtraData(data);

                    return null;
                }

            }.execute();
        }
    }

    /**
     * 支付回调
     *
     * @param notifyParams 支付通知参数
     */
    public void onPayNotify(final String notifyParams) {

        boolean mergeSwitch = Boolean.parseBoolean(SDKTools.getMetaData(mContext, "mergeswitch"));
        // Only forwards the notification when mergeswitch is on; otherwise the call does nothing.
        if (mergeSwitch) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SDKVerify.payNotify(notifyParams);

                    return null;
                }

            }.execute();
        }

    }

    /**
     * 领取礼包
     *
     * @param code 礼包码
     */
    public void postGiftCode(final String code) {
        // Gift codes go to the user plugin on the main thread, after the usual init check.
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().postGiftCode(code);
            }
        });
    }

    /**
     * Anti-addiction status is queried through the user plugin on the main thread, after the usual
     * init check.
     */
    public void queryAntiAddiction() {
        if (!isInited) {
            reInit();
            return;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                plgUser.getInstance().queryAntiAddiction();
            }
        });
    }

    /**
     * 登陆回调
     *
     * @param data 用户数据
     */
    public void onLoginResult(final String data) {
        // Auth runs on a worker thread because it may hit the network; the token is then handled
        // on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean mergeSwitch = Boolean.parseBoolean(SDKTools.getMetaData(mContext, "mergeswitch"));
                if (mergeSwitch) {
                    // The token is stored in a field so the UI runnable below can read what the
                    // worker produced.
                    token = SDKVerify.auth(data);
                } else {
                    try {
                        token = new SDKToken();

                        JSONObject obj = new JSONObject(data);
                        // Without mergeswitch the data must look like
                        // {"data":{"uid":...,"sid":...}}; a missing key records the exception
                        // message on the token and setSuc(true) is not reached.
                        JSONObject dataStr = obj.getJSONObject("data");
                        String uid = dataStr.getString("uid");
                        String sid = dataStr.getString("sid");

                        token.setSuc(true);
                        token.setbgToken(sid);
                        token.setUserID(uid);
                    } catch (Exception e) {
                        token.setErrorMsg("" + e.getMessage());
                    }
                }

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthResult(token);
                    }
                });
            }
        }).start();


    }

    /**
     * Written by the worker in onLoginResult and passed to onAuthResult on the UI thread.
     */
    SDKToken token;

    private void onAuthResult(SDKToken token) {

        // Success stores both IDs and the token, marks the user logged in, then notifies the
        // listener.
        if (token.isSuc()) {
            sdkUserID = token.getSdkUserID();
            userID = token.getUserID();
            tokenData = token;
            isLogined = true;
            for (IListener listener : listeners) {
                listener.onLoginResult(token);
            }
        } else {

            // In check-account mode a failure toasts and calls login() again; otherwise -60 is
            // reported with the token's message.
            if("1".equals(isCheckAccountPwd)){
                showToast("登录失败:" + token.getErrorMsg());
                login();
            }else {
                LogUtil.e("验证失败:" + token.getErrorMsg());
                onResult(-60, "msg:" + token.getErrorMsg());
                showToast("登录失败!");
            }
        }

    }

    /**
     * 退出回调
     */
    public void onLogout() {
        // The listener is told first, then analytics logs out, then the login flag and
        // check-account mode are reset.
        for (IListener listener : listeners) {
            listener.onLogout();
        }
        plgAnalytics.getInstance().logout();
        isLogined = false;
        isCheckAccountPwd="0";
    }

    /**
     * 初始化
     */
    public void onInit() {
        // The only place init is marked successful; a plugin must call this after initPlg.
        isInited = true;
        for (IListener listener : listeners) {
            listener.onInit();
            LogUtil.e("init success!!!");
        }
    }

    /**
     * 支付回调
     */
    public void onPayResult() {
        // Reports orderID_bg, which holds the ID from the most recent server order fetch or is
        // empty if there was none.
        showToast("充值成功");
        for (IListener listener : listeners) {
            listener.onPayResult(orderID_bg);
        }
    }

    /**
     * 退出回调
     */
    public void onExit() {
        // The login flag is cleared before listeners run, so a listener calling login() starts a
        // fresh login.
        isLogined = false;
        for (IListener listener : listeners) {
            listener.onExit();
        }
    }

    /* 生命周期调用 */

    /**
     * activity result回调
     *
     * @param requestCode 请求code
     * @param resultCode  返回code
     * @param data        返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded directly, unlike onCreate, onPause and onResume, which are delayed.
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onActivityResult");
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 生命周期onCreate
     *
     * @param activity activity
     */
    public void onCreate(final Activity activity) {
        Log.e("MergeSDK", "onCreate" + activity);
        // new Handler() uses the calling thread's looper, so this must be called on a thread with
        // one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityCallbacks != null) {
                    for (IActivityCallback callback : activityCallbacks) {
                        LogUtil.e("onCreate");
                        callback.onCreate(activity);
                    }
                }
            }
        }, 800);

    }

    /**
     * This overload forwards immediately, without the 800 ms delay of the activity overload.
     */
    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onCreate");
                callback.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onStart");
                callback.onStart();
            }
        }
    }


    public void onPause() {
        // Delayed 800 ms like onResume; because both use the same delay on the same looper, their
        // relative order is kept.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityCallbacks != null) {
                    for (IActivityCallback callback : activityCallbacks) {
                        LogUtil.e("onPause");
                        callback.onPause();
                    }
                }
            }
        }, 800);
    }

    /**
     * Callbacks get onResume 800 ms after the activity's own resume.
     */
    public void onResume() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityCallbacks != null) {
                    for (IActivityCallback callback : activityCallbacks) {
                        LogUtil.e("onResume");
                        callback.onResume();
                    }
                }
            }
        }, 800);
    }


    /**
     * New intents reach the registered callback at once, without a delay.
     */
    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onNewIntent");
                callback.onNewIntent(intent);
            }
        }
    }

    /**
     * onStop, onDestroy and onRestart are forwarded at once, without a delay.
     */
    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onStop");
                callback.onStop();
            }
        }
    }

    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onDestroy");
                callback.onDestroy();
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onRestart");
                callback.onRestart();
            }
        }
    }

    /**
     * Always logs the message; the toast is skipped when no activity is set and is otherwise
     * posted to the main thread so worker threads can call this.
     */
    public void showToast(final String msg) {
        LogUtil.e("" + msg);
        if (mContext == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
