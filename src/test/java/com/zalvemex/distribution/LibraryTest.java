/*
 * Robolectric tests for the coupon-goods library on the main screen's first tab and for the
 * screens its header and rows open. Each test starts from home(), which logs in through Session,
 * records the controller in opened and waits for the first page. The helpers then read the rows
 * straight from the BaseQuickAdapter data, find header views in row 0 and goods rows offset by the
 * header count, and wait on the main looper through Screens.idleUntil. The floating batch button
 * is a service: floatBall runs it and finds the button by its idle label. closeScreens tears down
 * the service and every recorded screen after each test.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalvemex.distribution.bean.MySection;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.float_lib.FloatMonkService;
import com.zalvemex.distribution.ui.activity.AllQuan2Activity;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.HugeActivity;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.VideoActivity;
import com.zalvemex.distribution.ui.activity.search_result.SearchResult2Activity;
import com.zalvemex.distribution.ui.fragment.ProductLibrary2Fragment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * J8-J13: the coupon-goods library on the main screen's first tab, opening a coupon, the floating batch
 * "add to my library", and the screens its header opens (special lists, themed lists, coupon hub).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryTest {

    /**
     * Upper bound in milliseconds for any wait on a server answer; when idleUntil runs out it
     * returns false and the surrounding assertTrue fails with its message.
     */
    private static final long WAIT = 15_000;
    /**
     * The label the floating button shows while no batch is running. floatBall finds the button by
     * this exact text, and tests compare against it to see that a batch or a cancel has ended.
     */
    private static final String BALL_IDLE = "批量\n转链";

    @Rule
    public final FreshApp fresh = new FreshApp();
    /**
     * Controllers of the screens this test built, in creation order, so closeScreens can end the
     * last-opened screen first.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Set only by floatBall; it stays null in tests that never run the floating-button service.
     */
    private ServiceController<FloatMonkService> floatService;

    @After
    public void closeScreens() throws Exception {
        // The service is destroyed before the screens, so it does not outlive the activities whose
        // lists it changes.
        if (floatService != null) {
            floatService.destroy();
        }
        // Walks opened backwards, so a screen opened from the main screen is destroyed before the
        // main screen.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Every recorded controller was set up to resumed, or brought back to resumed, so the
            // full pause, stop, destroy path applies to each one.
            opened.get(i).pause().stop().destroy();
        }
    }

    // ---- J8 browse the library ----

    @Test
    public void libraryTabListsSortsFiltersAndSwitchesCategory() throws Exception {
        MainActivity main = home().get();
        RecyclerView list = list(main);
        // The sticky category bar must list the same categories as the tab headers on the other
        // screens.
        assertEquals(Arrays.asList("全部", "女装", "美妆", "食品", "数码"), tabNames(main.findViewById(R.id.tab_hide)));
        // The Banner's first child is cast to its ViewPager; its adapter count is the number of
        // banner pages, three here.
        ViewPager bannerPages = (ViewPager) ((Banner) header(list, R.id.banner)).getChildAt(0);
        assertEquals(3, bannerPages.getAdapter().getCount());
        assertEquals(12, goods(list).size());
        assertEquals("Type-C数据线快充线2条装", goods(list).get(0).getBussName());

        // rb_sell sits in the list header, so header() first scrolls row 0 into view before the
        // tap.
        header(list, R.id.rb_sell).performClick();
        reloaded(list);
        // The sales strings are parsed as integers so the order check compares numbers and not
        // text: "9" would sort after "30" as text.
        List<Integer> sales = goods(list).stream().map(d -> Integer.parseInt(d.getSales())).collect(Collectors.toList());
        List<Integer> bestFirst = new ArrayList<>(sales);
        // The comparator b - a sorts descending; for example sales [5, 30, 12] give [30, 12, 5],
        // which differs from the shown order, so the assertion fails unless the list is already
        // best-selling first.
        bestFirst.sort((a, b) -> b - a);
        assertEquals(bestFirst, sales);

        header(list, R.id.rb_jin).performClick();
        reloaded(list);
        header(list, R.id.rb_tian).performClick();
        reloaded(list);
        // After rb_jin and then rb_tian the list must hold exactly the five Tmall goods. goodsIds
        // sorts the ids, so row order does not matter, but a doubled row would still fail.
        assertEquals(5, goods(list).size());
        assertEquals(TMALL, goodsIds(goods(list)));

        ((TabLayout) main.findViewById(R.id.tab_hide)).getTabAt(2).select();
        reloaded(list);
        assertEquals(Arrays.asList("玻尿酸补水保湿面膜20片", "氨基酸洗面奶男女控油"), titles(goods(list)));
        Screens.save(main, "library-home");

        // pull to refresh: titles and the first page load anew, with the defaults, under one header
        int titleAnswers = ShadowLog.getLogsForTag("aaaaaaaaaaaadddfff").size();
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_view);
        pullDown(refresh, list);
        assertTrue("the refresh did not reload", Screens.idleUntil(() -> {
            // Each poll moves the main looper on by 50 ms, so the refresh layout's timed steps can
            // run while the wait is in progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Twelve goods means the first page came back with the default filters, as in the
            // opening load.
            return !refresh.isRefreshing() && goods(list).size() == 12;
        }, WAIT));
        assertEquals(titleAnswers + 1, ShadowLog.getLogsForTag("aaaaaaaaaaaadddfff").size());
        header(list, R.id.banner);
        // Row 0 holds the header views; a refresh that added the header again would give it two
        // children.
        assertEquals(1, ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildCount());
        assertEquals(Arrays.asList("全部", "女装", "美妆", "食品", "数码"), tabNames(main.findViewById(R.id.tab_hide)));

        // the sticky filter bar shows the reset too: one tap on its 天猫 lists the Tmall goods
        CheckBox stickyTmall = main.findViewById(R.id.radio_ju_wai).findViewById(R.id.rb_tian);
        assertFalse(stickyTmall.isChecked());
        stickyTmall.performClick();
        reloaded(list);
        assertEquals(TMALL, goodsIds(goods(list)));
    }

    @Test
    public void tickingOneOfTwoExclusiveFiltersReloadsOnceWithIt() throws Exception {
        MainActivity main = home().get();
        RecyclerView list = list(main);
        // rb_tao is ticked first, so ticking rb_ju afterwards has to clear it.
        header(list, R.id.rb_tao).performClick();
        reloaded(list);
        header(list, R.id.rb_ju).performClick();
        reloaded(list);
        // Four rows that are exactly the 聚划算 goods show that the reload used rb_ju alone.
        assertEquals(4, goods(list).size());
        assertEquals(JUHUASUAN, goodsIds(goods(list)));
        // The unticked check on rb_tao shows that the two filters exclude each other.
        assertFalse(((CheckBox) main.findViewById(R.id.rb_tao)).isChecked());
    }

    @Test
    public void endOfListEndsLoadMoreAndBackToTopReturns() throws Exception {
        MainActivity main = home().get();
        RecyclerView list = list(main);
        // Still twelve goods after scrolling to the end means the next page was empty and paging
        // stopped.
        scrollToEnd(list);
        assertEquals(12, goods(list).size());
        View up = main.findViewById(R.id.iv_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.radio_group_hide).getVisibility());

        up.performClick();
        // A condition that never holds makes idleUntil simply run the looper for 100 ms, so the
        // scroll and the hiding of the buttons can finish.
        Screens.idleUntil(() -> false, 100);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, up.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.radio_group_hide).getVisibility());
    }

    @Test
    public void filterAfterLastPageReloadsFromFirstPage() throws Exception {
        MainActivity main = home().get();
        RecyclerView list = list(main);
        // Paging has ended before the filter tap, so the reload must start again from the first
        // page.
        scrollToEnd(list);
        ((CheckBox) main.findViewById(R.id.rb_yun)).performClick();
        reloaded(list);
        // Nine rows, exactly the freight-insurance goods, show that the filter ended the old
        // paging and did not append to it.
        assertEquals(FREIGHT, goodsIds(goods(list)));
    }

    // ---- J9 open a coupon ----

    @Test
    public void rowTapOpensCouponPageInAppWithoutTaobao() throws Exception {
        MainActivity main = home().get();
        RecyclerView list = list(main);
        DataBean first = goods(list).get(0);
        // ll is the row's clickable area; without the floating button's picking mode a tap opens
        // the coupon.
        row(list, 0).findViewById(R.id.ll).performClick();
        Intent next = nextStarted(main);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // With no Taobao package present, the coupon opens inside the app in DetailActivity with
        // the link in its url extra.
        assertCouponUrl(first, next.getStringExtra("url"));
    }

    @Test
    public void rowTapOpensTaobaoBrowserWhenTaobaoIsInstalled() throws Exception {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering a package named com.taobao.taobao in the shadow package manager is enough to
        // make the row tap choose Taobao's browser screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        MainActivity main = home().get();
        RecyclerView list = list(main);
        DataBean first = goods(list).get(0);
        row(list, 0).findViewById(R.id.ll).performClick();
        Intent next = nextStarted(main);
        assertEquals("com.taobao.taobao", next.getComponent().getPackageName());
        assertEquals("com.taobao.browser.BrowserActivity", next.getComponent().getClassName());
        // In this case the coupon link goes in the Intent's data rather than in an extra.
        assertCouponUrl(first, next.getDataString());
    }

    // ---- J10 batch "add to my library" with the floating button ----

    @Test
    public void floatButtonConvertsPickedGoodsIntoMyLibrary() throws Exception {
        // The overlay permission must be granted before the main screen opens, because the library
        // tab decides then whether to start the floating-button service.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = home().get();
        RecyclerView list = list(main);
        TextView ball = floatBall();
        assertEquals(BALL_IDLE, ball.getText().toString());

        ball.performClick();
        // Runs the looper for 50 ms so the checkboxes appear in the rows after picking mode
        // starts.
        Screens.idleUntil(() -> false, 50);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkbox).getVisibility());
        DataBean a = goods(list).get(0);
        DataBean b = goods(list).get(1);
        row(list, 0).findViewById(R.id.ll).performClick();
        row(list, 1).findViewById(R.id.ll).performClick();
        // The label counts the picks: after two taps it reads 转链, a newline, then 2.
        assertEquals("转链\n2", ball.getText().toString());

        // A second tap on the ball with goods picked starts the batch conversion; the wait ends
        // when the label returns to idle.
        ball.performClick();
        assertTrue("the batch did not finish", Screens.idleUntil(() -> BALL_IDLE.equals(ball.getText().toString()), WAIT));
        assertEquals("成功：2", ShadowToast.getTextOfLatestToast());
        List<TaobaoDB> saved = goodsDb().selector(TaobaoDB.class).findAll();
        // Both sides are TreeSets, so the stored order and any duplicate rows are ignored; only
        // the set of goods ids is compared.
        assertEquals(new TreeSet<>(Arrays.asList(a.getGoodsId(), b.getGoodsId())),
                saved.stream().map(TaobaoDB::getIdGoods).collect(Collectors.toCollection(TreeSet::new)));
        for (TaobaoDB t : saved) {
            // Each share code must be word characters between two ￥ signs, for example ￥Ab12Cd￥.
            assertTrue(t.getTaoKouLing(), t.getTaoKouLing().matches("￥\\w+￥"));
            assertTrue(t.getErHeYi(), t.getErHeYi().startsWith("http://t.cn/"));
            // Each converted goods leaves a poster at haoquan/<goods id>.jpg under external
            // storage.
            assertTrue(new File(Environment.getExternalStorageDirectory(), "haoquan/" + t.getIdGoods() + ".jpg").isFile());
        }
        View firstRow = row(list, 0);
        assertEquals(View.GONE, firstRow.findViewById(R.id.checkbox).getVisibility());
        // After the batch, the row's checkbox image must be reset to the unchecked resource, not
        // only hidden.
        assertEquals(R.mipmap.weixuanzhong,
                shadowOf(((ImageView) firstRow.findViewById(R.id.checkbox)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void floatButtonWaitsForOverlayPermission() throws Exception {
        // This test does not grant the overlay permission, so no service is started and a dialog
        // asks for the permission instead.
        MainActivity main = home().get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的手机没有授予悬浮窗权限，请开启后再试", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The positive button opens the system overlay-permission settings for this app's own
        // package URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void tenthPickIsRefusedAndCancelClearsTheSelection() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = home().get();
        RecyclerView list = list(main);
        TextView ball = floatBall();
        ball.performClick();
        Screens.idleUntil(() -> false, 50);
        // Ten taps on the first ten rows; the tenth goes over the limit.
        for (int i = 0; i < 10; i++) {
            row(list, i).findViewById(R.id.ll).performClick();
        }
        // The count stays at nine, the tenth tap shows the limit toast, and the tenth goods stays
        // unchecked.
        assertEquals("转链\n9", ball.getText().toString());
        assertEquals("最多可选9款商品", ShadowToast.getTextOfLatestToast());
        assertFalse(goods(list).get(9).isChecked);

        // 取消 is searched for in the floating button's window, from the ball's root view.
        findText(ball.getRootView(), "取消").performClick();
        Screens.idleUntil(() -> false, 50);
        assertEquals(BALL_IDLE, ball.getText().toString());
        // Cancel must clear the checked flag on every goods, not only hide the checkboxes.
        assertTrue(goods(list).stream().noneMatch(d -> d.isChecked));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.checkbox).getVisibility());
    }

    // ---- J11 special lists ----

    @Test
    public void juhuasuanHeaderOpensSpecialListWithCategoryTabs() throws Exception {
        MainActivity main = home().get();
        header(list(main), R.id.rl_1).performClick();
        // rl_1 opens HugeActivity, and its tt extra selects the list type, jhs here.
        HugeActivity huge = open(main, HugeActivity.class);
        assertEquals("jhs", huge.getIntent().getStringExtra("tt"));
        RecyclerView list = huge.findViewById(R.id.recyclerview);
        assertTrue(Screens.idleUntil(() -> goods(list).size() > 0, WAIT));
        assertEquals(Arrays.asList("蓝牙耳机无线入耳式降噪", "每日坚果混合果仁30包", "哑光丝绒口红不掉色", "夏季新款雪纺连衣裙女中长款"),
                titles(goods(list)));
        // On this screen the category tabs are in the list header, so they are found through
        // header().
        TabLayout tabs = (TabLayout) header(list, R.id.tab);
        assertEquals(Arrays.asList("全部", "女装", "美妆", "食品", "数码"), tabNames(tabs));

        tabs.getTabAt(2).select();
        reloaded(list);
        // Tab 2 (美妆) leaves only the lipstick out of the four 聚划算 goods.
        assertEquals(Arrays.asList("哑光丝绒口红不掉色"), titles(goods(list)));
        Screens.save(huge, "library-huge");

        // pull to refresh keeps the type and category that the buttons and tab show
        header(list, R.id.gb_t).performClick();
        reloaded(list);
        tabs.getTabAt(1).select();
        reloaded(list);
        List<String> shown = titles(goods(list));
        // The log count is taken just before the pull, so the wait below ends only on a new answer
        // and not on an earlier one.
        int answers = ShadowLog.getLogsForTag("result12341234").size();
        SmartRefreshLayout refresh = huge.findViewById(R.id.refreshLayout);
        pullDown(refresh, list);
        assertTrue("the refresh did not reload", Screens.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return !refresh.isRefreshing() && ShadowLog.getLogsForTag("result12341234").size() > answers;
        }, WAIT));
        assertEquals(shown.size(), goods(list).size());
        // The refreshed rows must equal those shown before the pull, so the refresh kept the gb_t
        // type and the 女装 tab.
        assertEquals(shown, titles(goods(list)));
    }

    // ---- J12 themed lists ----

    @Test
    public void baoyouHeaderOpensThemedListSortedByTab() throws Exception {
        MainActivity main = home().get();
        header(list(main), R.id.iv_bkb).performClick();
        // iv_bkb reuses VideoActivity for the themed list; its title shows which theme was opened.
        VideoActivity video = open(main, VideoActivity.class);
        assertEquals("8.8包邮", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = video.findViewById(R.id.recycler);
        assertTrue(Screens.idleUntil(() -> videoGoods(list).size() > 0, WAIT));
        assertEquals(3, videoGoods(list).size());
        // Every row's price after coupon must be at most 8.8, the theme's limit.
        assertTrue(videoGoods(list).stream().allMatch(d -> Double.parseDouble(d.getPriceJuanhou()) <= 8.8));

        ((TabLayout) header(list, R.id.tab_hide)).getTabAt(1).select();
        assertTrue(Screens.idleUntil(() -> videoGoods(list).size() == 3, WAIT));
        // These rows use the video DataBean class, so titles are read through its own getBussName.
        assertEquals(Arrays.asList("手撕面包整箱早餐", "Type-C数据线快充线2条装", "氨基酸洗面奶男女控油"),
                videoGoods(list).stream().map(com.zalvemex.distribution.bean.video.DataBean::getBussName)
                        .collect(Collectors.toList()));
        Screens.save(video, "library-video");
    }

    // ---- J13 coupon hub ----

    @Test
    public void couponHubShowsTopThreeSectionsAndSearchesClipboardCode() throws Exception {
        MainActivity main = home().get();
        // The fake server makes the share code for this link and title, so the hub can resolve the
        // code back to the title.
        String code = fresh.server.taoCode("https://item.taobao.com/item.htm?id=560000000007", "每日坚果混合果仁30包");
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setText("复制这条信息" + code + "打开手机淘宝");
        header(list(main), R.id.iv_cqwq).performClick();
        AllQuan2Activity hub = open(main, AllQuan2Activity.class);
        RecyclerView grid = hub.findViewById(R.id.rv_list);
        // The wait needs both the grid's sections and the first of the top three titles, because
        // the two come from separate loads.
        assertTrue(Screens.idleUntil(() -> sections(grid).size() > 0
                && "蓝牙耳机无线入耳式降噪".equals(((TextView) hub.findViewById(R.id.tv_title1)).getText().toString()), WAIT));
        assertEquals("每日坚果混合果仁30包", ((TextView) hub.findViewById(R.id.tv_title3)).getText().toString());
        assertEquals("领券省￥100", ((TextView) hub.findViewById(R.id.tv_quan1)).getText().toString());
        MySection head = sections(grid).get(0);
        assertTrue(head.isHeader);
        assertEquals("女装", head.header);
        // After the one 女装 header section come three goods sections.
        assertEquals(3, sections(grid).size() - 1);
        String bar = ((TextView) hub.findViewById(R.id.tv_copy)).getText().toString();
        assertTrue(bar, bar.contains(code));
        String texts = Screens.save(hub, "library-hub");
        // Screens.save returns the screen's visible texts, used here to check the clipboard
        // prompt.
        assertTrue(texts, texts.contains("你是否要搜索:"));

        hub.findViewById(R.id.iv_big).performClick();
        Intent next = nextStarted(hub);
        assertEquals(SearchResult2Activity.class.getName(), next.getComponent().getClassName());
        // iv_big searches with the title passed to taoCode, not with the code itself.
        assertEquals("每日坚果混合果仁30包", next.getStringExtra("search"));
    }

    @Test
    public void couponHubShortcutPresetsTheHomeFilterAndListsEachGoodsOnce() throws Exception {
        ActivityController<MainActivity> mainController = home();
        MainActivity main = mainController.get();
        RecyclerView list = list(main);
        // rb_tao is ticked first, so the hub's preset has to clear it.
        header(list, R.id.rb_tao).performClick();
        reloaded(list);
        header(list, R.id.iv_cqwq).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The main screen is paused and stopped while the hub runs, as it would be behind a
        // started screen.
        mainController.pause().stop();
        ActivityController<AllQuan2Activity> hub = Robolectric.buildActivity(AllQuan2Activity.class, intent).setup();
        hub.get().findViewById(R.id.ll_ju_hua_suan).performClick();
        // The shortcut finishes the hub at once, returning the user to the main screen.
        assertTrue(hub.get().isFinishing());
        hub.pause().stop().destroy();

        // Bringing the main screen back to resumed is what applies the preset and reloads the
        // list.
        mainController.restart().start().resume();
        reloaded(list);
        assertTrue(((CheckBox) header(list, R.id.rb_ju)).isChecked());
        assertFalse(((CheckBox) header(list, R.id.rb_tao)).isChecked());
        // goodsIds keeps duplicates, so the exact four ids also show that no goods is listed
        // twice.
        assertEquals(JUHUASUAN, goodsIds(goods(list)));

        // the sticky event comes again on the next start
        mainController.pause().stop().restart().start().resume();
        // A second stop and restart must give the same list again.
        reloaded(list);
        assertEquals(JUHUASUAN, goodsIds(goods(list)));
    }

    // ---- helpers ----

    /** The library goods with 运费险 (freight insurance) in the seed data. */
    private static final List<String> FREIGHT = Arrays.asList("560000000001", "560000000002",
            "560000000004", "560000000006", "560000000007", "560000000008", "560000000010", "560000000011",
            "560000000012");

    /** The Tmall goods in the seed data. */
    private static final List<String> TMALL = Arrays.asList("560000000001", "560000000004",
            "560000000006", "560000000007", "560000000010");

    /** The 聚划算 goods in the seed data. */
    private static final List<String> JUHUASUAN = Arrays.asList("560000000001", "560000000005", "560000000007",
            "560000000010");

    /** Plays the user's pull down on the list at its top, far enough to refresh, and lets go. */
    private static void pullDown(SmartRefreshLayout refresh, RecyclerView list) throws Exception {
        // The pull only refreshes from the top, so row 0 must be shown first.
        list.scrollToPosition(0);
        Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 1000);
        long t = SystemClock.uptimeMillis();
        // Every event reuses one time stamp as both down and event time; the layout sees a single
        // continuous gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Thirty move events from y 130 to 1000 in steps of 30, for a pull of 900 pixels from the
        // down point at y 100.
        for (int y = 130; y <= 1000; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    /** Logs the seed agent in, opens the main screen and waits for the library tab's first page. */
    private ActivityController<MainActivity> home() throws Exception {
        // Session.main() gives a set-up main screen with the seed agent logged in.
        ActivityController<MainActivity> controller = Session.main();
        opened.add(controller);
        RecyclerView list = list(controller.get());
        assertTrue("library list did not load", Screens.idleUntil(() -> goods(list).size() > 0, WAIT));
        // MainActivity asks for the storage permission on start; that request is not what the tests look for.
        while (shadowOf(controller.get()).getNextStartedActivity() != null) {
            continue;
        }
        return controller;
    }

    private static RecyclerView list(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductLibrary2Fragment) {
                // lv_product is looked up inside the library fragment's own view, because the same
                // id is used in another tab.
                return f.getView().findViewById(R.id.lv_product);
            }
        }
        throw new AssertionError("no library tab");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(RecyclerView list) {
        // No adapter yet gives an empty list, so waits can poll before the first answer arrives.
        return list.getAdapter() == null ? new ArrayList<>()
                : new ArrayList<>(((BaseQuickAdapter<T, ?>) list.getAdapter()).getData());
    }

    private static List<DataBean> goods(RecyclerView list) {
        // The element type is not checked by the unchecked cast; a wrong type only fails when an
        // element is used.
        return data(list);
    }

    private static List<com.zalvemex.distribution.bean.video.DataBean> videoGoods(RecyclerView list) {
        return data(list);
    }

    private static List<MySection> sections(RecyclerView list) {
        return data(list);
    }

    private static List<String> titles(List<DataBean> rows) {
        return rows.stream().map(DataBean::getBussName).collect(Collectors.toList());
    }

    /** The rows' goods ids sorted, a doubled row listed twice. */
    private static List<String> goodsIds(List<DataBean> rows) {
        // The ids are sorted so they can be compared with the sorted constant lists; a doubled row
        // stays doubled.
        return rows.stream().map(DataBean::getGoodsId).sorted().collect(Collectors.toList());
    }

    /** Waits until a reload (the list is emptied at once, then filled by the answer) has shown its rows. */
    private static void reloaded(RecyclerView list) throws Exception {
        // A reload counts as done once the list has rows again.
        assertTrue("the list did not reload", Screens.idleUntil(() -> goods(list).size() > 0, WAIT));
        // A further 300 ms of looper time lets the rest of the answer, such as header and paging
        // state, settle before tests read it.
        Screens.idleUntil(() -> false, 300);
    }

    /** A view of the list header (row 0), scrolled into view. */
    private static View header(RecyclerView list, int id) throws Exception {
        list.scrollToPosition(0);
        // Scrolling alone does not lay out row 0; the wait gives the layout up to one second.
        Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 1000);
        View v = list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** The row of the i-th goods, scrolled into view. */
    private static View row(RecyclerView list, int i) throws Exception {
        // The goods index is moved past the adapter's header rows: with one header, goods 0 is
        // adapter position 1.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + i;
        list.scrollToPosition(position);
        Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the load-more row and waits until the next (empty) page has ended paging. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // The last adapter position is the load-more row, so scrolling there asks for the next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("load-more did not end", Screens.idleUntil(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            // The load-more row becomes a TextView reading 没有更多数据 once an empty page has ended
            // paging.
            return h != null && h.itemView instanceof TextView
                    && "没有更多数据".equals(((TextView) h.itemView).getText().toString());
        }, WAIT));
    }

    private static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into the string "null", which then fails the
            // name comparison.
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return names;
    }

    /** The agent's coupon link for the row's goods, with the row's coupon activity appended. */
    private static void assertCouponUrl(DataBean row, String url) {
        String link = row.getYouhuiquanLink();
        // The goods id must be followed by &, so one id cannot match a longer one that starts with
        // it.
        assertTrue(url, url.contains("itemId=" + row.getGoodsId() + "&"));
        // Everything after activityId= in the row's coupon link must end the url. For a link
        // ending in activityId=abc, the url must end with &activityId=abc.
        assertTrue(url, url.endsWith("&activityId=" + link.substring(link.indexOf("activityId=") + "activityId=".length())));
    }

    private static Intent nextStarted(Activity parent) throws Exception {
        // peek waits without taking the Intent off the queue; get then takes it, so each start is
        // read once.
        assertTrue("nothing was started", Screens.idleUntil(() -> shadowOf(parent).peekNextStartedActivity() != null, WAIT));
        return shadowOf(parent).getNextStartedActivity();
    }

    /** Builds the activity the parent started, with the Intent it started. */
    private <T extends Activity> T open(Activity parent, Class<T> cls) {
        Intent intent = shadowOf(parent).getNextStartedActivity();
        assertNotNull(intent);
        // The started Intent must name the expected screen before it is used to build that screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // The new screen is recorded in opened so closeScreens destroys it.
        opened.add(controller);
        return controller.get();
    }

    /** Runs the floating-button service the library tab started and returns its round button. */
    private TextView floatBall() {
        // The library tab starts the service only when the overlay permission is granted, so a
        // null here fails with the message below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the library tab did not start the floating button", started);
        assertEquals(FloatMonkService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1, so the service's start code runs
        // once.
        floatService = Robolectric.buildService(FloatMonkService.class, started).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) floatService.get().getSystemService(Context.WINDOW_SERVICE);
        // The button lives in a window the service added through the window manager, not in any
        // activity's views.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Each added view is searched for the idle label, so the button is found only while no
            // batch is running.
            TextView t = findText(v, BALL_IDLE);
            if (t != null) {
                return t;
            }
        }
        throw new AssertionError("no floating button on the screen");
    }

    private static TextView findText(View v, String text) {
        // A view matches only when its whole text equals the label; a partial match is not enough.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are searched depth first in order, so the first match in layout order
                // is returned.
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The app's goods database (TaobaoDB rows), as the library tab opens it. */
    private static DbManager goodsDb() {
        // The same database name the app uses, so the rows the app saved are read here.
        return x.getDb(new DbManager.DaoConfig().setDbName("taobao.db"));
    }

}
