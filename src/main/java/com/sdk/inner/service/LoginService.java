/*
 * Builds a JSON payload for each account request and sends it through the one post helper, which
 * signs it and calls the platform endpoint on the caller's thread. login and checkUserReward
 * return the raw response text. idVerify, postGiftCode and queryAntiAddiction parse that text into
 * an HttpResultData with its state and data objects. Every call reads ControlCenter's current
 * BaseInfo at call time for the device id, channel, uid, app id, app key and android id.
 */
package com.sdk.inner.service;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.net.HttpConnectionUtil;
import com.sdk.inner.net.HttpResultData;
import com.sdk.inner.net.HttpUtility;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 帐号相关的平台请求，和PayService一样签名并POST；都是阻塞调用
 */
public class LoginService extends HttpUtility {

	/**
	 * 设备帐号登录，返回服务器的原始响应，失败时返回""
	 */
	public String login(String customData) {
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		JSONObject tp = new JSONObject();
		try {
			tp.put("udid", baseInfo.UUID);
			tp.put("channel", baseInfo.gChannel);
			tp.put("extends", customData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If a put above fails, the exception is only printed and the payload is still posted with
		// the fields that were set.
		return post("sdk.user.login", tp);
	}

	/**
	 * 福利检查，返回原始响应 {"status":"200","data":{"msg","is_allow","index"}}
	 */
	public String checkUserReward() {
		return post("sdk.user.checkReward", userData());
	}

	public HttpResultData idVerify(String name, String idCard) {
		JSONObject tp = userData();
		try {
			tp.put("name", name);
			tp.put("idCard", idCard);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toResult(post("sdk.user.idVerify", tp));
	}

	public HttpResultData postGiftCode(String code) {
		JSONObject tp = userData();
		try {
			tp.put("code", code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toResult(post("sdk.gift.post", tp));
	}

	public HttpResultData queryAntiAddiction() {
		return toResult(post("sdk.user.antiAddiction", userData()));
	}

	/**
	 * Base payload for per-user requests, holding only the current uid; callers add their own
	 * fields to the object it returns.
	 */
	private JSONObject userData() {
		JSONObject tp = new JSONObject();
		try {
			tp.put("uid", ControlCenter.getInstance().getBaseInfo().gUid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tp;
	}

	/**
	 * An empty or non-JSON response, such as the "" that post returns on failure, throws inside
	 * the try. The object then comes back without state or data assigned; a missing key yields
	 * null through optJSONObject.
	 */
	private HttpResultData toResult(String result) {
		HttpResultData hrd = new HttpResultData();
		try {
			JSONObject jsonObject = new JSONObject(result);
			hrd.state = jsonObject.optJSONObject("state");
			hrd.data = jsonObject.optJSONObject("data");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hrd;
	}

	/**
	 * The signature covers service, app id, the payload's text and app key, and the data field
	 * carries the same payload text. Any exception while signing or posting ends in "", so callers
	 * cannot tell a network failure from an empty reply.
	 */
	private String post(String service, JSONObject tp) {
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		try {
			String sign = CommonFunctionUtils.getSignString(service, baseInfo.gAppId, baseInfo.gAppKey, tp);
			Map<String, String> map = new HashMap<String, String>();
			map.put("service", service);
			map.put("appid", baseInfo.gAppId);
			map.put("androidId", baseInfo.androidId);
			map.put("data", tp.toString());
			map.put("sign", sign);
			String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
			LogUtil.i(service + ": " + result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
