/*
 * Tests the float button and its dialogs after login. It covers the home dialog's account, balance
 * and unread count, each menu button, the account red dot, and the message list with its read
 * state. Views are found by resource name through ResourceUtil, and the newest dialog is read from
 * ShadowDialog after each click. Read message ids and the account visit counter are stored per
 * user name through CommonFunctionUtils, and FloatMessageManager counts what is still unread.
 */
package com.sdk.inner.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnotec.yegameSdk.yegame.GameTestBase;
import com.sdk.inner.base.BaseInfo;
import com.sdk.inner.maneger.FloatMessageManager;
import com.sdk.inner.platform.ControlCenter;
import com.sdk.inner.sohot.SobotMainActivity;
import com.sdk.inner.ui.Activity.WebViewActivity;
import com.sdk.inner.utils.CommonFunctionUtils;
import com.sdk.inner.utils.ResourceUtil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FloatMenuTest extends GameTestBase {

    private View view(Dialog dialog, String id) {
        // Ids are looked up by name at run time from the app's resources.
        return dialog.findViewById(ResourceUtil.getIdResIDByName(app, id));
    }

    private String text(Dialog dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private View floatButton() {
        // The float button is taken to be the first child of the content frame.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private int floatButtonColor() {
        return ((ColorDrawable) floatButton().getBackground()).getColor();
    }

    private TextView rowTitle(ListView listView, int row) {
        return (TextView) listView.getChildAt(row).findViewById(ResourceUtil.getIdResIDByName(app, "zw_tv_message_title"));
    }

    /** Logs in and opens the home dialog from the float button. */
    private Dialog openHome() {
        login();
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        // A balance of 88 is set before opening, so the home dialog can show it.
        PlatformServer.setBalance(baseInfo.gUid, 88, 5);
        floatButton().performClick();
        Dialog home = ShadowDialog.getLatestDialog();
        assertTrue(home instanceof FloatHomeDialog);
        return home;
    }

    private Intent clickAndGetStarted(Dialog dialog, String id) {
        view(dialog, id).performClick();
        // Returns null if the click started no activity.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFloatButtonOpensTheHomeDialogWithAccountBalanceAndUnreadCount() {
        PlatformServer.addNews("1", "开服", "新服开启", "2026-12-01");
        PlatformServer.addNews("2", "活动", "双倍经验", "2026-12-02");
        Dialog home = openHome();
        BaseInfo baseInfo = ControlCenter.getInstance().getBaseInfo();
        assertEquals("账号：yg" + baseInfo.gUid, text(home, "floatview_title_account"));
        assertEquals("用户ID：" + baseInfo.gUid, text(home, "floatview_title_uid"));
        assertEquals("剩余游币：88", text(home, "tv_youbi_balance"));
        // Two news items, neither of them read, show 2 on the message dot.
        assertEquals("2", text(home, "float_icon_message_red"));
        assertEquals(View.VISIBLE, view(home, "float_icon_message_red").getVisibility());
    }

    @Test
    public void eachHomeButtonDoesItsJob() {
        PlatformServer.boxPayUrl = "https://mp.example/box";
        Dialog home = openHome();
        String user = ControlCenter.getInstance().getBaseInfo().login.getU();

        view(home, "rl_menu_gzh").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FloatGZHDialog);
        // Opening the public account dialog hides its dot.
        assertEquals(View.GONE, view(home, "float_icon_gongzhonghao_red").getVisibility());

        Intent service = clickAndGetStarted(home, "rl_menu_service");
        assertEquals(SobotMainActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("address").startsWith("https://"));

        view(home, "rl_menu_wallet").performClick();
        // The wallet button first shows a toast; once rewardAllowed is set, the same button opens
        // the wallet page.
        assertEquals("暂无福利", ShadowToast.getTextOfLatestToast());
        PlatformServer.rewardAllowed = true;
        Intent wallet = clickAndGetStarted(home, "rl_menu_wallet");
        assertEquals(WebViewActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("https://mp.example/wallet", wallet.getStringExtra("url"));

        view(home, "rl_menu_message").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FloatMessageListDialog);

        view(home, "rl_menu_account").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FloatUserDialog);
        // One visit to the account dialog stores 1 under the counter key plus the user name.
        assertEquals(1, CommonFunctionUtils.getIntKeyForValue(app, FloatHomeDialog.BINGPHONE_COUNTER + user));

        Intent buy = clickAndGetStarted(home, "tv_buy_youbi");
        // Buying youbi opens PlatformServer's box pay URL through a view intent.
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://mp.example/box", buy.getDataString());

        view(home, "float_btn_exit").performClick();
        // The exit button logs out, which also removes the float button.
        waitFor("onLogout");
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void theAccountDotHidesAfterThreeVisitsPerUser() {
        Dialog home = openHome();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, view(home, "float_icon_account_red").getVisibility());
            // Each visit raises the per-user counter; the dot shows before visits one to three and
            // is gone after the third.
            view(home, "rl_menu_account").performClick();
        }
        assertEquals(View.GONE, view(home, "float_icon_account_red").getVisibility());
    }

    @Test
    public void withoutMessagesTheListSaysSo() {
        Dialog home = openHome();
        view(home, "rl_menu_message").performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, view(list, "tv_message_no").getVisibility());
        // With no news, the empty label shows and the list is hidden.
        assertEquals(View.GONE, view(list, "zw_lv_message").getVisibility());
    }

    @Test
    public void readingAMessageDropsTheCountAndTheReadIdsAreKeptPerUser() {
        PlatformServer.addNews("7", "开服", "新服开启", "2026-12-01");
        PlatformServer.addNews("8", "活动", "双倍经验", "2026-12-02");
        Dialog home = openHome();
        // The float button is red while messages are unread.
        assertEquals(0xFFFF0000, floatButtonColor());
        view(home, "rl_menu_message").performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView listView = (ListView) view(list, "zw_lv_message");
        Shadows.shadowOf(listView).populateItems();
        assertEquals(2, listView.getChildCount());

        // Row 1 holds news 8, the second item added, as its content shows.
        Shadows.shadowOf(listView).performItemClick(1);
        Dialog content = ShadowDialog.getLatestDialog();
        assertTrue(content instanceof FloatMessageContentDialog);
        assertEquals("活动", text(content, "zw_message_title"));
        assertEquals("2026-12-02", text(content, "zw_message_date"));
        assertEquals("双倍经验", text(content, "zw_tv_message_content"));
        // Reading one of the two leaves 1 unread, and the dot on the home dialog updates without
        // reopening it.
        assertEquals(1, FloatMessageManager.getInstance().getNewMessageSize());
        assertEquals("1", text(home, "float_icon_message_red"));
        Shadows.shadowOf(listView).populateItems();
        assertEquals(Color.BLACK, rowTitle(listView, 0).getCurrentTextColor());
        // Rows are populated again to pick up the read state: unread titles are black and read
        // ones gray.
        assertEquals(Color.GRAY, rowTitle(listView, 1).getCurrentTextColor());

        Shadows.shadowOf(listView).performItemClick(1);
        // Clicking a read row again does not lower the count; reading row 0 brings it to 0 and
        // hides the dot.
        assertEquals(1, FloatMessageManager.getInstance().getNewMessageSize());
        Shadows.shadowOf(listView).performItemClick(0);
        assertEquals(0, FloatMessageManager.getInstance().getNewMessageSize());
        assertEquals(View.GONE, view(home, "float_icon_message_red").getVisibility());

        view(content, "float_close").performClick();
        view(list, "float_close").performClick();
        assertTrue(home.isShowing());
        home.dismiss();
        // Once the dialogs are closed, the button shows the color for no unread messages.
        assertEquals(0xFF1F4E8C, floatButtonColor());

        String user = ControlCenter.getInstance().getBaseInfo().login.getU();
        // Ids are stored in read order, each followed by *, so reading 8 then 7 gives 8*7*.
        assertEquals("8*7*", CommonFunctionUtils.getStringKeyForValue(app, "zw_readed_message_id" + user));
        PlatformServer.addNews("9", "补偿", "维护补偿", "2026-12-03");
        FloatMessageManager.getInstance().getNews(app);
        // Fetching news again keeps 7 and 8 marked as read, so only the new item 9 counts.
        assertEquals(1, FloatMessageManager.getInstance().getNewMessageSize());
    }
}
