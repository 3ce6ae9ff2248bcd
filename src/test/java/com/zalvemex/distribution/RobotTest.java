package com.zalvemex.distribution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.service.WeiXin3Service;
import com.zalvemex.distribution.ui.activity.AutomaticMass2Activity;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.UseGuideActivity;
import com.zalvemex.distribution.ui.activity.WeiXinActivity;
import com.zalvemex.distribution.ui.fragment.MyProductFragment;
import com.zalvemex.distribution.utils.Utils2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import standin.StandInServer.SentMessage;

/**
 * J23/J24: the WeChat robot. Tab 4 (my goods) ticks goods and opens WeiXinActivity; its settings screen saves the
 * groups and replies; the QR login starts WeiXin3Service, which mass-sends the ticked goods and answers group
 * messages through the stand-in web WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {

    private static final String GROUP = "优惠券福利1群";
    private static final String DRESS = "夏季新款雪纺连衣裙女中长款";
    private static final String JEANS = "高腰阔腿牛仔裤女显瘦";

    @Rule
    public final FreshApp fresh = new FreshApp();
    private ActivityController<MainActivity> main;
    private ActivityController<WeiXinActivity> robot;
    private ServiceController<WeiXin3Service> service;
    private int startId;

    @After
    public void stopRobot() throws Exception {
        if (robot != null) {
            robot.pause().stop();
        }
        fresh.server.weChatLogout();
    }

    // ---- the jobs ----

    /** J24 settings: tv_notice1 opens the settings screen, which shows the defaults and saves all seven keys. */
    @Test
    public void settingsScreenSavesRobotSettings() throws Exception {
        WeiXinActivity weiXin = openRobot();
        AutomaticMass2Activity settings = openSettings(weiXin);
        assertEquals("10000", text(settings, R.id.et_auto1));
        assertEquals("找 搜", text(settings, R.id.et_auto_return_zi));
        type(settings, R.id.et_auto, GROUP + ";好物分享2群");
        type(settings, R.id.et_auto2, "5");
        type(settings, R.id.et_auto_return_tail, "更多好券点链接");
        click(settings.findViewById(R.id.tv_save_auto));

        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        Context c = RuntimeEnvironment.getApplication();
        assertEquals(GROUP + ";好物分享2群", Utils2.getData(c, "AUTO", ""));
        assertEquals("10000", Utils2.getData(c, "AUTO1", ""));
        assertEquals("5", Utils2.getData(c, "AUTO2", ""));
        assertEquals("http://coupon.example/?r=s&kwd=", Utils2.getData(c, "AUTO_TITLE", ""));
        assertEquals("找 搜", Utils2.getData(c, "AUTO1_ZI", ""));
        assertEquals("更多好券点链接", Utils2.getData(c, "AUTO2_TAIL", ""));
        assertEquals("已查到,请点击:", Utils2.getData(c, "AUTO2_TOU", ""));
    }

    /**
     * J23: 规则 shows the rules and closes on OK; then the ticked goods go to the configured group as poster + filled
     * template; the log shows the sending.
     */
    @Test
    public void massSendingSendsTickedGoodsToGroup() throws Exception {
        WeiXinActivity weiXin = robotWithGoods(DRESS);
        click(weiXin.findViewById(R.id.tv_notice2));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        String shown = Screens.visibleTexts(rules.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("提示\n1.扫码所使用的微信账号已成为机器人账号") && shown.endsWith("5.群间隔建议10秒以上\nOK\n"));
        click(rules.findViewById(weiXin.getResources().getIdentifier("btn_p", "id", weiXin.getPackageName())));
        assertFalse(rules.isShowing());
        saveSettings(weiXin, GROUP);
        loginRobot(weiXin, true);
        tap(weiXin, R.id.btn_begin);

        assertTrue("nothing sent: " + fresh.server.weChatSent(), Screens.idleUntil(() -> fresh.server.weChatSent().size() >= 2, 15_000));
        List<SentMessage> sent = fresh.server.weChatSent();
        assertEquals(GROUP, sent.get(0).toNickName);
        assertEquals(3, sent.get(0).type);
        assertArrayEquals(Files.readAllBytes(poster("560000000001").toPath()), sent.get(0).image);
        assertEquals(GROUP, sent.get(1).toNickName);
        String text = sent.get(1).text;
        assertTrue(text, text.startsWith("【原价】129.00元\n【券后价】79.00元\n【下单链接】http://t.cn/560000000001\n"));
        assertTrue(text, text.contains("即可打开商品" + fresh.server.taoCode(link("560000000001"), DRESS)));
        assertTrue(Screens.idleUntil(() -> text(weiXin, R.id.tv_things).contains("正在发送第1件商品" + DRESS), 5_000));
        assertFalse(sent.toString(), sent.stream().anyMatch(m -> m.text.contains(JEANS)));

        // the run ends one period (4 s) after its last item; begin then starts a new run with the same goods
        Screens.idleUntil(() -> false, 5_000);
        tap(weiXin, R.id.btn_begin);
        assertTrue(Screens.idleUntil(() -> fresh.server.weChatSent().size() >= 4, 15_000));
        List<SentMessage> again = fresh.server.weChatSent();
        assertEquals(again.toString(), 4, again.size());
        assertEquals(text, again.get(3).text);
    }

    /** J24: in a configured group a 淘口令 gets "已找到【title】" + short link, a "找…" message the search link. */
    @Test
    public void groupMessagesGetAutoReplies() throws Exception {
        WeiXinActivity weiXin = openRobot();
        saveSettings(weiXin, GROUP);
        click(weiXin.findViewById(R.id.cb_jiqi));
        assertEquals("true", Utils2.getData(RuntimeEnvironment.getApplication(), "CHECK", ""));
        loginRobot(weiXin, true);
        String code = fresh.server.taoCode(link("560000000003"), "纯棉短袖T恤女宽松百搭");
        fresh.server.weChatReceive(GROUP, "张三", "【纯棉T恤】复制这条信息" + code + "打开手机淘宝");
        fresh.server.weChatReceive(GROUP, "李四", "找连衣裙");

        assertTrue("replies: " + fresh.server.weChatSent(), Screens.idleUntil(() -> fresh.server.weChatSent().size() >= 2, 15_000));
        List<String> replies = fresh.server.weChatSent().stream().peek(m -> assertEquals(GROUP, m.toNickName))
                .map(m -> m.text).sorted().collect(Collectors.toList());
        assertTrue(replies.toString(), replies.get(0).startsWith("已找到【纯棉短袖T恤女宽松百搭】 请查看\nhttp://t.cn/"));
        assertEquals("已查到,请点击:\nhttp://coupon.example/?r=s&kwd=%E8%BF%9E%E8%A1%A3%E8%A3%99\n", replies.get(1));
    }

    // ---- rules, branches and error paths ----

    /** Begin before the QR code is scanned: the robot has no contacts yet and says so; nothing is sent. */
    @Test
    public void beginBeforeScanSaysInitialising() throws Exception {
        WeiXinActivity weiXin = robotWithGoods(DRESS);
        saveSettings(weiXin, GROUP);
        loginRobot(weiXin, false);
        tap(weiXin, R.id.btn_begin);

        assertEquals("初始化中或已发完", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(weiXin, R.id.tv_things));
        assertTrue(fresh.server.weChatSent().isEmpty());
    }

    /** A group name the account does not have is skipped with a toast, and with no group left nothing is sent. */
    @Test
    public void unknownGroupIsSkipped() throws Exception {
        WeiXinActivity weiXin = robotWithGoods(DRESS);
        saveSettings(weiXin, "不存在的群");
        loginRobot(weiXin, true);
        tap(weiXin, R.id.btn_begin);

        assertEquals("信息无法匹配", ShadowToast.getTextOfLatestToast());
        Screens.idleUntil(() -> !fresh.server.weChatSent().isEmpty(), 2_000);
        assertTrue(fresh.server.weChatSent().isEmpty());
        assertEquals("", text(weiXin, R.id.tv_things));
    }

    /** With the reply keywords cleared in the settings, a plain group message gets no answer; a 淘口令 still does. */
    @Test
    public void clearedKeywordsAnswerOnlyTaoCodes() throws Exception {
        WeiXinActivity weiXin = openRobot();
        AutomaticMass2Activity settings = openSettings(weiXin);
        type(settings, R.id.et_auto, GROUP);
        type(settings, R.id.et_auto_return_zi, "");
        click(settings.findViewById(R.id.tv_save_auto));
        click(weiXin.findViewById(R.id.cb_jiqi));
        loginRobot(weiXin, true);
        fresh.server.weChatReceive(GROUP, "李四", "找连衣裙");
        String code = fresh.server.taoCode(link("560000000003"), "纯棉短袖T恤女宽松百搭");
        fresh.server.weChatReceive(GROUP, "张三", "【纯棉T恤】复制这条信息" + code + "打开手机淘宝");

        assertTrue(Screens.idleUntil(() -> !fresh.server.weChatSent().isEmpty(), 15_000));
        Screens.idleUntil(() -> fresh.server.weChatSent().size() > 1, 2_000);
        List<SentMessage> replies = fresh.server.weChatSent();
        assertEquals(replies.toString(), 1, replies.size());
        assertTrue(replies.get(0).text, replies.get(0).text.startsWith("已找到【纯棉短袖T恤女宽松百搭】 请查看\nhttp://t.cn/"));
    }

    /** With auto-reply off a group's "找…" gets no answer, while a friend request is still accepted. */
    @Test
    public void autoReplyOffStillAcceptsFriends() throws Exception {
        WeiXinActivity weiXin = openRobot();
        saveSettings(weiXin, GROUP);
        loginRobot(weiXin, true);
        fresh.server.weChatReceive(GROUP, "李四", "找连衣裙");
        fresh.server.weChatFriendRequest("赵六");

        assertTrue(Screens.idleUntil(() -> fresh.server.weChatAccepted().contains("赵六"), 15_000));
        assertTrue(fresh.server.weChatSent().toString(), fresh.server.weChatSent().isEmpty());
    }

    /** Pause after the first of two goods: "已停止" is logged and the second is never sent; stop ends the service. */
    @Test
    public void pauseHoldsSendingAndStopEndsService() throws Exception {
        WeiXinActivity weiXin = robotWithGoods(DRESS, JEANS);
        saveSettings(weiXin, GROUP);
        loginRobot(weiXin, true);
        tap(weiXin, R.id.btn_begin);
        assertTrue(Screens.idleUntil(() -> fresh.server.weChatSent().size() >= 2, 15_000));
        tap(weiXin, R.id.btn_pause);

        assertTrue(Screens.idleUntil(() -> text(weiXin, R.id.tv_things).endsWith("已停止\n"), 5_000));
        // the next item was due one period (4 s with one group and AUTO1 = AUTO2 = 0) after the first
        Screens.idleUntil(() -> fresh.server.weChatSent().size() > 2, 6_000);
        assertEquals(fresh.server.weChatSent().toString(), 2, fresh.server.weChatSent().size());
        tap(weiXin, R.id.btn_stop);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(Screens.idleUntil(() -> text(weiXin, R.id.tv_things).endsWith("已停止\n已结束\n"), 5_000));
    }

    /** The robot set-up chain's guide (nothing in the app starts the chain): its back arrow closes it. */
    @Test
    public void useGuideBackArrowClosesGuide() throws Exception {
        UseGuideActivity guide = Robolectric.buildActivity(UseGuideActivity.class).setup().get();
        click(guide.findViewById(R.id.iv_back));
        assertTrue(guide.isFinishing());
    }

    // ---- steps ----

    /** Logs in, ticks these goods of the library in tab 4 and opens the robot with the tab's WeChat button. */
    private WeiXinActivity robotWithGoods(String... titles) throws Exception {
        library().delete(TaobaoDB.class);
        addGoods("560000000001", DRESS, "129.00", "50");
        addGoods("560000000002", JEANS, "69.90", "20");
        return openRobot(titles);
    }

    private WeiXinActivity openRobot(String... titles) throws Exception {
        main = Session.main();
        click(main.get().findViewById(R.id.rb_spk));
        View tab = myProducts().getView();
        ListView list = tab.findViewById(R.id.lv_product);
        for (String title : titles) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                    click(row.findViewById(R.id.iv_xz));
                }
            }
        }
        click(tab.findViewById(R.id.tv_wei_xin));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WeiXinActivity.class.getName(), intent.getComponent().getClassName());
        robot = Robolectric.buildActivity(WeiXinActivity.class, intent).setup();
        return robot.get();
    }

    private Fragment myProducts() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyProductFragment) {
                return f;
            }
        }
        throw new AssertionError("no tab 4");
    }

    private static AutomaticMass2Activity openSettings(WeiXinActivity weiXin) {
        click(weiXin.findViewById(R.id.tv_notice1));
        Intent intent = shadowOf(weiXin).getNextStartedActivity();
        assertEquals(AutomaticMass2Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AutomaticMass2Activity.class, intent).setup().get();
    }

    /** The groups to send to, and no waits between groups or rounds (AUTO1 = AUTO2 = 0). */
    private void saveSettings(WeiXinActivity weiXin, String groups) {
        AutomaticMass2Activity settings = openSettings(weiXin);
        type(settings, R.id.et_auto, groups);
        type(settings, R.id.et_auto1, "0");
        type(settings, R.id.et_auto2, "0");
        click(settings.findViewById(R.id.tv_save_auto));
        click(settings.findViewById(R.id.iv_back));
    }

    /**
     * btn_refresh fetches a QR uuid and starts the service with it; the service is run the way the system would
     * (and listed as running). With scan, the phone confirms and the robot finishes its login (contacts loaded).
     */
    private void loginRobot(WeiXinActivity weiXin, boolean scan) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        click(weiXin.findViewById(R.id.btn_refresh));
        assertTrue("no service started", Screens.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 10_000));
        Intent intent = shadowOf(app).getNextStartedService();
        String uuid = intent.getStringExtra("uuid");
        assertEquals(Collections.singletonList(uuid), fresh.server.qrUuids());
        service = Robolectric.buildService(WeiXin3Service.class, intent).create().startCommand(0, ++startId);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, WeiXin3Service.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        if (scan) {
            fresh.server.scanQr(uuid);
            // the robot's handler logs onLogin once the session is open and the contacts are in
            assertTrue("robot did not log in", Screens.idleUntil(() -> ShadowLog.getLogsForTag("MessageHandler").stream()
                    .anyMatch(l -> "onLogin".equals(l.msg)), 15_000));
        }
    }

    /** Taps a robot button and hands the command it starts to the service. */
    private void tap(WeiXinActivity weiXin, int button) {
        Application app = RuntimeEnvironment.getApplication();
        click(weiXin.findViewById(button));
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(WeiXin3Service.class.getName(), intent.getComponent().getClassName());
        service.withIntent(intent).startCommand(0, ++startId);
    }

    /** A row as the TransformLink screens leave it in the goods library (taobao.db), with its poster. */
    private void addGoods(String goodsId, String title, String price, String coupon) throws Exception {
        TaobaoDB row = new TaobaoDB();
        row.setIdGoods(goodsId);
        row.setTitleName(title);
        row.setUrlGoods(link(goodsId));
        row.setUrlPic("http://img.standin.test/img/" + goodsId + "_1.jpg");
        row.setSalePrice(price);
        row.setQuanPrice(coupon);
        row.setQuanUrl2("1");
        row.setHighRate("0");
        row.setCommonRate("20.5");
        row.setDingRate("0");
        row.setTaoKouLing(fresh.server.taoCode(link(goodsId), title));
        row.setErHeYi("http://t.cn/" + goodsId);
        row.setIsXiaJia("no");
        row.setIsTop("no");
        row.setInvalid("no");
        library().saveOrUpdate(row);
        File file = poster(goodsId);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private static DbManager library() {
        return x.getDb(new DbManager.DaoConfig().setDbName("taobao.db"));
    }

    /** A tap; the looper then runs so ButterKnife takes the next tap (it drops taps until then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File poster(String goodsId) {
        return new File(Environment.getExternalStorageDirectory(), "haoquan/" + goodsId + ".jpg");
    }

    private static String link(String goodsId) {
        return "https://item.taobao.com/item.htm?id=" + goodsId;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
