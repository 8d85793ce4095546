/*
 * Forwards game lifecycle and account events (start, register, login, role creation, level up,
 * purchase, resume, pause, exit) to one of several ad-attribution reporting libraries, chosen by a
 * channel string. Most entry points first copy the manifest metadata "channel_name", when
 * non-empty, into platformChannel on the BaseInfo held by ControlCenter. They then compare that
 * value with the channel fields and call only the matching library. applicationInit starts
 * GDTAction and, when their metadata is present, BaiduAction and GismSDK; init starts TurboAgent
 * or AppLog for the kuaishou and juliang channels. Every method except applicationInit returns
 * without reporting when the channel is null.
 */
package com.belnotec.yegameSdk.yegame.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.belnotec.yegameSdk.yegame.SDKTools;
import com.belnotec.yegameSdk.yegame.log.LogUtil;
import com.belnotec.yegameSdk.yegame.param.PayParams;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.OAIDListener;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide singleton whose only instance state is the six channel strings. The channel
 * itself lives in the shared BaseInfo, so every call sees whatever value the last metadata read or
 * caller left there.
 */
public class UploadInfoManager {
    private static UploadInfoManager instance;
    /**
     * Channel fields are matched against platformChannel with case-sensitive equals, so "Juliang"
     * or a trailing space selects no library. Because they are public and non-final, changing one
     * changes which channel string every method recognises.
     */
    public String juliang = "juliang";
    public String asgardstudio = "asgardstudio";
    public String gdt = "gdt";
    public String kuaishou = "kuaishou";
    public String baidu = "baidu";
    public String uc = "uc";

    private UploadInfoManager() {

    }

    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static UploadInfoManager getInstance() {
        if (instance == null) {
            instance = new UploadInfoManager();
        }
        return instance;
    }

    /**
     * GDTAction is initialised on every call with whatever gdt metadata exists, while Baidu and uc
     * are skipped when their ids are empty. The uc events sent later by register, levelUp,
     * createRole, pay and exit go to GismSDK, which no other method here initialises.
     */
    public void applicationInit(Application application) {
        Log.i("MergeSDK", "applicationInit===========");
        GDTAction.init(application, SDKTools.getMetaData(application, "gdt_actionId"), SDKTools.getMetaData(application, "gdt_actionkey"));
        if (!TextUtils.isEmpty(SDKTools.getMetaData(application, "baidu_actionId"))) {
            BaiduAction.setPrintLog(true);
            // baidu_actionId must be a decimal long such as "12345". A value like "abc" makes
            // Long.parseLong throw NumberFormatException out of this method, so the uc setup below
            // never runs.
            BaiduAction.init(application, Long.parseLong(SDKTools.getMetaData(application, "baidu_actionId")), SDKTools.getMetaData(application, "baidu_actionkey"));
            BaiduAction.setPrivacyStatus(1);

        }
        // Both uc values must be non-empty; if either is missing, GismSDK stays uninitialised and
        // nothing is logged about it.
        String uc_appid = SDKTools.getMetaData(application, "uc_appid");
        String uc_appname = SDKTools.getMetaData(application, "uc_appname");
        LogUtil.d("标识：" + CommonFunctionUtils.getLogicChannel(application, "u8channel_"));

        if (!TextUtils.isEmpty(uc_appid) && !TextUtils.isEmpty(uc_appname)) {
            // The app channel is the logic channel found with the prefix "u8channel_", the same
            // value logged just above.
            GismConfig config = GismConfig.newBuilder(application)
                    .appID(uc_appid)
                    .appName(uc_appname)
                    .appChannel(CommonFunctionUtils.getLogicChannel(application, "u8channel_"))
                    .build();
            GismSDK.init(config);
            LogUtil.d("uc 初始化：appid" + uc_appid + " appname :" + uc_appname + " channel:" + CommonFunctionUtils.getLogicChannel(application, "u8channel_"));
        }
    }

    /**
     * Unlike the other methods, init writes the metadata channel into the BaseInfo passed in, and
     * reads gChannel, UUID and oaId from that object rather than from ControlCenter. Only
     * kuaishou, juliang and baidu do work here. The gdt channel returns early, and uc falls
     * through with no action.
     */
    public void init(final Context context, BaseInfo info) {
        final String channel = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(channel)) {
            info.platformChannel = channel;
        }
        LogUtil.i("uploadmanager init " + info.platformChannel);
        if (info.platformChannel == null) {
            return;
        }
        if (info.platformChannel.equals(kuaishou)) {
            // Kuaishou setup initialises TurboAgent with the game channel and marks the app active
            // at once. The OAID listener registered afterwards only logs the id it receives.
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                    .setAppId(SDKTools.getMetaData(context, "kuaishou_appid"))
                    .setAppName(SDKTools.getMetaData(context, "kuaishou_appname"))
                    .setAppChannel(info.gChannel)
                    .setEnableDebug(true) // 是否开启debug日志
                    .build());

