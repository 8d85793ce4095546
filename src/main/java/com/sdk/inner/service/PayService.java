/*
 * Wraps the payment and balance calls to the SDK backend. Each network method follows the same
 * pattern: read the app id, key and channel from the shared ControlCenter BaseInfo, fill a JSON
 * data object, sign it with CommonFunctionUtils.getSignString, POST service, appid, androidId,
 * data and sign, then parse state and data out of the reply. getOrderInfo, getWeChatOrder and pay
 * read the PayParam stored in BaseInfo.payParam, so it must be set before they run. Exceptions are
 * printed and not rethrown. The methods then fall back to an empty HttpResultData, an empty string
 * or null, and pay simply stops.
 */
package com.sdk.inner.service;

import android.util.Log;
import android.webkit.WebView;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.base.ExtraData;
import com.sdk.inner.base.InitInfo;
import com.sdk.inner.base.PayParam;
import com.sdk.inner.bean.YouBiBalanceBean;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.net.HttpConnectionUtil;
import com.sdk.inner.net.HttpResultData;
import com.sdk.inner.net.HttpUtility;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayService extends HttpUtility {
	
	/**
	 * Never returns null. Any exception, including a failed POST or a non-JSON body, leaves state
	 * and data null and is printed.
	 */
	public HttpResultData getOrderId(PayParam payParam) {
		HttpResultData hrd = new HttpResultData();
		BaseInfo mBaseInfo = ControlCenter.getInstance().getBaseInfo();
		String gChannel = mBaseInfo.gChannel;
		String gAppkey = mBaseInfo.gAppKey;
		String gAppId = mBaseInfo.gAppId;
			
		String imeiCode = mBaseInfo.UUID;
		String gSessionId = mBaseInfo.gSessionId;
        try{
			JSONObject tp = new JSONObject();
			tp.put("username", payParam.getUserName());
			tp.put("channel", gChannel);
			tp.put("udid", imeiCode);
			tp.put("sid", gSessionId);
			tp.put("goodsName", payParam.getGoodsName());
			tp.put("goodsID", payParam.getGoodsID());
			tp.put("role", payParam.getRoleID());
			tp.put("extends", payParam.getExtendstr());
			// Unlike the other calls, this data carries the session id as sid alongside the device
			// UUID as udid.
			String service = "sdk.pay.fororder";
			String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppkey, tp);
			LogUtil.i("SIGN:" + sign);

			Map<String,String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			// androidId travels as a plain form field outside the data JSON, so it is not an input
			// to the signature. The same holds in every method below.
			map.put("androidId", mBaseInfo.androidId);
			map.put("data", tp.toString());
			map.put("sign", sign);
				
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			LogUtil.i("getH5OrderId:================" + result);
			JSONObject jsonObject = new JSONObject(result);
			hrd.state = jsonObject.optJSONObject("state");
			hrd.data = jsonObject.optJSONObject("data");
	   } catch (Exception e ) {
			e.printStackTrace();
	   }
		return hrd;
	}
	
	public HttpResultData getPayState(PayParam payParam) {
		HttpResultData hrd = new HttpResultData();
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		String gAppId = baseInfo.gAppId;
		String gAppKey = baseInfo.gAppKey;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("username", payParam.getUserName());
			// udid here is the PayParam uid, not the device UUID that getOrderId sends under the
			// same key.
			jsonObject.put("udid", payParam.getUid());
			jsonObject.put("channel", baseInfo.gChannel);
			jsonObject.put("price", payParam.getPrice());
			String service = "sdk.pay.getPayState";
			// The signature is taken over jsonObject as it stands at this point. A field added to
			// it later would be sent but not signed.
			String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppKey, jsonObject);
			LogUtil.i("sign:"+sign);
			Map<String,String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			map.put("androidId", baseInfo.androidId);
			// price is sent twice: once inside the signed data and once again as an unsigned form
			// field.
			map.put("price", payParam.getPrice());
			map.put("data", jsonObject.toString());
			map.put("sign", sign);
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			JSONObject resultJsonObject = new JSONObject(result);
			hrd.state = resultJsonObject.optJSONObject("state");
			hrd.data = resultJsonObject.optJSONObject("data");
			LogUtil.i("getPayState:" + resultJsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hrd;
	}
	
	public String getWalletBalance(ExtraData extraData) {
		BaseInfo  mBaseInfo = ControlCenter.getInstance().getBaseInfo();
		String gAppId = mBaseInfo.gAppId;
		String gAppKey = mBaseInfo.gAppKey;
		JSONObject tp = new JSONObject();
		try {
			// Needs BaseInfo.login to be set. If it is null, this line throws, the catch prints
			// it, and the method returns an empty string.
			tp.put("username", mBaseInfo.login.getU());
			tp.put("udid", mBaseInfo.UUID);
			tp.put("channel", mBaseInfo.gChannel);
			tp.put("uid", mBaseInfo.gUid);
			tp.put("roleid", extraData.getRoleID());		
			tp.put("serverid", extraData.getServerID());
			String service = "sdk.pay.getRewardBalance";
			String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppKey, tp);
			LogUtil.i("sign:"+sign);
			Map<String,String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			map.put("androidId", mBaseInfo.androidId);
			map.put("data", tp.toString());
			map.put("sign", sign);
			// The raw reply text is returned without parsing. An empty string is the only sign of
			// failure.
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			LogUtil.i("getWalletBalance:" + result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public HttpResultData getOrderInfo(String payWay) {
		HttpResultData resultData = new HttpResultData();
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		// The order details come from the PayParam saved in BaseInfo, not from an argument. If
		// none was stored, the first getter throws and an empty result comes back.
		PayParam param = baseInfo.payParam;
		String gAppId =  baseInfo.gAppId;
		String gAppKey = baseInfo.gAppKey;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("username", param.getUserName());
			jsonObject.put("udid", param.getUid());
			jsonObject.put("price", param.getPrice());
			jsonObject.put("channel", baseInfo.gChannel);
			// payWay is the only field the caller supplies. notifyUrl takes the same PayParam pay
			// URL that pay() posts to.
			jsonObject.put("payChannel", payWay);
			jsonObject.put("serverName", param.getServerName());
			jsonObject.put("serverId", param.getServerId());
			jsonObject.put("roleName", param.getRoleName());
			jsonObject.put("roleID", param.getRoleID());
			jsonObject.put("roleLevel", param.getRoleLevel());
			jsonObject.put("goodsName", param.getGoodsName());
			jsonObject.put("goodsID", param.getGoodsID());
			jsonObject.put("cpOrder",param.getCpOrder());
			jsonObject.put("extends", param.getExtendstr());
			jsonObject.put("notifyUrl", param.getPayUrl());
			String service = "sdk.pay.getAppOrder";
			String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppKey, jsonObject);
			Map<String,String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			map.put("androidId", baseInfo.androidId);
			map.put("data", jsonObject.toString());
			map.put("sign", sign);
			// The raw reply is logged before parsing, so a non-JSON body still appears in the log
			// before the parse throws.
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			LogUtil.i("getOrderInfo:" + result);
			JSONObject resultJsonObject = new JSONObject(result);
			resultData.state = resultJsonObject.optJSONObject("state");
			resultData.data = resultJsonObject.optJSONObject("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}
	
	
	public HttpResultData getWeChatOrder(String payWay) {
		HttpResultData resultData = new HttpResultData();
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		String gAppId =  baseInfo.gAppId;
		String gAppKey = baseInfo.gAppKey;
		PayParam param = baseInfo.payParam;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("username", param.getUserName());
			jsonObject.put("udid", param.getUid());
			jsonObject.put("price", param.getPrice());
			jsonObject.put("channel", baseInfo.gChannel);
			jsonObject.put("payChannel", payWay);
			jsonObject.put("serverName", param.getServerName());
			jsonObject.put("serverId", param.getServerId());
			jsonObject.put("roleName", param.getRoleName());
			jsonObject.put("roleID", param.getRoleID());
			jsonObject.put("roleLevel", param.getRoleLevel());
			jsonObject.put("goodsName", param.getGoodsName());
			jsonObject.put("goodsID", param.getGoodsID());
			jsonObject.put("cpOrder",param.getCpOrder());
			jsonObject.put("extends", param.getExtendstr());
			jsonObject.put("notifyUrl", param.getPayUrl());
			
			// Uses the same service and the same fields as getOrderInfo. This version differs only
			// in logging the parsed JSON after a successful parse.
			String service = "sdk.pay.getAppOrder";
			String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppKey, jsonObject);
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			map.put("androidId", baseInfo.androidId);
			map.put("data", jsonObject.toString());
			map.put("sign", sign);
			
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			
			JSONObject resultJsonObject = new JSONObject(result);
			resultData.state = resultJsonObject.optJSONObject("state");
			resultData.data = resultJsonObject.optJSONObject("data");
			LogUtil.i("getWeChatInfo: " + resultJsonObject.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultData;
	}
	
	public HttpResultData checkPayResult(String orderId) {
		HttpResultData resultData = new HttpResultData();
	
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		String gAppId =  baseInfo.gAppId;
		String gAppKey = baseInfo.gAppKey;
		
	
		JSONObject jsonObject = new JSONObject();
		try {
			// Only the caller's order id and the channel are signed here, so this query needs no
			// stored PayParam.
			jsonObject.put("order_id", orderId);
			jsonObject.put("channel", baseInfo.gChannel);
			
			String service = "sdk.pay.query";
			String sign = CommonFunctionUtils.getSignString(service, gAppId, gAppKey, jsonObject);
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			map.put("androidId", baseInfo.androidId);
			map.put("data", jsonObject.toString());
			map.put("sign", sign);
			
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			
			JSONObject resultJsonObject = new JSONObject(result);
			resultData.state = resultJsonObject.optJSONObject("state");
			resultData.data = resultJsonObject.optJSONObject("data");
			LogUtil.i("checkPayResult: " + resultJsonObject.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultData;
		
	}
	
	public void pay(WebView webView) {
		try {
			
			BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
			
			// For a price of "6", the body becomes "&money=6". getBytes encodes it in the platform
			// default charset.
			String money = String.valueOf(baseInfo.payParam.getPrice());
			
			String params = "&money="+money;
			
			String url = baseInfo.payParam.getPayUrl();
			
			// WebView.postUrl loads the stored pay URL with the body sent as POST data. A missing
			// payParam throws above, and the exception is only printed.
			webView.postUrl(url, params.getBytes());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public YouBiBalanceBean getYouBiBalance(){
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();

		String gAppkey = baseInfo.gAppKey;
		String gAppId = baseInfo.gAppId;
		String gChannel = baseInfo.gChannel;
		String imeiCode = baseInfo.UUID;
		String packageName = baseInfo.packageName;
		String gUid=baseInfo.gUid;

		JSONObject tp = new JSONObject();
		HttpResultData hrd = new HttpResultData();
		YouBiBalanceBean bean;
		try {
			InitInfo mInitInfo = InitInfo.getInstance();
			// 老渠道号(解密值)
			String channel_ID = mInitInfo.getChannel_ID();
			// 真实渠道号(未解密值)
			String logicChannel = mInitInfo.getLogicChannel();
			// 安卓版本
			String androidVersion = mInitInfo.getAndroidVersion();
			// 手机制造商
			String manufacturer = mInitInfo.getManufacturer();
			// 手机型号
			String model = mInitInfo.getModel();
			// u8老渠道
			String u8OldChannel = mInitInfo.getU8OldChannel();

			// A null old channel is replaced by an empty string so the key is kept. The other
			// values drop their keys when null.
			tp.put("decryptChannel", channel_ID != null ? channel_ID : "");
			tp.put("unDecryptChannel", logicChannel);
			tp.put("androidVersion", androidVersion);
			tp.put("manufacturer", manufacturer);
			tp.put("phoneModel", model);
			tp.put("oldChannel", u8OldChannel);
			tp.put("channel", gChannel);
			tp.put("udid", imeiCode);
			tp.put("packageName", packageName);
			// ver_id is filled with the same channel value that is also sent under channel.
			tp.put("ver_id", baseInfo.gChannel);
			tp.put("uid", gUid);

			String service = "sdk.info.getBoxBalance";
			String sign = CommonFunctionUtils.getSignString(service, gAppId,
					gAppkey, tp);

			Map<String, String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", gAppId);
			map.put("androidId", baseInfo.androidId);
			map.put("data", tp.toString());
			map.put("sign", sign);
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/",
					map);
			JSONObject jsonObject = new JSONObject(result);
			hrd.state = jsonObject.optJSONObject("state");
			hrd.data = jsonObject.optJSONObject("data");
			Log.i("gameSDK:", "getBoxBalance:" + hrd.data);

			// A code of 1 is the only success. A missing code reads as 0, and a missing state
			// object throws into the catch; both cases return null.
			if (hrd.state.optInt("code", 0) != 1) {
				return null;
			}
			// bean is assigned only once the reply has passed the code check, so every earlier
			// exit returns null instead of a bean.
			bean = new YouBiBalanceBean();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// a response without usable coin/point still yields the (partly filled) bean
		try {
			bean.setCoin(hrd.data.getInt("coin"));
			// coin is read before point, so a missing coin also leaves point unset. A null data
			// object throws at the line above and leaves both unset.
			bean.setPoint(hrd.data.getInt("point"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
}
