/*
 * Bottom-anchored full-screen dialog that acts as the floating button's home menu. onCreate fills
 * in the account name, user ID and coin balance, wires each menu entry to onClick, and registers
 * itself in ControlUI so other dialogs can reshow it or refresh its badges. setRedPointState sets
 * each badge from four sources: per-user shared-preference keys (the BINGPHONE_COUNTER counter and
 * the WX_GONGZHONGHAO flag), the server's showRedPoint flag, and FloatMessageManager's unread
 * count. onClick opens sub-dialogs or activities and writes those keys back before calling
 * setRedPointState again, so badges change as soon as an entry is used. dismiss and onStop push
 * updates to FloatWindowManager.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.ChannelSDK;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.bean.YouBiBalanceBean;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.SDKTools;
import com.sdk.inner.service.LoginService;
import com.sdk.inner.service.PayService;
import com.sdk.inner.sohot.SobotMainActivity;
import com.sdk.inner.ui.Activity.WebViewActivity;
import com.sdk.inner.ui.floatmenu.FloatWindowManager;
import com.sdk.inner.ui.login.BindingDialog;
import com.sdk.inner.ui.view.BadgeView;
import com.sdk.inner.utils.CommonFunctionUtils;
import com.sdk.inner.utils.ResourceUtil;

import org.json.JSONObject;

/**
 *浮标主界面
 *
 */
