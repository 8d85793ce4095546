/*
 * Drives login, logout, switch login and role-data submission through chinaSDK against
 * PlatformServer. It checks the listener's recorded events, the BaseInfo state held by
 * ControlCenter, the requests sent, and how many views sit in the activity's content frame. After
 * login() the events list holds the init event at index 0 and the login result at index 1. Setting
 * mergeswitch in the metadata and registering the merge app before starting makes login and
 * submission also go through the merge calls.
 */
package com.belnotec.yegameSdk.yegame;

import android.view.ViewGroup;

import com.belnotec.yegameSdk.yegame.param.UserExtraData;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.platform.ControlCenter;

import org.junit.Test;

import standin.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends GameTestBase {

    /**
     * Counts the children of the content frame. The tests read each child as the float button, so
     * 1 means it is shown and 0 means it was removed.
     */
    private int floatButtons() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void loginGivesTheStandInAccountsUidAndShowsTheFloatButton() {
        login();
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        // The account name is "yg" followed by the numeric uid; for example, uid 1001 gives
        // yg1001.
        assertTrue(baseInfo.gUid.matches("\\d+"));
        assertEquals("onLoginResult " + baseInfo.gUid, events.get(1));
        assertEquals("yg" + baseInfo.gUid, baseInfo.login.getU());
        assertEquals(1, floatButtons());
        assertEquals(baseInfo.gUid, chinaSDK.getInstance().getUserID());
    }

    @Test
    public void loginWithCustomDataSendsItAndTheDeviceKeepsItsAccount() {
        login();
        String uid = ControlCenter.getInstance().getBaseInfo().gUid;
        chinaSDK.getInstance().logout();
        waitFor("onLogout");
        chinaSDK.getInstance().login("{\"from\":\"ad\"}");
        // The events so far are init, the login result and onLogout, so this waits for a second
        // login result, which lands at index 3.
        waitFor("onLoginResult", 2);
        assertEquals("onLoginResult " + uid, events.get(3));
        // The custom data goes out as a JSON string inside the extends field, so its quotes arrive
        // escaped.
        assertTrue(lastRequest("sdk.user.login").contains("\"extends\":\"{\\\"from\\\":\\\"ad\\\"}\""));
    }

    @Test
    public void mergeSwitchChecksTheLoginThroughSdkVerifyAuth() {
        metaData().putString("mergeswitch", "true");
        PlatformServer.addApp("m" + APP_ID, "merge_key", 2);
        login();
        assertEquals("onLoginResult " + ControlCenter.getInstance().getBaseInfo().gUid, events.get(1));
        // The verify call carries the session id the platform gave at login.
        assertTrue(lastRequest("sdk.merge.auth").contains(ControlCenter.getInstance().getBaseInfo().gSessionId));
    }

    @Test
    public void aRefusedLoginGivesMinus60() {
        // With a wrong key the platform refuses the login. Its reply has no data field, that error
        // text is passed on after code -60, and no float button is added.
        metaData().putString("zhangwan_appkey", "wrong_key");
        startSdk();
        chinaSDK.getInstance().login();
        waitFor("onResult");
        assertEquals("onResult -60 msg:No value for data", events.get(1));
        assertEquals(0, floatButtons());
    }

    @Test
    public void logoutAndSwitchLoginGiveOnLogoutAndDropTheFloatButton() {
        login();
        chinaSDK.getInstance().logout();
        waitFor("onLogout");
        assertEquals(0, floatButtons());
        // Logout also clears the stored uid.
        assertNull(ControlCenter.getInstance().getBaseInfo().gUid);
        chinaSDK.getInstance().switchLogin();
        waitFor("onLoginResult", 2);
        // switchLogin raises a second onLogout before the new login, and the float button comes
        // back.
        assertEquals(2, count("onLogout"));
        assertEquals(1, floatButtons());
    }

    @Test
    public void submitExtraDataReachesEnterGameWithTheRoleFields() {
        metaData().putString("mergeswitch", "true");
        PlatformServer.addApp("m" + APP_ID, "merge_key", 2);
        login();
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleID("r9");
        data.setRoleName("剑客");
        data.setRoleLevel("12");
        data.setServerID("s1");
        data.setServerName("一区");
        chinaSDK.getInstance().submitExtraData(data);
        // Waits until both requests have been recorded before reading either of them.
        waitUntil(() -> lastRequest("sdk.game.enterGame") != null && lastRequest("sdk.merge.submitExtraData") != null);
        String enter = lastRequest("sdk.game.enterGame");
        String uid = ControlCenter.getInstance().getBaseInfo().gUid;
        for (String field : new String[]{"\"uid\":\"" + uid + "\"", "\"roleID\":\"r9\"", "\"roleName\":\"剑客\"",
                "\"roleLevel\":\"12\"", "\"serverID\":\"s1\"", "\"serverName\":\"一区\"", "\"type\":\"3\""}) {
            // Each field is checked as an exact JSON pair; type 3 is the data type set above, sent
            // as a string.
            assertTrue(enter, enter.contains(field));
        }
        assertTrue(lastRequest("sdk.merge.submitExtraData").contains("\"roleID\":\"r9\""));
    }

    @Test
    public void submitExtraDataBeforeLoginIsRefused() {
        startSdk();
        chinaSDK.getInstance().submitExtraData(new UserExtraData());
        // Without a login the call is refused with -40 before any wait, and no enterGame request
        // is sent.
        assertEquals("onResult -40 用户未登录", events.get(1));
        assertNull(lastRequest("sdk.game.enterGame"));
    }
}
