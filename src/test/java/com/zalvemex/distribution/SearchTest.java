/*
 * Tests the search screens under Robolectric with a fixed screen size, so the RecyclerViews lay
 * out real rows. Tests either follow taps from the main screen (openEntry, openPager) or start a
 * result screen directly with the "search" extra (open), logging in through Session first. Answers
 * come from the FreshApp server and are posted to the main looper, so every check goes through
 * Screens.idleUntil or awaitRows, which also waits for the load-more row to report the end.
 * Started screens are read from Robolectric's record with started, which skips Intents without a
 * component.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.dao.SearchDB;
import com.zalvemex.distribution.ui.activity.AllQuanActivity;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.SearchDataActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;
import com.zalvemex.distribution.ui.activity.TransformLink7Activity;
import com.zalvemex.distribution.ui.activity.search_result.SearchAllResultActivity;
import com.zalvemex.distribution.ui.activity.search_result.SearchResult2Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;


/** J14–J17: search entry, own-library results, whole-network results and the coupon search pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    /**
     * Titles of the server's goods; tests compare the order of these titles in the result lists.
     */
    private static final String DRESS = "夏季新款雪纺连衣裙女中长款";
    private static final String JEANS = "高腰阔腿牛仔裤女显瘦";
    private static final String TEE = "纯棉短袖T恤女宽松百搭";
    private static final String CLEANSER = "氨基酸洗面奶男女控油";
    private static final String SKIRT = "碎花半身裙夏季中长款";

    /**
     * Gives each test fresh app state and the server, reached as fresh.server.
     */
    @Rule
    public final FreshApp fresh = new FreshApp();



    // ---- J14 SearchDataActivity ----

    /** J14: home iv_search opens the entry; hot tags and completions load; tv_search1 stores history, opens the library. */
    @Test
    public void entryShowsSuggestionsAndOpensOwnLibrary() throws Exception {
        // Reached through the main screen's iv_search, not built directly.
        SearchDataActivity entry = openEntry();
        // Hot tags arrive from the server after the screen opens, so the test waits up to 10 s.
        assertTrue("hot tags", Screens.idleUntil(() -> Screens.visibleTexts(entry.findViewById(R.id.tfl_suggest))
                .contains("蓝牙耳机"), 10_000));
        ((EditText) entry.findViewById(R.id.et_search)).setText("连衣裙");
        assertTrue("completions", Screens.idleUntil(() -> Screens.visibleTexts(entry.findViewById(R.id.rv_suggest))
                .contains(DRESS), 10_000));

        click(entry.findViewById(R.id.tv_search1));

        // tv_search1 opens the own-library results with the typed term as the "search" extra.
        Intent next = started(entry, SearchResult2Activity.class);
        assertEquals("连衣裙", next.getStringExtra("search"));
        // The history shows the term as a single tag.
        assertEquals("连衣裙\n", Screens.visibleTexts(entry.findViewById(R.id.tfl_history)));
        List<SearchDB> rows = searchDb().findAll(SearchDB.class);
        assertEquals(1, rows.size());
        // The count is stored as a string, "1" after the first search.
        assertEquals("1", rows.get(0).getCount());
    }

    /** J14: a pasted 淘口令 is decoded by codeAnalysis; tv_search2 opens the whole network with the bracketed name. */
    @Test
    public void taoKouLingOpensWholeNetworkWithDecodedName() throws Exception {
        // The bracketed part of the code's title, 蓝牙耳机, is the name the whole-network search
        // should receive.
        String code = fresh.server.taoCode("https://item.taobao.com/item.htm?id=560000000010", "声阔数码旗舰店（蓝牙耳机）");
        SearchDataActivity entry = openEntry();
        ((EditText) entry.findViewById(R.id.et_search)).setText("【声阔】复制这条" + code + "打开手机淘宝");

        // tv_search2 decodes the pasted code before opening anything.
        click(entry.findViewById(R.id.tv_search2));

        // Decoding goes through the server, so the screen starts only after its answer is handled.
        assertTrue(Screens.idleUntil(() -> shadowOf(entry).peekNextStartedActivity() != null, 10_000));
        Intent next = started(entry, SearchAllResultActivity.class);
        // From 声阔数码旗舰店（蓝牙耳机） only the text inside the full-width brackets is passed on.
        assertEquals("蓝牙耳机", next.getStringExtra("search"));
    }

    /** J14: a term searched again only raises its count; clean history empties the tags and search.db. */
    @Test
    public void repeatedTermCountsOnceAndCleanEmptiesHistory() throws Exception {
        SearchDataActivity entry = openEntry();
        EditText box = entry.findViewById(R.id.et_search);
        // Three searches with one repeat: 面膜, 坚果, 面膜.
        for (String term : new String[]{"面膜", "坚果", "面膜"}) {
            box.setText(term);
            click(entry.findViewById(R.id.tv_search1));
        }
        // The repeat adds no second tag; each term appears once.
        assertEquals("坚果\n面膜\n", Screens.visibleTexts(entry.findViewById(R.id.tfl_history)));
        SearchDB mask = searchDb().selector(SearchDB.class).where("search_content", "=", "面膜").findFirst();
        // The repeated term's count went from "1" to "2".
        assertEquals("2", mask.getCount());

        // Cleaning empties both the tag view and the table.
        click(entry.findViewById(R.id.iv_clean_history));

        assertEquals("", Screens.visibleTexts(entry.findViewById(R.id.tfl_history)));
        // No rows remain in search.db.
        assertEquals(0, searchDb().selector(SearchDB.class).count());
    }

    /** J14: an empty box opens nothing and says why. */
    @Test
    public void emptyBoxOpensNothing() throws Exception {
        SearchDataActivity entry = openEntry();
        // tv_search2 with an empty box.
        click(entry.findViewById(R.id.tv_search2));
        // No screen was started.
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
    }

    // ---- J15 SearchResult2Activity ----

    /** J15: the library results sort by sales, filter to 天猫 in the drawer, switch to a list; a picture promotes. */
    @Test
    public void libraryResultsSortFilterToggleAndPromote() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        // Started directly, as if SearchDataActivity had opened it with this term.
        Activity result = open(SearchResult2Activity.class, "女");
        RecyclerView list = result.findViewById(R.id.rv_list);
        // Default order of the four rows matching 女.
        awaitRows(list, R.id.tv_item_title, CLEANSER, TEE, JEANS, DRESS);

        // Sorting by sales moves the T-shirt to the top.
        click(result.findViewById(R.id.rb_sell_count));
        awaitRows(list, R.id.tv_item_title, TEE, CLEANSER, JEANS, DRESS);

        // cb_sx opens the filter drawer; cb_tm keeps only the two rows that pass the 天猫 filter.
        click(result.findViewById(R.id.cb_sx));
        click(result.findViewById(R.id.cb_tm));
        awaitRows(list, R.id.tv_item_title, CLEANSER, DRESS);

        // iv_lie_biao switches from grid to list; the rows and their order stay the same.
        click(result.findViewById(R.id.iv_lie_biao));
        awaitRows(list, R.id.tv_item_title, CLEANSER, DRESS);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        // Row 1 is the dress; tapping its picture opens TransformLink2Activity.
        click(rowView(list, 1, R.id.iv_logo));
        Intent next = started(result, TransformLink2Activity.class);
        // The goods are passed as a serialized DataBean under "data".
        assertEquals("560000000001", ((DataBean) next.getSerializableExtra("data")).getGoodsId());
    }

    /** J15: nothing in the library: the screen says so, closes and offers the whole network for the same term. */
    @Test
    public void emptyLibraryOffersWholeNetwork() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        // A term that matches nothing in the library.
        Activity result = open(SearchResult2Activity.class, "键盘");
        // The screen closes itself once the empty answer is handled.
        assertTrue(Screens.idleUntil(result::isFinishing, 10_000));
        assertEquals("大额无商品，已为您提供全网商品", ShadowToast.getTextOfLatestToast());
        // It then opens the whole-network results with the same term.
        Intent next = started(result, SearchAllResultActivity.class);
        assertEquals("键盘", next.getStringExtra("search"));
    }

    /** J15: the drawer's price range limits the after-coupon price. */
    @Test
    public void libraryPriceRangeLimitsResults() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        Activity result = open(SearchResult2Activity.class, "女");
        RecyclerView list = result.findViewById(R.id.rv_list);
        awaitRows(list, R.id.tv_item_title, CLEANSER, TEE, JEANS, DRESS);
        ((EditText) result.findViewById(R.id.et_start_price)).setText("20");
        ((EditText) result.findViewById(R.id.et_end_price)).setText("50");
        click(result.findViewById(R.id.tv_complete));
        // Only the T-shirt and the jeans fall within 20 to 50 after the coupon.
        awaitRows(list, R.id.tv_item_title, TEE, JEANS);
    }

    // ---- J16 SearchAllResultActivity ----

    /** J16: library rows first, then queryCoupons; coupon rows open TransformLink5, rows without coupon TransformLink7. */
    @Test
    public void wholeNetworkAppendsCouponSearchAndOpensByCoupon() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        Activity result = open(SearchAllResultActivity.class, "裙");
        RecyclerView list = result.findViewById(R.id.rv_list);
        // The dress appears twice: first the library row, then the coupon search row, followed by
        // the skirt.
        awaitRows(list, R.id.tv_item_title, DRESS, DRESS, SKIRT);

        // Row 0 has a coupon, so tapping it opens TransformLink5Activity.
        click(rowView(list, 0, R.id.all));
        Intent coupon = started(result, TransformLink5Activity.class);
        assertEquals("560000000001", ((DataBean) coupon.getSerializableExtra("data")).getGoodsId());

        // Row 2, the skirt, has no coupon and opens TransformLink7Activity instead.
        click(rowView(list, 2, R.id.all));
        Intent none = started(result, TransformLink7Activity.class);
        assertEquals("560000000014", ((DataBean) none.getSerializableExtra("data")).getGoodsId());
        // Rows without a coupon hide their coupon block.
        assertEquals(View.GONE, rowView(list, 2, R.id.ll_coupon).getVisibility());
    }

    /** J16: 仅看有券 only reaches the coupon search: goods without a coupon drop out. */
    @Test
    public void couponSwitchDropsGoodsWithoutCoupon() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        Activity result = open(SearchAllResultActivity.class, "裙");
        RecyclerView list = result.findViewById(R.id.rv_list);
        awaitRows(list, R.id.tv_item_title, DRESS, DRESS, SKIRT);
        // swich limits the coupon search to goods with a coupon.
        click(result.findViewById(R.id.swich));
        // The skirt drops out; the library dress and the coupon-search dress stay.
        awaitRows(list, R.id.tv_item_title, DRESS, DRESS);
    }

    // ---- J17 AllQuanActivity ----

    /** J17: Person Center rl_get_quan; the search box fills both pages; 推广 opens TransformLink2 or 7 (no coupon). */
    @Test
    public void couponPagerSearchesBothPages() throws Exception {
        AllQuanActivity pager = openPager();
        ((EditText) pager.findViewById(R.id.et_search)).setText("裙");
        // tv_search sends the term to both pages at once.
        click(pager.findViewById(R.id.tv_search));
        // The help view sv_gone is hidden once a search has run.
        assertEquals(View.GONE, pager.findViewById(R.id.sv_gone).getVisibility());

        RecyclerView big = pager.findViewById(R.id.re_big);
        RecyclerView all = pager.findViewById(R.id.re_all);
        // The big-coupon page lists only the dress.
        awaitRows(big, R.id.tv_title, DRESS);
        // The all page lists the dress and the skirt.
        awaitRows(all, R.id.tv_title, DRESS, SKIRT);

        // The big page's 推广 opens TransformLink2Activity.
        click(rowView(big, 0, R.id.tv_get));
        Intent library = started(pager, TransformLink2Activity.class);
        assertEquals("560000000001", ((DataBean) library.getSerializableExtra("data")).getGoodsId());

        // tv_all moves the pager to page index 1.
        click(pager.findViewById(R.id.tv_all));
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());
        // Row 1 of the all page is the skirt, which has no coupon and opens
        // TransformLink7Activity.
        click(rowView(all, 1, R.id.tv_get));
        Intent none = started(pager, TransformLink7Activity.class);
        assertEquals("560000000014", ((DataBean) none.getSerializableExtra("data")).getGoodsId());
    }

    /** J17: an empty box posts nothing: the help text stays and the pages stay empty. */
    @Test
    public void couponPagerIgnoresEmptyBox() throws Exception {
        AllQuanActivity pager = openPager();
        click(pager.findViewById(R.id.tv_search));
        // Pumps the looper for 300 ms so any answer that was sent would have been handled.
        Screens.idleUntil(() -> false, 300);
        // The help view stays visible.
        assertEquals(View.VISIBLE, pager.findViewById(R.id.sv_gone).getVisibility());
        // The big page's adapter is still empty.
        assertEquals(0, ((RecyclerView) pager.findViewById(R.id.re_big)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Taps a view and lets the main looper run (ButterKnife's click guard re-arms there). */
    private static void click(View view) {
        // performClick calls the listener directly; idling then runs whatever the click posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started, skipping the permission requests MainActivity makes. */
    private static Intent started(Activity from, Class<? extends Activity> cls) {
        // Intents without a component are dropped until one with a component, or none, is left.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // Compared with null when nothing was started, so a missing screen fails the assertion
        // instead of throwing a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        // Non-null here, because a null would have failed the assertion.
        return intent;
    }

    /** Forgets what MainActivity started besides the screen under test (its permission requests). */
    private static void forgetStarted(Activity from) {
        // Empties the started-activity record so later reads on this activity see only new
        // Intents.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Logs in, opens the main screen and taps the home search icon; builds the entry from the Intent it starts. */
    private SearchDataActivity openEntry() throws Exception {
        // Logs in and builds the main screen.
        ActivityController<MainActivity> main = Session.main();
        click(main.get().findViewById(R.id.iv_search));
        Intent intent = started(main.get(), SearchDataActivity.class);
        // Drains what the main screen also started, so it cannot be mistaken for a later screen.
        forgetStarted(main.get());
        // The entry is built from the exact Intent the tap recorded.
        return Robolectric.buildActivity(SearchDataActivity.class, intent).setup().get();
    }

    /** Logs in, opens Person Center and taps rl_get_quan; builds the pager from the Intent it starts. */
    private AllQuanActivity openPager() throws Exception {
        ActivityController<MainActivity> main = Session.main();
        click(main.get().findViewById(R.id.rb_person_center));
        // Lets the Person Center tab settle for 100 ms before rl_get_quan is tapped.
        Screens.idleUntil(() -> false, 100);
        click(main.get().findViewById(R.id.rl_get_quan));
        // The pager is read from the main screen's started-activity record.
        Intent intent = started(main.get(), AllQuanActivity.class);
        forgetStarted(main.get());
        return Robolectric.buildActivity(AllQuanActivity.class, intent).setup().get();
    }

    /** Starts a result screen with the Intent SearchDataActivity builds for it. */
    private static Activity open(Class<? extends Activity> cls, String search) {
        // Bypasses SearchDataActivity; the Intent carries only the "search" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("search", search);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static DbManager searchDb() {
        // Opens search.db through xUtils by name; SearchDB rows with search_content and count live
        // there.
        return x.getDb(new DbManager.DaoConfig().setDbName("search.db"));
    }

    /**
     * Waits until the rows show these texts (view textId of each product row) and the load-more row says there is
     * no more, so no answer of this search is still on its way when the test acts again.
     */
    private static void awaitRows(RecyclerView list, int textId, String... expected) throws InterruptedException {
        List<String> want = Arrays.asList(expected);
        // Waits until the titles match and the load-more row reports the end, so no answer of this
        // search is still pending.
        boolean done = Screens.idleUntil(() -> rowTexts(list, textId).equals(want) && endShown(list), 10_000);
        // The lists are compared first, so a mismatch shows both lists.
        assertEquals(want, rowTexts(list, textId));
        // The titles matched but the end row never appeared.
        assertTrue("load-more did not end", done);
    }

    private static boolean endShown(RecyclerView list) {
        // The footer is the last adapter position; with zero items the position is −1, no holder
        // is found, and the result is false.
        View last = row(list, list.getAdapter().getItemCount() - 1);
        // The footer counts as the end only when it is a TextView showing 没有更多数据.
        return last instanceof TextView && ((TextView) last).getText().toString().equals("没有更多数据");
    }

    /** The text of one view of every row, in adapter order, scrolling each row into place. */
    private static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Every adapter position is scrolled into view in turn, so rows off screen are read too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = rowView(list, i, textId);
            // Rows without this view, such as the load-more footer, are skipped, so the list holds
            // only product titles.
            if (v != null) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** A view of the row at this adapter position, or null when the row has no such view. */
    private static View rowView(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Null when the row is not laid out or has no view with this id.
        return row == null ? null : row.findViewById(id);
    }

    /** The row at this adapter position, scrolled into place. */
    private static View row(RecyclerView list, int position) {
        // Scroll first and idle so the layout binds the row before its holder is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when no holder is bound at this position, for example a negative position.
        return holder == null ? null : holder.itemView;
    }
}
