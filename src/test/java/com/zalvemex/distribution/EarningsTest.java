/*
 * Drives the earnings tab of the main screen and the screens it opens, under Robolectric, against
 * the server the FreshApp rule starts. Each test logs an agent in through Session, builds
 * MainActivity and taps tab 3, then clicks views to start further screens. open() takes the Intent
 * a click asked for and builds that activity from it, because Robolectric records started
 * activities instead of running them. Server answers arrive asynchronously, so checks wait through
 * assertShows or Screens.idleUntil before asserting. List checks read the BaseQuickAdapter's data
 * and force a layout so that row views exist.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvemex.distribution.bean.my_data.MoneyRerun;
import com.zalvemex.distribution.ui.activity.EffectActivity;
import com.zalvemex.distribution.ui.activity.GetMoneyActivity;
import com.zalvemex.distribution.ui.activity.GoodsDetailActivity;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.MoreDangJia2Activity;
import com.zalvemex.distribution.ui.activity.MoreDangJiaActivity;
import com.zalvemex.distribution.ui.activity.NextActivity;
import com.zalvemex.distribution.ui.activity.RankingActivity;
import com.zalvemex.distribution.ui.activity.ShopwebActivity;
import com.zalvemex.distribution.ui.activity.TuanActivity;
import com.zalvemex.distribution.ui.activity.TuanNumActivity;
import com.zalvemex.distribution.ui.fragment.SearchCoupon2Fragment;
import com.zalvemex.distribution.ui.fragment.daily.DailyFragment;
import com.zalvemex.distribution.ui.fragment.daily.WeekFragment;
import com.zalvemex.distribution.ui.fragment.tuan.DetailFragment;
import com.zalvemex.distribution.ui.fragment.tuan.MessageFragment;
import com.zalvemex.distribution.utils.Utils2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Earnings, team and agents (jobs J25-J32): tab 3 of the main screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    /**
     * Logs in an agent who is a team member but not a leader, so the team row leads to the ranking
     * screen instead of the team screen.
     */
    private static final String MEMBER = "13800000002";
    /**
     * Logs in an agent with no team, sub-agents, WeChat accounts or shop, so those rows are
     * hidden.
     */
    private static final String NO_TEAM = "13800000004";
    /**
     * Logs in an agent whose withdrawal the server refuses with its own message.
     */
    private static final String BROKE = "13800000003";

    @Rule
    public final FreshApp fresh = new FreshApp();



    /** J25: balance, team name and today's figures; the 昨日 tab, a bubble and a pull-to-refresh. */
    @Test
    public void dashboardShowsBalanceTeamAndDayFigures() throws Exception {
        // Today's tab is selected when the fragment first shows, so the figures below are today's.
        View tab3 = earnings(Session.PHONE);
        assertShows(tab3, R.id.tv_all_money, "￥356.80");
        assertShows(tab3, R.id.tv_tuan_name, "我的团队(飞虎队)");
        assertShows(tab3, R.id.tv_all_click, "58");
        // Read without waiting: once the click count has shown, the pay count and the result are
        // expected to already be filled by the same answer.
        assertEquals("2", text(tab3, R.id.tv_all_pay));
        assertEquals("11.54", text(tab3, R.id.tv_result));
        assertEquals("结算预估收入:￥0.00", text(tab3, R.id.tv_today_or_yesterday));
        // the month figures are an answer of their own
        assertTrue(Screens.idleUntil(() -> text(tab3, R.id.tv_this_month).matches("￥\\d+\\.\\d\\d"), 10_000));
        // Last month is read without waiting because it arrives in the same answer as this month.
        assertTrue(text(tab3, R.id.tv_last_month).matches("￥\\d+\\.\\d\\d"));

        ((TabLayout) tab3.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1 is 昨日, and selecting it replaces every figure: 72 clicks, 1 paid order, 23.76
        // predicted.
        assertShows(tab3, R.id.tv_all_click, "72");
        assertEquals("1", text(tab3, R.id.tv_all_pay));
        assertEquals("23.76", text(tab3, R.id.tv_result));

        tab3.findViewById(R.id.tv_click1).performClick();
        // Robolectric's application shadow keeps the most recent PopupWindow, which is the bubble
        // opened by the click.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(Screens.visibleTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("本月预估"));

        SwipeRefreshLayout refresh = tab3.findViewById(R.id.main_srl);
        // The refresh returns the tabs to position 0 and reloads today's figures, which the next
        // two checks prove.
        pullToRefresh(refresh);
        assertShows(tab3, R.id.tv_all_click, "58");
        assertEquals(0, ((TabLayout) tab3.findViewById(R.id.tab)).getSelectedTabPosition());
        // the refresh ends with the balance answer, which may come after the figures
        assertTrue("the refresh did not end", Screens.idleUntil(() -> !refresh.isRefreshing(), 10_000));
    }

    /** J26: 效果报表 opens on today's figures; the 昨日 tab asks for yesterday's. */
    @Test
    public void effectReportTabs() throws Exception {
        // decor() returns the whole window, so ids in the activity's layout are found the same way
        // as in a fragment view.
        View effect = decor(open(earnings(Session.PHONE), R.id.rl_more, EffectActivity.class));
        assertShows(effect, R.id.tv_click, "58");
        // Read without waiting: the same answer that set the click count fills the pay count,
        // predicted income and settled income.
        assertEquals("2", text(effect, R.id.tv_pay_num));
        assertEquals("￥11.54", text(effect, R.id.tv_yugu));
        assertEquals("￥0.00", text(effect, R.id.tv_jieusan));
        // the first tab is asked for twice (adding it selects it, then initAll): let both answers land
        Screens.idleUntil(() -> false, 500);
        ((TabLayout) effect.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1 asks for yesterday's figures, which replace today's on the same views.
        assertShows(effect, R.id.tv_click, "72");
        assertEquals("1", text(effect, R.id.tv_pay_num));
        assertEquals("￥23.76", text(effect, R.id.tv_yugu));
    }

    /** J27: 订单明细 lists the agent's orders newest first; the 已失效 tab shows only expired ones. */
    @Test
    public void orderDetailsListAndStatusTab() throws Exception {
        // Built from the Intent that rl_detail asked for, so any extras the earnings tab put on it
        // reach the activity.
        Activity detail = open(earnings(Session.PHONE), R.id.rl_detail, GoodsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycler);
        // The first page holds eight orders; rowCount counts only data rows, so the header and the
        // load-more footer are ignored.
        assertTrue(Screens.idleUntil(() -> rowCount(list) == 8, 10_000));
        String first = Screens.visibleTexts(row(list, 0));
        // The row's own text is the failure message, so a failing run shows what the row actually
        // held.
        assertTrue(first, first.contains("手撕面包整箱早餐") && first.contains("已付款"));

        ((TabLayout) detail.findViewById(R.id.tab)).getTabAt(2).select();
        // Tab 2 is 已失效, and its list holds only the single expired order.
        assertTrue(Screens.idleUntil(() -> rowCount(list) == 1, 10_000));
        String expired = Screens.visibleTexts(row(list, 0));
        assertTrue(expired, expired.contains("每日坚果混合果仁30包") && expired.contains("已失效"));
    }

    /**
     * J28: 提现 renews an expired token and shows the balance, contact and history; submitting to Alipay empties the
     * balance and locks.
     */
    @Test
    public void withdrawSubmitsThenLocks() throws Exception {
        View tab3 = earnings(Session.PHONE);
        // With the token saved as "expired" and its time as "0", GetMoneyActivity must renew the
        // token before it asks for the balance and the history.
        Utils2.saveData(RuntimeEnvironment.getApplication(), "tokenQuan", "expired");
        Utils2.saveData(RuntimeEnvironment.getApplication(), "TIMEALLQUAN", "0");
        Activity money = open(tab3, R.id.btn_get_money, GetMoneyActivity.class);
        RecyclerView list = money.findViewById(R.id.recycler);
        // The balance and the phone sit in the list's header view, so they are looked up through
        // the RecyclerView.
        assertShows(list, R.id.money_all, "356.80");
        assertShows(list, R.id.tv_phone, "手机号:13800000001");
        assertTrue(Screens.idleUntil(() -> rowCount(list) == 2, 10_000));
        // The history is listed newest first, and before any request is submitted the newest is
        // 120.00.
        assertTrue(Screens.visibleTexts(row(list, 0)).contains("￥120.00"));

        ((RadioButton) list.findViewById(R.id.radio1)).setChecked(true);
        ((EditText) list.findViewById(R.id.et_content)).setText("13800000001");
        // Submits with the first payment option and the typed account; the toast and the new
        // button label confirm that the server accepted it.
        list.findViewById(R.id.sure).performClick();
        assertShows(list, R.id.sure, "申请提现成功");
        assertEquals("提现申请已提交,请等待审核", ShadowToast.getTextOfLatestToast());

        // the pending request turns users.isClick to "false": a second visit shows the state and cannot submit
        Activity again = open(tab3, R.id.btn_get_money, GetMoneyActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recycler);
        assertShows(list2, R.id.sure, "提现审核中");
        // The whole balance was requested, so it now reads 0.00.
        assertShows(list2, R.id.money_all, "0.00");
        assertTrue(Screens.idleUntil(() -> rowCount(list2) == 3, 10_000));
        // The new 356.80 request now heads the history, making three rows.
        assertTrue(Screens.visibleTexts(row(list2, 0)).contains("￥356.80"));
        // The toast log is cleared so that any toast from the click below would be counted.
        ShadowToast.reset();
        list2.findViewById(R.id.sure).performClick();
        // The wait is expected to run out; no toast and an unchanged label show that the locked
        // button ignores the click.
        Screens.idleUntil(() -> ShadowToast.shownToastCount() > 0, 1_000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("提现审核中", text(list2, R.id.sure));

        // a token past the app's renewal time that the server still takes: renewed, the history loads once
        Utils2.saveData(RuntimeEnvironment.getApplication(), "TIMEALLQUAN", "0");
        // The token itself is left valid, and only its saved time is past renewal.
        RecyclerView list3 = open(tab3, R.id.btn_get_money, GetMoneyActivity.class).findViewById(R.id.recycler);
        // A changed TIMEALLQUAN shows that the renewal ran and saved a new time; the rows show
        // that the history then loaded.
        assertTrue(Screens.idleUntil(() -> !"0".equals(Utils2.getData(RuntimeEnvironment.getApplication(),
                "TIMEALLQUAN", "0")) && rowCount(list3) > 0, 10_000));
        // The extra half second lets any second history answer land, so that a duplicate load
        // would show up in the next check.
        Screens.idleUntil(() -> false, 500);
        // Exactly three amounts in this order prove the history was added once; a second load
        // would repeat them.
        assertEquals(Arrays.asList("356.80", "120.00", "88.50"), amounts(list3));
    }

    /** J29: 我的团队 (leader): team income, members, and the orders tab with notice and order-number search. */
    @Test
    public void teamLeaderSeesIncomeMembersAndOrders() throws Exception {
        // The Session.PHONE agent leads a team, so rl_tuan starts TuanActivity rather than the
        // ranking screen.
        FragmentActivity tuan = open(earnings(Session.PHONE), R.id.rl_tuan, TuanActivity.class);
        // MessageFragment holds the info tab, which is already attached when the activity is set
        // up.
        View info = fragment(tuan, MessageFragment.class).getView();
        assertShows(info, R.id.tv_212, "16.78");
        assertEquals("27.05", text(info, R.id.tv_222));

        info.findViewById(R.id.rl_pai).performClick();
        // Only the Intent is checked here; the ranking screen itself is built in the member test.
        assertEquals(RankingActivity.class.getName(),
                shadowOf(tuan).getNextStartedActivity().getComponent().getClassName());

        // open() accepts a fragment's view because activityOf walks the view's contexts back to
        // the activity.
        Activity members = open(info, R.id.rl_num, TuanNumActivity.class);
        RecyclerView memberList = members.findViewById(R.id.recycler);
        // Three members, with the leader first, marked 团长 and shown with a masked phone number.
        assertTrue(Screens.idleUntil(() -> rowCount(memberList) == 3, 10_000));
        String leader = Screens.visibleTexts(row(memberList, 0));
        assertTrue(leader, leader.contains("王小明") && leader.contains("团长") && leader.contains("138****0001"));

        ((ViewGroup) tuan.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // Clicking the second child of tl_1 switches to DetailFragment; the wait covers a switch
        // that is posted rather than done at once.
        Fragment ordersTab = fragment(tuan, DetailFragment.class);
        Screens.idleUntil(() -> ordersTab.isVisible(), 1_000);
        assertTrue(ordersTab.isVisible());
        View orders = ordersTab.getView();
        assertShows(orders, R.id.mMarqueeView, "本周目标：团队付款订单达到100笔");
        RecyclerView orderList = orders.findViewById(R.id.recycler);
        // The first page of team orders holds ten rows.
        assertTrue(Screens.idleUntil(() -> rowCount(orderList) == 10, 10_000));

        EditText search = orders.findViewById(R.id.et_search);
        search.requestFocus();
        shadowOf(tuan).setCurrentFocus(search); // Robolectric's Activity.getCurrentFocus reads only this
        search.setText("2001000000012");
        // Firing IME_ACTION_SEARCH calls the field's editor-action listener just as the keyboard's
        // search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The order-number search narrows the list to the one matching order.
        assertTrue(Screens.idleUntil(() -> rowCount(orderList) == 1, 10_000));
        String found = Screens.visibleTexts(row(orderList, 0));
        assertTrue(found, found.contains("订单号:2001000000012") && found.contains("赵强"));
    }

    /** J30: a team member's 我的团队 opens the ranking: top three by today's and by this week's income. */
    @Test
    public void memberSeesDailyAndWeeklyRanking() throws Exception {
        // This agent's rl_tuan starts RankingActivity directly, unlike the leader's.
        FragmentActivity ranking = open(earnings(MEMBER), R.id.rl_tuan, RankingActivity.class);
        // DailyFragment is the first tab and is attached once setup has run.
        View daily = fragment(ranking, DailyFragment.class).getView();
        assertShows(daily, R.id.name1, "王小明");
        assertEquals("138****0001", text(daily, R.id.phone1));
        // Places are filled from first to third, and place one shows today's income.
        assertEquals("￥11.54", text(daily, R.id.money1));
        assertEquals("李丽", text(daily, R.id.name2));
        assertEquals("赵强", text(daily, R.id.name3));

        ((ViewGroup) ranking.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // The second child of tl_1 switches to the weekly fragment, which shows this week's
        // income.
        Fragment weekTab = fragment(ranking, WeekFragment.class);
        Screens.idleUntil(() -> weekTab.isVisible(), 1_000);
        assertTrue(weekTab.isVisible());
        assertShows(weekTab.getView(), R.id.money1, "￥35.30");
        assertEquals("王小明", text(weekTab.getView(), R.id.name1));
    }

    /** J31: 二级代理报表 lists direct sub-agents, a row opens its four-period report; 三级 and 微信 reports too. */
    @Test
    public void subAgentReports() throws Exception {
        View tab3 = earnings(Session.PHONE);
        Activity second = open(tab3, R.id.rl_two, NextActivity.class);
        // The same NextActivity serves both sub-agent levels; the "type" extra picks the level,
        // "2" here.
        assertEquals("2", second.getIntent().getStringExtra("type"));
        RecyclerView list = second.findViewById(R.id.recycler);
        assertTrue(Screens.idleUntil(() -> rowCount(list) == 2, 10_000));
        assertTrue(Screens.visibleTexts(row(list, 0)).contains("李丽"));
        assertTrue(Screens.visibleTexts(row(list, 1)).contains("陈静"));

        // rl_more_baobiao sits inside the first row, so the report opens for that sub-agent.
        View report = decor(open(row(list, 0), R.id.rl_more_baobiao, MoreDangJiaActivity.class));
        assertShows(report, R.id.tv_43, "18");
        assertEquals("5.24", text(report, R.id.tv_42));

        // rl_three opens the same activity for the third level, where only one agent is listed.
        Activity third = open(tab3, R.id.rl_three, NextActivity.class);
        RecyclerView list3 = third.findViewById(R.id.recycler);
        assertTrue(Screens.idleUntil(() -> rowCount(list3) == 1, 10_000));
        assertTrue(Screens.visibleTexts(row(list3, 0)).contains("赵强"));

        // The WeChat report uses its own activity, but its figures sit on the same view ids as the
        // sub-agent report.
        View wx = decor(open(tab3, R.id.rl_wx, MoreDangJia2Activity.class));
        assertShows(wx, R.id.tv_43, "12");
        assertEquals("1.97", text(wx, R.id.tv_42));
        assertEquals("9", text(wx, R.id.tv_33));
    }

    /** J32: 我的店铺 opens the shop URL and copies it; a long press shares the link as text or as a QR poster. */
    @Test
    public void agentShopOpensCopiesAndShares() throws Exception {
        View tab3 = earnings(Session.PHONE);
        // Login saved the shop address under "url"; every check below compares against this saved
        // value.
        String url = Utils2.getData(RuntimeEnvironment.getApplication(), "url", "");
        assertEquals("http://shop.standin.test/s/1", url);
        Activity shop = open(tab3, R.id.rl_daili, ShopwebActivity.class);
        // The shop screen shows the address in its title.
        assertEquals(url, text(decor(shop), R.id.tv_title));
        shop.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the address on the clipboard.
        assertEquals(url, clip.getText().toString());

        // A long press, rather than a click, opens the share dialog.
        tab3.findViewById(R.id.rl_daili).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.findViewById(R.id.rb_url)).setChecked(true);
        // Sharing the link sends the plain address as ACTION_SEND text and closes the dialog.
        dialog.findViewById(R.id.tv_share).performClick();
        Intent share = shadowOf(activityOf(tab3)).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // Each long press opens a new dialog, so the latest one is fetched again.
        tab3.findViewById(R.id.rl_daili).performLongClick();
        AlertDialog picDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) picDialog.findViewById(R.id.rb_pic)).setChecked(true);
        // Sharing the picture goes through a chooser whose inner Intent carries the poster as an
        // image stream.
        picDialog.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activityOf(tab3)).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent picture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", picture.getType());
        Uri stream = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(stream), stream.getPath().endsWith("haoquan/share_add.jpg"));
        File poster = new File(Environment.getExternalStorageDirectory(), "haoquan/share_add.jpg");
        // The poster file must exist on external storage and not be empty, so the app wrote it
        // before sharing.
        assertTrue(poster.length() > 0);
    }

    // ---- rules, branches and error paths ----

    /** An agent with no team, sub-agents, WeChat accounts or shop sees none of those rows. */
    @Test
    public void rowsHiddenWithoutTeamSubAgentsOrShop() throws Exception {
        // The balance still shows, which tells an empty answer apart from hidden rows.
        View tab3 = earnings(NO_TEAM);
        assertShows(tab3, R.id.tv_all_money, "￥12.00");
        assertEquals(View.GONE, tab3.findViewById(R.id.rl_tuan).getVisibility());
        assertEquals(View.GONE, tab3.findViewById(R.id.rl_two).getVisibility());
        assertEquals(View.GONE, tab3.findViewById(R.id.rl_three).getVisibility());
        assertEquals(View.GONE, tab3.findViewById(R.id.rl_wx).getVisibility());
        assertEquals(View.GONE, tab3.findViewById(R.id.rl_daili).getVisibility());
        // The order details row is always shown, even for an agent with nothing else.
        assertEquals(View.VISIBLE, tab3.findViewById(R.id.rl_detail).getVisibility());
    }

    /** A refused withdrawal shows the server's message and leaves the button as it was. */
    @Test
    public void withdrawRefusedShowsServerMessage() throws Exception {
        // This agent is refused by the server, which tests the error path of the withdrawal.
        Activity money = open(earnings(BROKE), R.id.btn_get_money, GetMoneyActivity.class);
        RecyclerView list = money.findViewById(R.id.recycler);
        assertShows(list, R.id.tv_phone, "手机号:" + BROKE);
        ((RadioButton) list.findViewById(R.id.radio2)).setChecked(true);
        ((EditText) list.findViewById(R.id.et_content)).setText("zq_003");
        // Submits with the second payment option and a typed account; the server answers with a
        // refusal.
        list.findViewById(R.id.sure).performClick();
        assertTrue(Screens.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The button keeps its first label, so no lock is applied after a refusal.
        assertEquals("我要提现", text(list, R.id.sure));
    }

    /** Paging ends when the server has no further page: the list says so and stops asking. */
    @Test
    public void orderPagingEndsOnEmptyPage() throws Exception {
        Activity detail = open(earnings(Session.PHONE), R.id.rl_detail, GoodsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycler);
        assertTrue(Screens.idleUntil(() -> rowCount(list) == 8, 10_000));
        // Scrolling to the last adapter position, the load-more footer, starts the request for the
        // next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The footer text shows only once the server has answered with an empty page.
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(lay(list)).contains("没有更多数据"), 10_000));
        // The empty page adds nothing, so the eight rows of page one remain.
        assertEquals(8, rowCount(list));
    }

    /** An expired saved token is renewed with the saved phone and password before the figures are asked for. */
    @Test
    public void expiredTokenIsRenewedBeforeLoading() throws Exception {
        View tab3 = earnings(Session.PHONE);
        Context c = RuntimeEnvironment.getApplication();
        // The token from login is kept so the renewed one can be told apart from both it and the
        // forced value.
        String old = Utils2.getData(c, "tokenQuan", "");
        Utils2.saveData(c, "tokenQuan", "expired");
        Utils2.saveData(c, "TIMEALLQUAN", "0");
        View effect = decor(open(tab3, R.id.rl_more, EffectActivity.class));
        // The figures can show only once the renewal has finished, so this also waits for it.
        assertShows(effect, R.id.tv_click, "58");
        String renewed = Utils2.getData(c, "tokenQuan", "");
        // A renewed token is neither the forced "expired" value nor the original token.
        assertFalse(renewed.equals("expired") || renewed.equals(old));
        // it expires again before a tab is picked: renewed, then that tab's figures load
        Screens.idleUntil(() -> false, 500);
        Utils2.saveData(c, "TIMEALLQUAN", "0");
        ((TabLayout) effect.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1's figures show only after the second renewal, so reaching 72 proves the
        // renew-then-load order.
        assertShows(effect, R.id.tv_click, "72");
    }

    // ---- helpers ----

    /** Logs the agent in, opens the main screen and taps tab 3; returns the earnings fragment's view. */
    private View earnings(String phone) throws Exception {
        // Session.login returns the Intent the login screen starts with, and MainActivity is built
        // from it.
        Intent next = Session.login(phone, Session.PASSWORD);
        // setup() runs create, start, resume and visible, so the tab buttons can be clicked at
        // once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // rb_cq is the button for tab 3, which shows SearchCoupon2Fragment.
        main.findViewById(R.id.rb_cq).performClick();
        Fragment tab = fragment(main, SearchCoupon2Fragment.class);
        Screens.idleUntil(tab::isVisible, 1_000);
        assertTrue("tab 3 not shown", tab.isVisible());
        return tab.getView();
    }

    /**
     * Only the manager's top-level fragments are searched; it returns the first instance of the
     * class and throws an AssertionError when there is none.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity);
    }

    /** Clicks a view of the parent screen and starts the activity it asked for, with its Intent. */
    private static <T extends Activity> T open(View parent, int id, Class<T> cls) throws Exception {
        parent.findViewById(id).performClick();
        // getNextStartedActivity removes the Intent from the shadow's queue, so each click is read
        // only once.
        Intent intent = shadowOf(activityOf(parent)).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The Intent that was asked for is passed on, so extras such as the report "type" reach
        // the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fragments and dialogs may wrap the activity in further contexts, so getBaseContext is
     * followed until an Activity is found; the context must be a ContextWrapper until then.
     */
    private static Activity activityOf(View view) {
        Context c = view.getContext();
        while (!(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Plays the user's pull on the list: the layout is refreshing and its listener is told. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) only shows the spinner and does not notify the listener, so the
        // private mListener is read by reflection and called, as a real pull would.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Data rows of a quick-adapter list (its header row and load-more row left out). */
    private static int rowCount(RecyclerView list) {
        // BaseQuickAdapter's data list holds only the data items, so the header and footer rows
        // are never counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The amounts of the withdrawal rows, in list order. */
    private static List<String> amounts(RecyclerView list) {
        List<String> amounts = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Every row must be a MoneyRerun withdrawal item, so this helper fits only the
            // withdrawal history list.
            amounts.add(((MoneyRerun.DataBeanX.DataBean) row).getWithdraw_money());
        }
        return amounts;
    }

    /** The laid-out view of data row i. */
    private static View row(RecyclerView list, int i) {
        BaseQuickAdapter<?, ?> adapter =
                (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Adapter positions count the header rows first: with one header, data row 0 sits at
        // position 1.
        int position = adapter.getHeaderLayoutCount() + i;
        list.scrollToPosition(position);
        // Scrolling only sets the target, and the forced layout is what creates the view holder
        // for that position.
        lay(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + i + " not laid out", holder);
        return holder.itemView;
    }

    /** Lays the list out now, as the next frame would. */
    private static RecyclerView lay(RecyclerView list) {
        // An exact 1080 by 4000 pixel size gives the list room to lay out many rows, since no real
        // frame runs in the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View root, int id) {
        // The view under the id must be a TextView; an EditText or a Button also works, as each is
        // a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertShows(View root, int id, String expected) throws InterruptedException {
        // Waits up to ten seconds for the text, then asserts it anyway, so a timeout fails with
        // the expected and the actual text.
        Screens.idleUntil(() -> expected.equals(text(root, id)), 10_000);
        assertEquals(expected, text(root, id));
    }
}