public class FloatHomeDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private BadgeView  walletRed ;//休闲中心红点  
	private BadgeView  gzhRed ;//微信公众号
	private BadgeView  messageRed ;//消息
	private BadgeView  accountRed;//帐号中心红点
	private RelativeLayout mRelativeWallet;
	private FloatGZHDialog  floatGZHDialog;
	private FloatUserDialog floatUserDialog;
	private FloatMessageListDialog floatMessageListDialog;
	private BindingDialog mBindingDialog ;
	private TextView tv_exit,tv_gzh,tv_vip,tv_uid,mAccount;
	private TextView tv_youbi_balance,tv_buy_youbi;
	private LinearLayout ll_menu_2;
	private BaseInfo baseInfo;
	private YouBiBalanceBean mYoubiBalance;//游币余额
	/**
	 * Prefix of a per-user int preference that counts account-menu clicks; the account badge shows
	 * while it is below 3 and hides from 3 on.
	 */
	public static final String BINGPHONE_COUNTER ="BINGPHONE_COUNTER";
	/**
	 * Prefix of a per-user boolean preference; true shows the gzh badge, and opening that entry
	 * stores false.
	 */
	public static final String WX_GONGZHONGHAO ="WX_GONGZHONGHAO";
	
	private boolean clickUserInfo = false;
	private IDVerifyDialog mIDVerifyDialog;//实名认证弹框
	/**
	 * Reset to 0 at the start of setRedPointState and raised once for each badge made visible
	 * there; updateMessageIcon raises it without resetting.
	 */
	private int redPointTimes = 0;
	
	/**
	 * The dialogFullScreen style is looked up by name at runtime; the context is kept for
	 * preferences, meta-data and starting activities.
	 */
	public FloatHomeDialog(Context context) {
		super(context, ResourceUtil.getStyleResIDByName(context, "dialogFullScreen"));
		this.mContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "dialog_float_home"));
		getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
		// Balance is fetched only here, and onCreate runs once per Dialog instance, so showing the
		// same instance again keeps the first value.
		mYoubiBalance = new PayService().getYouBiBalance();
		// Landscape fills the screen, and portrait spans the width with wrapped height; any other
		// orientation value keeps the style's layout.
		int orientation = mContext.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		}
		getWindow().setGravity(Gravity.BOTTOM);
		mAccount = findViewById(ResourceUtil.getIdResIDByName(getContext(), "floatview_title_account"));
		//账号名
		mAccount.setText("账号："+ControlCenter.getInstance().getBaseInfo().nickName);
		walletRed = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_icon_wallet_red"));
		gzhRed = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_icon_gongzhonghao_red"));
		accountRed = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_icon_account_red"));
		messageRed = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_icon_message_red"));
		mRelativeWallet = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "rl_menu_wallet"));
		tv_exit = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_btn_exit"));
		ll_menu_2 = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "ll_menu_2"));
		tv_gzh = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_tv_gzh"));
		tv_vip = this.findViewById(ResourceUtil.getIdResIDByName(getContext(),"tv_vip"));
		tv_buy_youbi = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_buy_youbi"));
		tv_youbi_balance = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_youbi_balance"));
		// With no balance the text keeps whatever the layout defines.
		if(mYoubiBalance!=null){
			if(tv_youbi_balance != null){
				//剩余游币：
				tv_youbi_balance.setText("剩余游币："+mYoubiBalance.getCoin());
			}
			
		}		
		// The buy-coin and balance views may be absent from the layout, hence the null checks
		// before using them.
		if(tv_buy_youbi!=null){
			tv_buy_youbi.setText(Html.fromHtml("<u>>>充值游币<< </u>"));
			tv_buy_youbi.setOnClickListener(this);
		}
		tv_uid = this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "floatview_title_uid"));
		setCanceledOnTouchOutside(false);
		// Registered so the message dialogs can reshow this menu on close and the list dialog can
		// redraw badges after a read.
		ControlUI.getInstance().mFloatHomeDialog = this;

		this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "float_close")).setOnClickListener(this);
		this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "rl_menu_gzh")).setOnClickListener(this);
		this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "rl_menu_service")).setOnClickListener(this);
		this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "rl_menu_wallet")).setOnClickListener(this);
		this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "rl_menu_message")).setOnClickListener(this);
		this.findViewById(ResourceUtil.getIdResIDByName(getContext(), "rl_menu_account")).setOnClickListener(this);
		tv_exit.setOnClickListener(this);
		tv_gzh.setOnClickListener(this);
		tv_vip.setOnClickListener(this);
		tv_gzh.setText(Html.fromHtml("<u>公告：关注公众号，无限活动，无限礼品</u>"));
		tv_uid.setText("用户ID："+ControlCenter.getInstance().getBaseInfo().gUid);
		// baseInfo must be set before setRedPointState, which builds its preference keys from
		// baseInfo.login.getU().
		baseInfo = ControlCenter.getInstance().getBaseInfo();
		initData();
		this.setRedPointState();
		LinearLayout ll_youbi = findViewById(ResourceUtil.getIdResIDByName(getContext(), "ll_youbi"));
		// A show_youbi value of "1" shows the coin row, and any other non-empty value hides it;
		// missing or empty leaves the layout's default.
		String show_youbi = SDKTools.getMetaData(mContext, "show_youbi");
		if(!TextUtils.isEmpty(show_youbi)){
			if(!show_youbi.equals("1")){
				ll_youbi.setVisibility(View.GONE);
			}else{
				ll_youbi.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initData() {
    	baseInfo = ControlCenter.getInstance().getBaseInfo();
	}

	/**
	 * Recomputes every badge from stored state. It is called from onCreate, after clicks here, and
	 * from FloatMessageListDialog when a message is first read. Example: a stored counter of 2
	 * shows the account badge, and once the next account click saves 3 the badge stays hidden.
	 */
	public void setRedPointState() {
		redPointTimes = 0;
		int countTempLogin = CommonFunctionUtils.getIntKeyForValue(mContext, BINGPHONE_COUNTER + baseInfo.login.getU());
		if (countTempLogin >= 3) {
			accountRed.setVisibility(View.GONE);
		} else {
			accountRed.setVisibility(View.VISIBLE);
			redPointTimes++;
		}
		// 处理绑定手机号的红点
		int countTemp = CommonFunctionUtils.getIntKeyForValue(mContext, BINGPHONE_COUNTER + baseInfo.login.getU());
		// Keeps the value just read so the account click can increment from it before saving.
		bindPhoneState = countTemp;
		if (countTemp >= 3) {
			accountRed.setVisibility(View.GONE);
		} else {
			accountRed.setVisibility(View.VISIBLE);
			redPointTimes++;
		}
		boolean walletRedBoolean = baseInfo.showRedPoint;// 获取游服返回红点参数 true 显示
		if (walletRedBoolean) {
			walletRed.setVisibility(View.VISIBLE);
			redPointTimes++;
		} else {
			walletRed.setVisibility(View.GONE);
		}
		boolean gzhRedBoolean = CommonFunctionUtils.getStringKeyForBoolValue(mContext, WX_GONGZHONGHAO + baseInfo.login.getU());
		if (gzhRedBoolean) {
			gzhRed.setVisibility(View.VISIBLE);
			redPointTimes++;
		} else {
			gzhRed.setVisibility(View.GONE);
		}

		// A zhangwan_type of "0" hides the wallet entry and the second menu row; other values
		// leave their visibility unchanged.
		String zhangWanType = SDKTools.getMetaData(mContext, "zhangwan_type");
		// 0--- 直接不显示框框
		if (zhangWanType.equals("0")) {
			mRelativeWallet.setVisibility(View.GONE);
			ll_menu_2.setVisibility(View.GONE);
		}
		// Badge text is the unread count, which FloatMessageListDialog lowers by one each time a
		// message is opened for the first time.
		int messageSize = FloatMessageManager.getInstance().getNewMessageSize();
		if (messageSize > 0) {
			redPointTimes++;
			messageRed.setVisibility(View.VISIBLE);
			messageRed.setBadgeText(FloatMessageManager.getInstance().getNewMessageSize());
		} else {
			messageRed.setVisibility(View.GONE);
		}
	}
	
    /**
     * Last counter value read in setRedPointState; the account click increments it and persists
     * it.
     */
    private int bindPhoneState;

	@Override
	public void dismiss() {
		super.dismiss();
		FloatWindowManager.getInstance().updateRedState();
	}
	
    @Override
    protected void onStop() {
        super.onStop();
        FloatWindowManager.getInstance().updateView();
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_close")){
			this.dismiss();
		}else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "rl_menu_gzh") ||
				 v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_tv_gzh")){
			// The gzh dialog is built once and reused. Opening it stores false for this user's
			// WX_GONGZHONGHAO key, so the next setRedPointState hides that badge.
			if(floatGZHDialog==null){
				floatGZHDialog = new FloatGZHDialog(mContext);
				floatGZHDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				floatGZHDialog.getWindow().setGravity(Gravity.BOTTOM);
			}        
			floatGZHDialog.show();
			CommonFunctionUtils.setSharePreferences(mContext, FloatHomeDialog.WX_GONGZHONGHAO + baseInfo.login.getU(), false);
			setRedPointState();
		} else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "rl_menu_service")){
			 // Opens the chat activity with its page address; FLAG_ACTIVITY_NEW_TASK allows the
			 // start from a context that may not be an Activity.
			 Intent localIntent = new Intent(mContext, SobotMainActivity.class);
			 localIntent.putExtra("address", "https://chat.sobot.com/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&channelid=7");
			 localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 mContext.startActivity(localIntent);
		} else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "rl_menu_wallet")){
			// Opens the wallet page only when status is "200" and data.is_allow is "1". Otherwise
			// data.msg is shown as a toast. Any parse or network exception is printed, and the
			// click does nothing else.
			String rewardJson = new LoginService().checkUserReward();
			try {
				JSONObject rewardJO = new JSONObject(rewardJson);
				 if (rewardJO.getString("status").equals("200")) {
					JSONObject dataObject = rewardJO.optJSONObject("data");
					String msg = dataObject.getString("msg");
					String allow = dataObject.getString("is_allow");
					// Read only to require the key; if index is missing, getString throws and the
					// click ends in the catch.
					dataObject.getString("index");
					if (allow.equals("1")) {
						  Intent intent = new Intent(mContext, WebViewActivity.class);
				            Bundle bundle = new Bundle();
				            bundle.putString("url", ""+mContext.getString(ResourceUtil.getStringResIDByName(getContext(), "WALLET_URL")));  
				            intent.putExtras(bundle);  
				            mContext.startActivity(intent); 
					} else {
						Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					}
				 } else {
				// Non-200 responses show data.msg; a missing data object or msg falls into the
				// catch.
				JSONObject dataObject = rewardJO.optJSONObject("data");
				String msg = dataObject.getString("msg");
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == ResourceUtil.getIdResIDByName(getContext(), "float_btn_exit")) {// 退出
			// 点击退出
			ChannelSDK.getInstance().wdLogout();
			dismiss();//隐藏主框
		} else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "rl_menu_message")){
			// Built anew on each click so it takes the current message list from
			// FloatMessageManager.
			floatMessageListDialog = new FloatMessageListDialog(mContext);
			floatMessageListDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			floatMessageListDialog.getWindow().setGravity(Gravity.BOTTOM);
			floatMessageListDialog.show();
			setRedPointState();
		}else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "rl_menu_account")){
			// 处理绑定手机号的红点
			++bindPhoneState;
			CommonFunctionUtils.setSharePreferences(mContext,BINGPHONE_COUNTER + baseInfo.login.getU(), bindPhoneState);
			setRedPointState();

			if (floatUserDialog == null) {
				floatUserDialog = new FloatUserDialog(mContext);
				floatUserDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				floatUserDialog.getWindow().setGravity(Gravity.BOTTOM);
			}
			floatUserDialog.show();
		}else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(), "tv_buy_youbi")){//充值游币点击
			LogUtil.d("充值游戏币点击");
			// When no pay URL is held yet, getCenterUrl is called first; the VIEW intent is then
			// built from whatever mBoxPayUrl holds.
			if(TextUtils.isEmpty(FloatMessageManager.getInstance().mBoxPayUrl)){
				FloatMessageManager.getInstance().getCenterUrl(getContext());
			}
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse(FloatMessageManager.getInstance().mBoxPayUrl);
			intent.setData(uri);
			mContext.startActivity(intent);
			LogUtil.d("充值页面："+FloatMessageManager.getInstance().mBoxPayUrl);
		}else if(v.getId() == ResourceUtil.getIdResIDByName(getContext(),"tv_vip")){
			Toast.makeText(mContext, "功能开发中...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Refreshes only the message badge from the current unread count, leaving the other badges as
	 * they are.
	 */
	public void updateMessageIcon() {
		int messageSize = FloatMessageManager.getInstance().getNewMessageSize();
		if (messageSize > 0) {
			redPointTimes++;
			messageRed.setVisibility(View.VISIBLE);
			messageRed.setBadgeText(FloatMessageManager.getInstance().getNewMessageSize());
		} else {
			messageRed.setVisibility(View.GONE);
		}
	}
}
