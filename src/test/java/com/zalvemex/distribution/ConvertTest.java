package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;
import com.zalvemex.distribution.ui.activity.TransformLink6Activity;
import com.zalvemex.distribution.ui.activity.TransformLink7Activity;
import com.zalvemex.distribution.ui.activity.TransformLinkActivity;
import com.zalvemex.distribution.ui.activity.VideoActivity;
import com.zalvemex.distribution.ui.activity.WeiXinActivity;
import com.zalvemex.distribution.ui.activity.search_result.SearchAllResultActivity;
import com.zalvemex.distribution.ui.fragment.MyProductFragment;
import com.zalvemex.distribution.utils.Utils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;


/**
 * §4 link conversion (J18 TransformLink2, J19 TransformLink5, J20 TransformLink6, J21 TransformLink7) and the
 * saved-goods tab (J22 MyProductFragment, J45 clear cache), each opened the way its caller opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    @Rule
    public final FreshApp fresh = new FreshApp();
    private final Context app = RuntimeEnvironment.getApplication();



    // ---- jobs ----

    /** J18: a home row's 推广 converts the goods, shows price/commission and the moban1 text, saves it, copies and shares. */
    @Test
    public void homeRowPromotesSavesCopiesAndSharesToWeChat() throws Exception {
        MainActivity home = Session.main().get();
        Activity tl = converted(promoteFirstHomeRow(home));

        TaobaoDB row = onlySavedRow();
        assertEquals("560000000012", row.getIdGoods());
        assertEquals("已添加", text(tl, R.id.tv_state));
        assertTrue(Screens.visibleTexts(tl.getWindow().getDecorView()).contains("Type-C数据线快充线2条装\n"));
        assertEquals("￥8.80", text(tl, R.id.tv_quan_hou));
        assertEquals("36.00%", text(tl, R.id.tv_bi_li));   // 45% of the goods times the agent's bili 0.8
        assertEquals("3.17", text(tl, R.id.tv_yong_jin2));
        String shown = text(tl, R.id.et_result);
        assertTrue(shown, shown.contains("【推荐语】编织线身耐弯折，两条装更划算"));
        assertTrue(shown, shown.contains("【下单链接】" + row.getErHeYi()));
        assertTrue(shown, shown.contains(row.getTaoKouLing()));
        assertTrue(row.getErHeYi().startsWith("http://t.cn/"));
        assertTrue(poster("560000000012").isFile());
        RecyclerView pics = tl.findViewById(R.id.recycler);
        assertTrue("main picture + 4 from getTbProductInfo",
                Screens.idleUntil(() -> pics.getAdapter().getItemCount() == 5 && pics.getChildCount() > 1, 5_000));
        pics.getChildAt(1).findViewById(R.id.image).performClick();   // pick a second picture: it is saved
        File folder = poster("560000000012").getParentFile();
        assertTrue(Screens.idleUntil(() -> folder.list().length == 2, 5_000));

        click(tl.findViewById(R.id.tv_copy));
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, clipboard());

        installApp("com.tencent.mm");
        click(tl.findViewById(R.id.ll_weixin));
        Intent share = shadowOf(tl).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("poster + picked picture", 2, streams.size());
        assertTrue(streams.get(0).toString().endsWith("560000000012.jpg"));
    }

    /** J19: a whole-network result with a coupon opens TransformLink5, which converts and saves it. */
    @Test
    public void couponSearchResultPromotes() throws Exception {
        Session.main();
        Intent intent = new Intent(app, SearchAllResultActivity.class).putExtra("search", "连衣裙");
        Activity results = Robolectric.buildActivity(SearchAllResultActivity.class, intent).setup().get();
        Intent next = clickRow(results, R.id.rv_list, R.id.all);
        assertEquals(TransformLink5Activity.class.getName(), next.getComponent().getClassName());
        Activity tl = converted(Robolectric.buildActivity(TransformLink5Activity.class, next).setup().get());

        TaobaoDB row = onlySavedRow();
        assertEquals("560000000001", row.getIdGoods());
        assertEquals("已添加", text(tl, R.id.tv_state));
        assertEquals("16.40%", text(tl, R.id.tv_bi_li));   // 20.5% * 0.8
        assertEquals("129.00", row.getSalePrice());
        String shown = text(tl, R.id.et_result);
        // search rows carry no recommendation (guid_content "1"): its template line is dropped
        assertTrue(shown, shown.startsWith("【原价】129.00元\n【券后价】79.00元\n【下单链接】" + row.getErHeYi() + "\n"));
        assertTrue(shown, shown.contains(row.getTaoKouLing()));
        assertTrue(poster("560000000001").isFile());
    }

    /** J20: a 看货 video row opens TransformLink6; the text carries the video link, which is saved too. */
    @Test
    public void videoRowPromotesWithVideoLink() throws Exception {
        MainActivity home = Session.main().get();
        click(home.findViewById(R.id.iv_kh));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        Activity videos = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        Intent next = clickRow(videos, R.id.recycler, R.id.ll_tuiguang);
        assertEquals(TransformLink6Activity.class.getName(), next.getComponent().getClassName());
        Activity tl = converted(Robolectric.buildActivity(TransformLink6Activity.class, next).setup().get());

        TaobaoDB row = onlySavedRow();
        String video = "http://img.standin.test/img/video/" + row.getIdGoods() + ".mp4";
        assertEquals(video, row.getHighRate());
        assertEquals("已添加", text(tl, R.id.tv_state));
        assertTrue(text(tl, R.id.et_result).endsWith("【视频链接】" + video));
    }

    /** J21: a result without coupon opens TransformLink7: no coupon found, 淘口令 of the plain link, commission on full price. */
    @Test
    public void goodsWithoutCouponPromoteAtFullPrice() throws Exception {
        Session.main();
        Intent intent = new Intent(app, SearchAllResultActivity.class).putExtra("search", "半身裙");
        Activity results = Robolectric.buildActivity(SearchAllResultActivity.class, intent).setup().get();
        Intent next = clickRow(results, R.id.rv_list, R.id.all);
        assertEquals(TransformLink7Activity.class.getName(), next.getComponent().getClassName());
        Activity tl = converted(Robolectric.buildActivity(TransformLink7Activity.class, next).setup().get());

        assertEquals("8.00%", text(tl, R.id.tv_bi_li));       // 10% of the goods times bili 0.8
        assertEquals("4.72", text(tl, R.id.tv_yong_jin2));    // on the full price 59.00
        String plainLink = "http://uland.taobao.com/coupon/edetail?itemId=560000000014&pid=mm_10001_20001_30001";
        String shown = text(tl, R.id.et_result);
        assertTrue(shown, shown.startsWith("【标题】碎花半身裙夏季中长款\n【价格】59.00\n【下单链接】http://t.cn/"));
        assertTrue(shown, shown.endsWith("【淘口令】" + fresh.server.taoCode(plainLink, "碎花半身裙夏季中长款") + "\n"));
    }

    /** J22: tab 4 lists the saved goods; iv_xz picks one for the robot, 立即推广 copies and shares, 微信群发 opens the robot. */
    @Test
    public void myGoodsTabListsPicksAndPromotes() throws Exception {
        MainActivity home = Session.main().get();
        String promoted = text(converted(promoteFirstHomeRow(home)), R.id.et_result);
        click(home.findViewById(R.id.rb_spk));
        ListView list = myGoodsTab(home).findViewById(R.id.lv_product);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() > 0, 5_000));
        View item = list.getChildAt(0);
        assertEquals("Type-C数据线快充线2条装", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("券后价:8.80元", ((TextView) item.findViewById(R.id.tv_quan_hou_price)).getText().toString());
        assertEquals("比例:36.0%", ((TextView) item.findViewById(R.id.tv_bi_li)).getText().toString());

        View pick = item.findViewById(R.id.iv_xz);
        pick.performClick();
        assertEquals("yes", onlySavedRow().getIsTop());
        pick.performClick();
        assertEquals("no", onlySavedRow().getIsTop());

        TextView promote = list.getChildAt(0).findViewById(R.id.tv_tui_guang);
        assertEquals("立即推广", promote.getText().toString());
        click(promote);
        assertEquals("the saved row gives the text the 推广 screen made", promoted, clipboard());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("560000000012.jpg"));

        click(home.findViewById(R.id.tv_wei_xin));
        assertEquals(WeiXinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** J45: Person Center rl_clear deletes the saved goods and their posters; tab 4 then shows its empty text. */
    @Test
    public void clearCacheEmptiesMyGoods() throws Exception {
        MainActivity home = Session.main().get();
        converted(promoteFirstHomeRow(home));
        assertTrue(poster("560000000012").isFile());

        click(home.findViewById(R.id.rb_person_center));
        click(home.findViewById(R.id.rl_clear));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(savedRows().isEmpty());
        assertFalse(poster("560000000012").getParentFile().exists());

        click(home.findViewById(R.id.rb_spk));
        assertTrue(myGoodsTab(home).findViewById(R.id.tv_empty).isShown());
    }

    // ---- rules and error paths ----

    /** A refused conversion (goods gone from the server) shows the server's message and saves nothing. */
    @Test
    public void refusedConversionShowsServerMessage() throws Exception {
        MainActivity home = Session.main().get();
        Intent next = promoteFirstHomeRowIntent(home);
        DataBean gone = (DataBean) next.getExtras().getSerializable("data");
        gone.setGoodsId("569999999999");
        Intent intent = new Intent(app, TransformLink2Activity.class).putExtra("data", gone);
        Activity tl = Robolectric.buildActivity(TransformLink2Activity.class, intent).setup().get();
        assertTrue(Screens.idleUntil(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        assertEquals("", text(tl, R.id.et_result));
        assertTrue(savedRows().isEmpty());
    }

    /** An expired service token is refreshed before converting, and the new token is kept. */
    @Test
    public void expiredTokenIsRefreshedBeforeConverting() throws Exception {
        MainActivity home = Session.main().get();
        String before = Utils2.getData(app, "token", "");
        Utils2.saveData(app, "TIMEALL", "0");
        converted(promoteFirstHomeRow(home));
        assertNotEquals(before, Utils2.getData(app, "token", ""));
        assertNotEquals("0", Utils2.getData(app, "TIMEALL", "0"));
        assertEquals("560000000012", onlySavedRow().getIdGoods());
    }

    /** Sharing to an app that is not installed asks to install it and starts nothing. */
    @Test
    public void shareWithoutWeChatAsksToInstall() throws Exception {
        MainActivity home = Session.main().get();
        Activity tl = converted(promoteFirstHomeRow(home));
        shadowOf(home.getApplication()).clearNextStartedActivities();
        click(tl.findViewById(R.id.ll_weixin_circle));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tl).getNextStartedActivity());
    }

    /** The legacy 推广 screen (nothing starts it), after an Alimama login: binds the account, takes the best rate and
     *  asks the share password with the mtop token cookie; a title with a quote and a percent sign goes as it is. */
    @Test
    public void legacyScreenMakesSharePasswordAfterAlimamaLogin() throws Exception {
        DataBean goods = legacyGoods(Session.main().get());
        goods.setBussName("Type-C数据线\"快充\"100%纯铜");
        Activity tl = converted(legacyScreen(goods));
        String link = "http://uland.taobao.com/coupon/edetail?activityId=" + goods.getYouhuiquanLink().split("activity[_I]d=")[1]
                .split("&sellerId=")[0] + "&itemId=560000000012&pid=mm_10001_20001_30002&src=jdz_tkjd&dx=";
        String shown = text(tl, R.id.et_result);
        assertTrue(shown, shown.contains(fresh.server.taoCode(link, goods.getBussName() + "原价"
                + goods.getPriceShoujia() + "元抢券立省" + goods.getYouhuiquanPrice() + "元")));
        assertEquals("鹊桥", text(tl, R.id.tv_type));
    }

    /** The legacy screen: a network error on the account check ends the loading with a message, and with no
     *  picture made its share button opens no share targets. */
    @Test
    public void legacyScreenNetworkErrorEndsLoadingAndSharesNothing() throws Exception {
        DataBean goods = legacyGoods(Session.main().get());
        fresh.server.refuse("/common/getUnionPubContextInfo.json");
        Activity tl = legacyScreen(goods);
        assertTrue(Screens.idleUntil(() -> "网络未知错误".equals(ShadowToast.getTextOfLatestToast()), 15_000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(tl.findViewById(R.id.ll_share_button));
        assertEquals(View.GONE, tl.findViewById(R.id.ll_share).getVisibility());
    }

    // ---- shared steps ----

    /** Taps 推广 on the first goods row of the home list and returns the Intent it starts. */
    private Intent promoteFirstHomeRowIntent(MainActivity home) throws Exception {
        RecyclerView list = home.findViewById(R.id.lv_product);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 15_000));
        list.scrollToPosition(1);
        assertTrue(Screens.idleUntil(() -> rowView(list, R.id.tui) != null, 5_000));
        rowView(list, R.id.tui).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TransformLink2Activity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private Activity promoteFirstHomeRow(MainActivity home) throws Exception {
        return Robolectric.buildActivity(TransformLink2Activity.class, promoteFirstHomeRowIntent(home)).setup().get();
    }

    /** The first home row's goods with an Alimama login saved, as ALiLoginActivity saves it. */
    private DataBean legacyGoods(MainActivity home) throws Exception {
        Utils2.saveData(app, "cookie", "cookie31=a; cookie32=b; _tb_token_=t");
        Utils2.saveData(app, "pid1", "mm_10001_20001_30001");
        Utils2.saveData(app, "pid2", "mm_10001_20001_30002");
        return (DataBean) promoteFirstHomeRowIntent(home).getExtras().getSerializable("data");
    }

    private Activity legacyScreen(DataBean goods) {
        Intent intent = new Intent(app, TransformLinkActivity.class).putExtra("data", goods);
        return Robolectric.buildActivity(TransformLinkActivity.class, intent).setup().get();
    }

    /** Waits until the screen has made the share text (conversion and poster done, and saving where it saves). */
    private static Activity converted(Activity tl) throws Exception {
        EditText text = tl.findViewById(R.id.et_result);
        assertTrue("no share text", Screens.idleUntil(() -> text.getText().length() > 0, 20_000));
        return tl;
    }

    /** Waits for the list's rows and taps the view of this id in the first row; returns the started Intent. */
    private static Intent clickRow(Activity screen, int listId, int viewId) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        assertTrue("no rows", Screens.idleUntil(() -> {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && rowView(list, viewId) == null) {
                list.scrollToPosition(1);
            }
            return rowView(list, viewId) != null;
        }, 15_000));
        rowView(list, viewId).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The view of this id in the first shown row that has one (lists may start with a header). */
    private static View rowView(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Tab 4's view (its list id lv_product is also the home list's). */
    private static View myGoodsTab(MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyProductFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MyProductFragment");
    }

    /** Taps a view and lets the main looper run (ButterKnife drops a second tap until it has). */
    private static void click(View view) throws InterruptedException {
        assertTrue(view.performClick());
        Screens.idleUntil(() -> true, 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static File poster(String goodsId) {
        return new File(Environment.getExternalStorageDirectory(), "haoquan/" + goodsId + ".jpg");
    }

    private void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static List<TaobaoDB> savedRows() throws Exception {
        DbManager db = x.getDb(new DbManager.DaoConfig().setDbName("taobao.db"));
        List<TaobaoDB> rows = db.selector(TaobaoDB.class).findAll();
        return rows == null ? new ArrayList<>() : rows;
    }

    private static TaobaoDB onlySavedRow() throws Exception {
        List<TaobaoDB> rows = savedRows();
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