            // 进入app
            TurboAgent.onAppActive();

            // oaid
            TurboAgent.registerOAIDListener(context, new OAIDListener() {
                @Override
                public void OnOAIDValid(String oaid) {
                    LogUtil.i("the kuaishou oaid is:" + oaid);
                }
            });
        }
        // gdt needs nothing more here, because GDTAction was already started in applicationInit.
        if (info.platformChannel.equals(gdt)) {
            return;
        }
        if (info.platformChannel.equals(juliang)) {
            LogUtil.i("juliang:" + SDKTools.getMetaData(context, "juliang_appid"));
            // The juliang config pairs the metadata app id with the game channel from info. The
            // same config object is reused if the OAID observer initialises AppLog again.
            final InitConfig config = new InitConfig(SDKTools.getMetaData(context, "juliang_appid"), info.gChannel);
            config.setUriConfig(0);
            config.setAutoStart(true);
            config.setEnablePlay(true);
            LogUtil.i("the client uuid is " + info.UUID);
            // The client UUID is set as the AppLog user id before AppLog.init runs.
            AppLog.setUserUniqueID(info.UUID);

            AppLog.init(context, config);
            LogUtil.i("juliang: init success");
            AppLog.setOaidObserver(new IOaidObserver() {
                @Override
                public void onOaidLoaded(Oaid oaid) {
                    // When an OAID arrives, AppLog.init is called a second time with the unchanged
                    // config; a null OAID is only logged.
                    if (oaid != null) {
                        AppLog.init(context, config);
                    } else {
                        LogUtil.i("aoid is null");
                    }
                }
            });
            //获取新iid，did等数据
            ControlCenter.getInstance().getBaseInfo().ttiid = AppLog.getIid();
            // Along with ttiid above, these ids are read from AppLog once, right after init, and
            // stored in ControlCenter's BaseInfo. Nothing in this class copies later AppLog values
            // back; login only logs them.
            ControlCenter.getInstance().getBaseInfo().ttdid = AppLog.getDid();
            ControlCenter.getInstance().getBaseInfo().ttssid = AppLog.getSsid();
            return;
        }
        if (info.platformChannel.equals(baidu)) {
            // An empty or null oaId sends nothing to BaiduAction.
            if (!TextUtils.isEmpty(info.oaId)) {
                BaiduAction.setOaid(info.oaId);
            }
            return;
        }

    }

    /**
     * The kuaishou branch does not return, so a kuaishou channel reports through TurboAgent and
     * then fails every later check. gdt, juliang and baidu each return after their own event. uc
     * reports a successful registration of type "fast".
     */
    public void register(Context context) {
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        final String channel = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(channel)) {
            ControlCenter.getInstance().getBaseInfo().platformChannel = channel;
        }
        LogUtil.i("uploadmanager register:" + ControlCenter.getInstance().getBaseInfo().platformChannel);
        if (baseInfo.platformChannel == null) {
            return;
        }
        if (baseInfo.platformChannel.equals(kuaishou)) {
            TurboAgent.onRegister();
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)) {
            ActionUtils.onRegister("REGISTER", true);
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)) {
            GameReportHelper.onEventRegister("platform", true);
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(baidu)) {
            BaiduAction.logAction("REGISTER");
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(uc)) {
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                    .isRegisterSuccess(true)
                    .registerType("fast")
                    .build());
            LogUtil.i("uc register");
        }
    }

    /**
     * Like register and pay, a null channel with no metadata reports nothing.
     */
    public void login(Context context) {
        final String channel = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(channel)) {
            ControlCenter.getInstance().getBaseInfo().platformChannel = channel;
        }
        LogUtil.i("uploadmanager login:" + ControlCenter.getInstance().getBaseInfo().platformChannel);
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        // Only gdt, juliang and baidu report a login; kuaishou and uc pass through every check
        // with no event.
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)) {
            ActionUtils.onLogin("LOGIN", true);
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)) {
            // These ids are read live from AppLog, not from the copies init stored in BaseInfo,
            // and are logged before the login event.
            LogUtil.i(AppLog.getSsid() + "======:getSsid");
            LogUtil.i(AppLog.getDid() + "======:getDid");
            LogUtil.i(AppLog.getIid() + "======:getIid");
            GameReportHelper.onEventLogin("login", true);
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(baidu)) {
            BaiduAction.logAction("LOGIN");
            return;
        }
    }

    /**
     * levelUp, createRole and exit do not re-read channel_name. They act on whatever channel an
     * earlier init, register, login, pay, onResume or onPause left in BaseInfo.
     */
    public void levelUp(String serverID, String serverName, String roleID, String roleName,
                        String level, String rolelevel, String balance, String vip) {
        // Given the last clause, the event fires only when the channel is uc; the gdt and juliang
        // checks add nothing. A null channel reports nothing, and rolelevel must be a decimal
        // integer or parseInt throws NumberFormatException.
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        if (!ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)
                && !ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)
                && ControlCenter.getInstance().getBaseInfo().platformChannel.equals(uc)) {
            GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(Integer.parseInt(rolelevel)).build());
            LogUtil.d("uc levelUp");
        }
        LogUtil.d("uploadmanager upgrade");
    }

    /**
     * A null channel reports nothing here too. gdt reports no role event; only juliang and uc do.
     */
    public void createRole(String serverID, String serverName, String roleID, String roleName,
                           String level, String rolelevel, String balance, String vip) {
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        if (!ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)) {
            if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)) {
                GameReportHelper.onEventCreateGameRole("onEventCreateGameRole");
            } else if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(uc)) {
                GismSDK.onEvent(GismEventBuilder.onRoleEVent().build());
                LogUtil.d("uc createRole");
            }
        }
        LogUtil.d("uploadmanager createRole");
    }

    /**
     * Kuaishou gets TurboAgent.onPay with the unscaled price and does not return. It then falls
     * through the else-if chain, which matches nothing else. For any other channel, at most one of
     * gdt, juliang, baidu or uc reports, each in the unit noted at its branch.
     */
    public void pay(PayParams payParams, Context context) {
        final String channel = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(channel)) {
            ControlCenter.getInstance().getBaseInfo().platformChannel = channel;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(kuaishou)) {
            TurboAgent.onPay(payParams.getPrice());
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)) {
            // gdt reports a single item with currency "CNY", marked successful.
            LogUtil.i("upload " + payParams);
            // The price in yuan is reported in cents, rounded: 6.5 gives 650.
            ActionUtils.onPurchase("PURCHASE", payParams.getProductName(), payParams.getProductID(), 1
                    , "platform", "CNY", Math.round(payParams.getPrice() * 100), true);
        } else if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)) {

            // The cast without scaling reports whole units, so 6.5 becomes 6.
            GameReportHelper.onEventPurchase("gift", payParams.getProductName(), payParams.getProductID(), 1, "platform", "rmb", true, (int) payParams.getPrice());
        } else if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(baidu)) {

            try {
                // 金额以分上报
                JSONObject object = new JSONObject();
                // The cents value is rounded the same way as above.
                // JSONException from put is only printed, so the purchase is then not logged.
                object.put("purchase_money", Math.round(payParams.getPrice() * 100));
                BaiduAction.logAction("PURCHASE", object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(uc)) {
            // The pay amount is the price in yuan.
            GismSDK.onEvent(GismEventBuilder.onPayEvent()
                    .isPaySuccess(true)
                    .payAmount(payParams.getPrice())
                    .contentName(payParams.getProductName())
                    .build());
            LogUtil.d("uc pay " + payParams.getPrice());
        }
        // This log runs for every non-null channel, including a channel that no branch matched.
        LogUtil.i("uploadmanager pay +" + payParams);
    }

    /**
     * Only uc gets an exit call; a null channel gets none.
     */
    public void exit() {
        LogUtil.d("uploadmanager onExit");
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(uc)) {
            GismSDK.onExitApp();
            LogUtil.d("uc exit");
        }
    }

    /**
     * When the channel is kuaishou, context must be an Activity, or the cast throws
     * ClassCastException. gdt logs START_APP on each resume, not once per launch. juliang forwards
     * the resume to AppLog, paired with AppLog.onPause in onPause.
     */
    public void onResume(Context context) {
        LogUtil.i("onResume=================");
        final String channel = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(channel)) {
            ControlCenter.getInstance().getBaseInfo().platformChannel = channel;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(kuaishou)) {
            TurboAgent.onPageResume((Activity) context);
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)) {

            GDTAction.logAction("START_APP");
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)) {
            AppLog.onResume(context);
        }
    }

    /**
     * Mirrors onResume: kuaishou needs the same Activity cast, and gdt returns with nothing to
     * report on pause.
     */
    public void onPause(Context context) {
        LogUtil.i("onPause=================");
        final String channel = SDKTools.getMetaData(context, "channel_name");
        if (!TextUtils.isEmpty(channel)) {
            ControlCenter.getInstance().getBaseInfo().platformChannel = channel;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel == null) {
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(kuaishou)) {
            TurboAgent.onPagePause((Activity) context);
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(gdt)) {
            return;
        }
        if (ControlCenter.getInstance().getBaseInfo().platformChannel.equals(juliang)) {
            AppLog.onPause(context);
        }
    }

}
