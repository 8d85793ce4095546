/*
 * Loads the float's message list and unread count, and the coin-center pay URL, using blocking
 * signed requests to the platform server. Both loaders go through post, which sends uid and
 * channel as data and signs with the app id and key from BaseInfo. init and login must therefore
 * have filled those fields first. The read-id string comes from local storage under a key that
 * includes the username.
 */
package com.sdk.inner.maneger;

import android.content.Context;

import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.bean.NewsBean;
import com.sdk.inner.log.LogUtil;
import com.sdk.inner.net.HttpConnectionUtil;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.utils.CommonFunctionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 浮标消息：消息列表、未读数和已读消息id
 */
public class FloatMessageManager {

	/**
	 * Created when the class loads and shared by the float UI and the login flow.
	 */
	private static FloatMessageManager instance = new FloatMessageManager();

	private ArrayList<NewsBean> newsList = new ArrayList<NewsBean>();
	private int newMessageSize;
	/**
	 * Read ids joined by '*'; getNews loads it for each user.
	 */
	private String readMessageIdsCache = "";
	public String mBoxPayUrl;

	public static FloatMessageManager getInstance() {
		return instance;
	}

	/**
	 * 拉取消息列表（阻塞），未读数 = id不在该用户已读id里的消息数
	 */
	public void getNews(Context context) {
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		ArrayList<NewsBean> list = new ArrayList<NewsBean>();
		try {
			JSONArray array = post("sdk.info.getNews").getJSONObject("data").getJSONArray("news");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				NewsBean bean = new NewsBean();
				bean.setId(item.optString("id"));
				bean.setTitle(item.optString("title"));
				bean.setContent(item.optString("content"));
				bean.setCreate_time(item.optString("create_time"));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Needs baseInfo.login to be set, because the storage key is the prefix followed by the
		// username.
		readMessageIdsCache = CommonFunctionUtils.getStringKeyForValue(context, "zw_readed_message_id" + baseInfo.login.getU());
		// Splits on a literal '*'. For example, "3*7" gives ["3", "7"], so news ids 3 and 7 count
		// as read and id 9 counts as unread.
		List<String> readIds = Arrays.asList(readMessageIdsCache.split("\\*"));
		int count = 0;
		for (NewsBean bean : list) {
			if (!readIds.contains(bean.getId())) {
				count++;
			}
		}
		// The old list is replaced even when the fetch failed, possibly with an empty one.
		newsList = list;
		newMessageSize = count;
	}

	/**
	 * 拉取游币充值地址（阻塞）
	 */
	public void getCenterUrl(Context context) {
		try {
			// getString throws when url is missing; on any failure mBoxPayUrl keeps its previous
			// value, which is null if it was never loaded.
			mBoxPayUrl = post("sdk.info.getCenterUrl").getJSONObject("data").getString("url");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws on network or parse errors; both callers catch them.
	 */
	private JSONObject post(String service) throws Exception {
		BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
		JSONObject tp = new JSONObject();
		tp.put("uid", baseInfo.gUid);
		tp.put("channel", baseInfo.gChannel);
		Map<String, String> map = new HashMap<String, String>();
		map.put("service", service);
		map.put("appid", baseInfo.gAppId);
		// androidId is sent as its own form field, outside the signed data.
		map.put("androidId", baseInfo.androidId);
		map.put("data", tp.toString());
		// The signature covers the same tp object that is sent as data.
		map.put("sign", CommonFunctionUtils.getSignString(service, baseInfo.gAppId, baseInfo.gAppKey, tp));
		String result = HttpConnectionUtil.getHttp().postRequest("https://mp.example/", map);
		LogUtil.i(service + ": " + result);
		return new JSONObject(result);
	}

	public ArrayList<NewsBean> getNewsList() {
		return newsList;
	}

	public void setNewsList(ArrayList<NewsBean> newsList) {
		this.newsList = newsList;
	}

	public int getNewMessageSize() {
		return newMessageSize;
	}

	public void setNewMessageSize(int newMessageSize) {
		this.newMessageSize = newMessageSize;
	}

	public String getReadMessageIdsCache() {
		return readMessageIdsCache;
	}

	public void setReadMessageIdsCache(String readMessageIdsCache) {
		this.readMessageIdsCache = readMessageIdsCache;
	}
}
