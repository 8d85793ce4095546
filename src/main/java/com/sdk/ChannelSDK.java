/*
 * Keeps the Activity from init and the current platform order id, and writes login and pay state
 * into the shared BaseInfo held by ControlCenter. init must run first, because later calls use the
 * stored Activity and the app id, key and channel it reads from manifest meta-data. Each network
 * call starts its own Thread. Every outcome is posted back through chinaSDK.runOnMainThread to
 * onLoginResult, onPayResult, onLogout or onResult. Payment takes two steps: pay fetches an order
 * id and opens the web pay page, and onPayPageClosed later checks that id.
 */
package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.base.InitInfo;
import com.sdk.inner.base.LoginResult;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.net.HttpResultData;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.platform.SDKTools;
import com.sdk.inner.service.EnterGameService;
import com.sdk.inner.service.LoginService;
import com.sdk.inner.service.PayService;
import com.sdk.inner.ui.Activity.WebViewActivity;
import com.sdk.inner.ui.dialog.IDVerifyDialog;
import com.sdk.inner.ui.floatmenu.FloatWindowManager;
import com.sdk.inner.utils.CommonFunctionUtils;

import org.json.JSONObject;

/**
 * 渠道SDK：把聚合层的调用交给平台服务，服务器请求在子线程，结果在主线程交给chinaSDK
 */
public class ChannelSDK {

    /** 结果码：成功为正，失败为负 */
    public static final int CODE_REAL_NAME = 30;
    /**
     * Failures are reported as the negative; for example, a failed gift code gives onResult(-31,
     * msg).
     */
    public static final int CODE_GIFT = 31;
    public static final int CODE_ANTI_ADDICTION = 32;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ChannelSDK instance;

    /**
     * Set by init. It is used to start the pay page, show dialogs and the float, and as the
     * context for loading messages.
     */
    private Activity mActivity;
    /**
     * Written on the main thread when an order is created and read by onPayPageClosed; a second
     * pay before the check replaces it.
     */
    private String mOrderId;

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    /**
     * Must be called before any other method here.
     */
    public void init(Activity activity) {
        mActivity = activity;
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        baseInfo.gAppId = SDKTools.getMetaData(activity, "zhangwan_appid");
        baseInfo.gAppKey = SDKTools.getMetaData(activity, "zhangwan_appkey");
        baseInfo.gChannel = SDKTools.getMetaData(activity, "zhangwan_channel");
        // oaId gets the same value as UUID.
        baseInfo.UUID = chinaSDK.getInstance().getUUID();
        baseInfo.oaId = baseInfo.UUID;
        baseInfo.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        baseInfo.packageName = activity.getPackageName();

        InitInfo initInfo = InitInfo.getInstance();
        initInfo.setAndroidVersion(Build.VERSION.RELEASE);
        initInfo.setManufacturer(Build.MANUFACTURER);
        initInfo.setModel(Build.MODEL);
        initInfo.setLogicChannel(CommonFunctionUtils.getLogicChannel(activity, "u8channel_"));
        // Called last, after BaseInfo and InitInfo are filled, so onInit sees complete data.
        chinaSDK.getInstance().onInit();
    }

    public void login() {
        // No custom data is passed to the login service.
        login(null);
    }

