/*
 * Robolectric tests of the account services reached through chinaSDK. They cover real-name
 * verification through the ID dialog, one-time gift codes, anti-addiction answers from the
 * verified birth date, and sharing through a chooser. Results are read from the events list that
 * GameTestBase fills from IListener. After login the tests expect onInit and onLoginResult at
 * indexes 0 and 1, so the first result sits at index 2 and later ones follow in order.
 */
package com.belnotec.yegameSdk.yegame;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belnotec.yegameSdk.yegame.param.ShareParams;
import com.sdk.inner.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountServicesTest extends GameTestBase {

    /** realName() then the player fills the id dialog and submits it. */
    private void realName(String name, String idCard) {
        chinaSDK.getInstance().realName();
        // Waits until the latest dialog is showing before filling its fields.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceUtil.getIdResIDByName(app, "edit_trueName"))).setText(name);
        ((EditText) dialog.findViewById(ResourceUtil.getIdResIDByName(app, "edit_idcard"))).setText(idCard);
        dialog.findViewById(ResourceUtil.getIdResIDByName(app, "submit")).performClick();
    }

    private String idCardBorn(int yearsAgo) {
        // Builds an 18-character ID: 6-digit area code "110101", birth date as yyyyMMdd, then
        // "123X". The birth date is yearsAgo years back plus one extra day, so that birthday has
        // just passed. With yearsAgo 18 the holder is 18, not 17.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -yearsAgo);
        birth.add(Calendar.DAY_OF_YEAR, -1);
        return "110101" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "123X";
    }

    @Test
    public void realNameWithAWellFormedIdCardSucceeds() {
        login();
        realName("张三", idCardBorn(30));
        waitFor("onResult");
        assertEquals("onResult 30 认证成功", events.get(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void realNameRefusesAnEmptyFieldAndAMalformedIdCard() {
        login();
        realName("张三", "");
        assertEquals("请输入姓名和身份证号", ShadowToast.getTextOfLatestToast());
        // The empty field is refused in the dialog, so no idVerify request reaches PlatformServer.
        assertNull(lastRequest("sdk.user.idVerify"));
        // Month 13 in "19901301" makes the date invalid, and the result comes back with code -30.
        realName("张三", "11010119901301123X");
        waitFor("onResult");
        assertEquals("onResult -30 身份证号格式错误", events.get(2));
    }

    @Test
    public void aGiftCodeIsGoodOnce() {
        PlatformServer.addGiftCode("VIP888");
        login();
        chinaSDK.getInstance().postGiftCode("VIP888");
        waitFor("onResult");
        // Redeeming the same code a second time fails with -31.
        chinaSDK.getInstance().postGiftCode("VIP888");
        waitFor("onResult", 2);
        assertEquals("onResult 31 领取成功", events.get(2));
        assertEquals("onResult -31 礼包码无效或已领取", events.get(3));
    }

    @Test
    public void antiAddictionAnswersFromTheCheckedBirthDate() throws Exception {
        login();
        chinaSDK.getInstance().queryAntiAddiction();
        waitFor("onResult");
        // Before any real-name verification, the query answers -32.
        assertEquals("onResult -32 未实名认证", events.get(2));

        realName("李四", idCardBorn(17));
        waitFor("onResult", 2);
        chinaSDK.getInstance().queryAntiAddiction();
        waitFor("onResult", 3);
        // The success message is JSON after the "onResult 32 " prefix, which is cut off before
        // parsing.
        JSONObject minor = new JSONObject(events.get(4).substring("onResult 32 ".length()));
        assertEquals(17, minor.getInt("age"));
        assertFalse(minor.getBoolean("adult"));

        // Verifying again with an 18-year birth date changes the next answer to adult.
        realName("李四", idCardBorn(18));
        waitFor("onResult", 4);
        chinaSDK.getInstance().queryAntiAddiction();
        waitFor("onResult", 5);
        assertTrue(new JSONObject(events.get(6).substring("onResult 32 ".length())).getBoolean("adult"));
    }

    @Test
    public void shareStartsAChooserHoldingTheText() {
        startSdk();
        ShareParams params = new ShareParams();
        params.setTitle("一起玩");
        params.setContent("我在玩这个游戏");
        params.setUrl("https://mp.example/game");
        chinaSDK.getInstance().share(params);
        waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("一起玩", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Content and URL are joined by a newline into EXTRA_TEXT, and the title goes to
        // EXTRA_SUBJECT.
        assertEquals("我在玩这个游戏\nhttps://mp.example/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