    /**
     * 设备帐号登录；成功后拉取消息并显示浮标，登录结果都交给chinaSDK.onLoginResult
     */
    public void login(final String customData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread. The raw text is later passed unchanged to
                // onLoginResult, whether or not it parsed.
                final String result = new LoginService().login(customData);
                boolean logined = false;
                try {
                    JSONObject json = new JSONObject(result);
                    // Only state code 1 counts as logged in. A missing state or data object
                    // throws, and the login is logged as failed.
                    if (json.getJSONObject("state").optInt("code") == 1) {
                        JSONObject data = json.getJSONObject("data");
                        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
                        LoginResult login = new LoginResult();
                        login.setU(data.optString("username"));
                        // login is set before getNews, because getNews reads its username to build
                        // the read-ids storage key.
                        baseInfo.login = login;
                        baseInfo.gUid = data.optString("uid");
                        baseInfo.gSessionId = data.optString("sid");
                        baseInfo.nickName = data.optString("nickName");
                        baseInfo.showRedPoint = data.optBoolean("showRedPoint");
                        // Runs here on the worker thread because it blocks on the network; it also
                        // sets the unread count shown by the float.
                        FloatMessageManager.getInstance().getNews(mActivity);
                        logined = true;
                    }
                } catch (Exception e) {
                    LogUtil.e("login failed: " + result);
                }
                // Copied into a final local so the inner Runnable can capture it.
                final boolean showFloat = logined;
                chinaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The float is shown before onLoginResult, and only after a successful
                        // login parse.
                        if (showFloat) {
                            FloatWindowManager.getInstance().show(mActivity);
                        }
                        chinaSDK.getInstance().onLoginResult(result);
                    }
                });
            }
        }).start();
    }

    public void switchLogin() {
        // Clears state and fires onLogout before the new login starts, so the game sees a logout
        // and then a login result.
        wdLogout();
        login();
    }

    public void logout() {
        wdLogout();
    }

    /**
     * Resets every login field in BaseInfo to null or false, hides the float and notifies
     * chinaSDK; no server call is made.
     */
    public void wdLogout() {
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        baseInfo.login = null;
        baseInfo.gUid = null;
        baseInfo.gSessionId = null;
        baseInfo.nickName = null;
        baseInfo.showRedPoint = false;
        FloatWindowManager.getInstance().hide();
        chinaSDK.getInstance().onLogout();
    }

    /**
     * 下单后打开支付页面，支付页面关闭时查询支付结果
     */
    public void pay(PayParams params) {
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        final PayParam payParam = new PayParam();
        // userName is null when nobody is logged in, and uid is then null too.
        payParam.setUserName(baseInfo.login == null ? null : baseInfo.login.getU());
        payParam.setUid(baseInfo.gUid);
        // Converted with String.valueOf, so its text form follows whatever type getPrice returns.
        payParam.setPrice(String.valueOf(params.getPrice()));
        payParam.setGoodsName(params.getProductName());
        payParam.setGoodsID(params.getProductID());
        payParam.setRoleID(params.getRoleID());
        payParam.setRoleName(params.getRoleName());
        payParam.setRoleLevel(params.getRoleLevel());
        payParam.setServerId(params.getServerID());
        payParam.setServerName(params.getServerName());
        payParam.setCpOrder(params.getOrderID());
        payParam.setExtendstr(params.getExtension());
        payParam.setPayUrl(params.getPayNotifyUrl());
        // Kept in the shared BaseInfo so other platform code can read the current order
        // parameters.
        baseInfo.payParam = payParam;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResultData hrd = new PayService().getOrderId(payParam);
                chinaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null state means there was no usable reply, and any code but 1 is a
                        // refusal. Both report -50; the first uses a fixed text and the second
                        // uses the server's msg.
                        if (hrd.state == null || hrd.state.optInt("code") != 1) {
                            chinaSDK.getInstance().onResult(-50, hrd.state == null ? "获取订单失败" : hrd.state.optString("msg"));
                            return;
                        }
                        // Saved for onPayPageClosed, which checks this id.
                        mOrderId = hrd.data.optString("orderId");
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("pay", true);
                        mActivity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /**
     * 支付页面关闭：查询订单，已支付回调onPayResult，否则onResult(-51, msg)
     */
    public void onPayPageClosed() {
        // Read once on the calling thread, so a later pay cannot change which order this check
        // uses.
        final String orderId = mOrderId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResultData hrd = new PayService().checkPayResult(orderId);
                chinaSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs all four: a state, code 1, a data object and pay_status 1.
                        // For example, code 1 with pay_status 0 goes to onResult(-51, msg)
                        // carrying the server's msg.
                        if (hrd.state != null && hrd.state.optInt("code") == 1 && hrd.data != null && hrd.data.optInt("pay_status") == 1) {
                            chinaSDK.getInstance().onPayResult();
                        } else {
                            chinaSDK.getInstance().onResult(-51, hrd.state == null ? "查询支付结果失败" : hrd.state.optString("msg"));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies role data into the platform's ExtraData. dataType is sent as text, so 2 becomes "2".
     */
    public void submitExtraData(UserExtraData data) {
        final ExtraData extraData = new ExtraData();
        extraData.setUid(data.getUserID());
        extraData.setUserName(data.getUserName());
        extraData.setRoleID(data.getRoleID());
        extraData.setRoleName(data.getRoleName());
        extraData.setRoleLV(data.getRoleLevel());
        extraData.setServerID(data.getServerID());
        extraData.setServerName(data.getServerName());
        extraData.setRechargeLV(data.getPayLevel());
        extraData.setType(String.valueOf(data.getDataType()));
        extraData.setRoleCreateTime(data.getRoleCreateTime());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply is not read and nothing is reported back to the game.
                new EnterGameService().enterGame(extraData);
            }
        }).start();
    }

    public void realNameRegister() {
        // Uses the Activity stored by init.
        new IDVerifyDialog(mActivity).show();
    }

    public void postGiftCode(final String code) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // withData is false, so the message is the server's msg even on success.
                report(CODE_GIFT, new LoginService().postGiftCode(code), false);
            }
        }).start();
    }

    public void queryAntiAddiction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // withData is true, so on success the game receives the data object's JSON text as
                // the message.
                report(CODE_ANTI_ADDICTION, new LoginService().queryAntiAddiction(), true);
            }
        }).start();
    }

    /**
     * 平台结果交给游戏：成功为code，失败为-code；消息为服务器的msg（withData时为成功的data）
     */
    public void report(int code, HttpResultData hrd, boolean withData) {
        // Runs on the worker thread that made the request.
        final boolean ok = hrd.state != null && hrd.state.optInt("code") == 1;
        final int resultCode = ok ? code : -code;
        // With code 32: success gives (32, data text), or "null" when data is missing; a refusal
        // gives (-32, server msg); no state gives (-32, the fixed network-error text).
        final String msg = ok && withData ? String.valueOf(hrd.data) : (hrd.state == null ? "网络错误" : hrd.state.optString("msg"));
        chinaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                chinaSDK.getInstance().onResult(resultCode, msg);
            }
        });
    }
}
