/*
 * Robolectric tests that log an agent in, open the main screen's person centre tab and drive each
 * row into the screen it starts, checking shown views, toasts and the values stored through
 * Utils2. Every test begins with main(), which logs in through Session, builds MainActivity,
 * empties the queue of activities it started at setup and taps the person centre tab. row() then
 * taps one row and returns the Intent it started, and build() checks that the Intent names the
 * expected activity before creating it. Screens filled from network replies are awaited with
 * Screens.idleUntil polls instead of a single idle. The FreshApp rule supplies the server that a
 * test can tell to refuse a path.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvemex.distribution.ui.activity.ALiLoginActivity;
import com.zalvemex.distribution.ui.activity.AliPayActivity;
import com.zalvemex.distribution.ui.activity.AllQuanActivity;
import com.zalvemex.distribution.ui.activity.HelpInfoActivity;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.MuBanActivity;
import com.zalvemex.distribution.ui.activity.PicActivity;
import com.zalvemex.distribution.ui.activity.TuiGuangWeiActivity;
import com.zalvemex.distribution.utils.Utils2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/**
 * Help tab (J37) and the person centre tab's rows: J38 Alimama authorisation and PID, J39 promotion slot, J40
 * Alipay/contact info, J41 invite share, J42 event poster, J43 share template and picture settings, J44 coupon search.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonCenterTest {

    /**
     * JUnit runs this rule around every test; its server field is what lets the suo fallback test
     * make one request path fail.
     */
    @Rule
    public final FreshApp fresh = new FreshApp();
    /**
     * Context handed to Utils2 for every stored value; reads pass "" as the default, so an unset
     * key compares as empty.
     */
    private final Context app = RuntimeEnvironment.getApplication();



    // ---- J37 help ----

    @Test
    public void helpTabListsArticlesAndOpensOne() throws Exception {
        MainActivity main = main(Session.PHONE);
        click(main.findViewById(R.id.rb_help));
        ListView list = main.findViewById(R.id.lv_help);
        // The help list is filled after a request, so the test waits up to ten seconds for an
        // adapter before reading rows; rowTexts sees only attached children, so all four rows must
        // fit the 640dp screen set in @Config.
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null, 10_000));
        assertEquals(Arrays.asList("新手入门：三步开始推广", "如何使用微信群发助手", "佣金何时结算", "用户须知"),
                rowTexts(list, R.id.tv_title));

        // Position 2 is the third article, and its Intent must carry "43" as the id extra for the
        // detail screen.
        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("43", intent.getStringExtra("id"));
        HelpInfoActivity info = build(HelpInfoActivity.class, intent);
        TextView title = info.findViewById(R.id.tv_title);
        // The detail title arrives later than the screen's creation, so it is polled; the body is
        // read from the WebView's last loadData call, not from a loaded URL.
        assertTrue(Screens.idleUntil(() -> "佣金何时结算".equals(title.getText().toString()), 10_000));
        String html = shadowOf((WebView) info.findViewById(R.id.web)).getLastLoadData().data;
        assertTrue(html, html.contains("佣金于次月25日计入余额"));
    }

    // ---- J38 Alimama authorisation ----

    @Test
    public void aliLoginSavesManualPids() throws Exception {
        MainActivity main = main(Session.PHONE);
        ALiLoginActivity ali = build(ALiLoginActivity.class, row(main, R.id.rl_ali_number));
        ((EditText) ali.findViewById(R.id.et_pid1)).setText("mm_10001_20001_30001");
        ((EditText) ali.findViewById(R.id.et_pid2)).setText("mm_10001_20001_30005");
        // In this screen tv_auto_write is the button that stores both typed fields, under pid1 and
        // pid2.
        click(ali.findViewById(R.id.tv_auto_write));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("mm_10001_20001_30001", Utils2.getData(app, "pid1", ""));
        assertEquals("mm_10001_20001_30005", Utils2.getData(app, "pid2", ""));

        // A second, freshly built screen shows the stored pid2, so the value comes from storage
        // and not from the first screen's views.
        ALiLoginActivity again = build(ALiLoginActivity.class, row(main, R.id.rl_ali_number));
        assertEquals("mm_10001_20001_30005", ((EditText) again.findViewById(R.id.et_pid2)).getText().toString());
    }

    @Test
    public void aliLoginCookiesOfferGeneralPidsAndSaveThePickedOne() throws Exception {
        MainActivity main = main(Session.PHONE);
        ALiLoginActivity ali = bindAlimama(main);
        // bindAlimama picks the second wheel entry, so pid1 and pid2 both hold its value and
        // pidWhere holds its index "1"; pidName and pidValue hold every entry in wheel order, each
        // preceded by "+".
        assertEquals("mm_10001_20001_30005", Utils2.getData(app, "pid1", ""));
        assertEquals("mm_10001_20001_30005", Utils2.getData(app, "pid2", ""));
        assertEquals("1", Utils2.getData(app, "pidWhere", ""));
        assertEquals("+通用推广位+微信群推广位", Utils2.getData(app, "pidName", ""));
        assertEquals("+mm_10001_20001_30001+mm_10001_20001_30005", Utils2.getData(app, "pidValue", ""));
        assertEquals("tb_wangxiaoming", Utils2.getData(app, "name", ""));
        assertEquals("http://img.standin.test/img/ali_avatar.jpg", Utils2.getData(app, "pic", ""));
        // Confirming a PID closes the login screen by itself.
        assertTrue(ali.isFinishing());
    }

    // ---- J39 promotion slot ----

    @Test
    public void tuiGuangWeiShowsAlimamaPidsAndSwitchesPid() throws Exception {
        MainActivity main = main(Session.PHONE);
        bindAlimama(main);
        TuiGuangWeiActivity slot = build(TuiGuangWeiActivity.class, row(main, R.id.rl_tui_guang_wei));
        assertEquals("tb_wangxiaoming", ((TextView) slot.findViewById(R.id.tv_user_name)).getText().toString());
        ListView list = slot.findViewById(R.id.lv_tgw);
        // Row order matches the wheel order seen in bindAlimama.
        assertEquals(Arrays.asList("通用推广位", "微信群推广位"), rowTexts(list, R.id.tv_name));
        // the PID picked at authorisation is the checked row
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.rb_name)).isChecked());

        // The radio click alone stores index 0 and its PID; btn_sure only closes the screen
        // afterwards.
        list.getChildAt(0).findViewById(R.id.rb_name).performClick();
        assertEquals("mm_10001_20001_30001", Utils2.getData(app, "pid1", ""));
        assertEquals("0", Utils2.getData(app, "pidWhere", ""));
        click(slot.findViewById(R.id.btn_sure));
        assertTrue(slot.isFinishing());
    }

    @Test
    public void tuiGuangWeiWithoutAlimamaOffersNothing() throws Exception {
        MainActivity main = main(Session.PHONE);
        TuiGuangWeiActivity slot = build(TuiGuangWeiActivity.class, row(main, R.id.rl_tui_guang_wei));
        // With no authorised account the list has zero rows and the confirm button is gone, so
        // nothing can be picked.
        assertEquals("未登录阿里妈妈", ((TextView) slot.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(0, ((ListView) slot.findViewById(R.id.lv_tgw)).getAdapter().getCount());
        assertEquals(View.GONE, slot.findViewById(R.id.btn_sure).getVisibility());
    }

    // ---- J40 Alipay account and contacts ----

    @Test
    public void aliPayShowsAccountAndContacts() throws Exception {
        MainActivity main = main(Session.PHONE);
        // the main screen saves the agent's contacts at start
        assertTrue(Screens.idleUntil(() -> !Utils2.getData(app, "dataWx", "").isEmpty(), 10_000));
        // The account lines come from a request made by this screen, hence the poll on tv_phone.
        AliPayActivity pay = build(AliPayActivity.class, row(main, R.id.rl_zhifubao));
        assertTrue(Screens.idleUntil(() -> text(pay, R.id.tv_phone).equals("手机号:13800000001"), 10_000));
        assertEquals("您的支付宝账号：13800000001", text(pay, R.id.ll));
        assertEquals("QQ号:10001", text(pay, R.id.tv_qq));
        assertEquals("微信:wxm_001", text(pay, R.id.tv_wx));
    }

    @Test
    public void aliPayRenewsAnExpiredAgentToken() throws Exception {
        MainActivity main = main(Session.PHONE);
        String old = Utils2.getData(app, "tokenQuan", "");
        // Zeroing TIMEALLQUAN is what this test relies on to make AliPayActivity fetch a new
        // tokenQuan; the account line appearing shows the request after renewal succeeded.
        Utils2.saveData(app, "TIMEALLQUAN", "0");
        AliPayActivity pay = build(AliPayActivity.class, row(main, R.id.rl_zhifubao));
        assertTrue(Screens.idleUntil(() -> text(pay, R.id.ll).equals("您的支付宝账号：13800000001"), 10_000));
        assertNotEquals(old, Utils2.getData(app, "tokenQuan", ""));
    }

    // ---- J41 invite share ----

    @Test
    public void inviteRowSharesInviteLink() throws Exception {
        MainActivity main = main(Session.PHONE);
        // The code shown on the tab is the one embedded in the shared link below.
        assertEquals("WXM001", text(main, R.id.tv_code));
        Intent share = row(main, R.id.rl_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The link is the register address with the agent's code as its code parameter.
        assertEquals("http://share.standin.test/register?code=WXM001", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void agentWithoutInviteCodeHasNoInviteRow() throws Exception {
        // This second agent has no invite code, so the invite row is hidden instead of sharing an
        // empty code.
        MainActivity main = main("13800000002");
        assertEquals(View.GONE, main.findViewById(R.id.rl_share).getVisibility());
    }

    // ---- J42 event poster ----

    @Test
    public void eventRowSharesPoster() throws Exception {
        MainActivity main = main(Session.PHONE);
        // The chooser wraps the real send Intent in EXTRA_INTENT, which carries the poster.
        Intent send = shareEventPoster(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("双11狂欢节 全场红包", text(main, R.id.tv_11));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the poster is named after the agent's PID
        String name = Utils2.getData(app, "pidLogin", "") + ".jpg";
        // The stream Uri must end with haoquan/ and the PID file name, the same file read back
        // from external storage below.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("haoquan/" + name));
        // its QR code carries the event link shortened by weibo
        String qr = qrText(new File(Environment.getExternalStorageDirectory(), "haoquan/" + name));
        // The decoded text is the failure message, so a wrong link shows what was found.
        assertTrue(qr, qr.startsWith("http://t.cn/"));
    }

    /** With weibo's shortener down, the poster carries the suo.im short link and is still shared. */
    @Test
    public void eventPosterFallsBackToSuoWhenWeiboIsDown() throws Exception {
        // Refusing the weibo shorten path makes poster creation fall back to the other shortener.
        fresh.server.refuse("/2/short_url/shorten.json");
        shareEventPoster(main(Session.PHONE));
        String qr = qrText(new File(Environment.getExternalStorageDirectory(), "haoquan/" + Utils2.getData(app, "pidLogin", "") + ".jpg"));
        assertTrue(qr, qr.startsWith("http://suo.im/"));
    }

    /** Taps the event row once it shows and returns the share chooser it starts. */
    private static Intent shareEventPoster(MainActivity main) throws Exception {
        View event = main.findViewById(R.id.rl_double);
        // The event row stays hidden until its event data has loaded.
        assertTrue(Screens.idleUntil(() -> event.getVisibility() == View.VISIBLE, 10_000));
        click(event);
        // The poster is drawn and saved before the chooser starts, which is why this wait is
        // longer than the others.
        assertTrue(Screens.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 15_000));
        // peek above leaves the queue untouched; get here consumes the chooser so later checks do
        // not see it again.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    // ---- J43 share template and picture settings ----

    @Test
    public void templateRowEditsShareTemplate() throws Exception {
        MainActivity main = main(Session.PHONE);
        MuBanActivity muBan = build(MuBanActivity.class, row(main, R.id.rl_mo_ban));
        EditText template = muBan.findViewById(R.id.et_mo_ban);
        // A fresh install starts with the default template, whose first placeholder is
        // guid_content.
        assertTrue(template.getText().toString().startsWith("【推荐语】{guid_content}"));
        template.setText("{title} 券后{qhprice}元 {short_url}");
        click(muBan.findViewById(R.id.tv_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The template is stored as typed, placeholders included, under moban1.
        assertEquals("{title} 券后{qhprice}元 {short_url}", Utils2.getData(app, "moban1", ""));
        assertTrue(muBan.isFinishing());
    }

    @Test
    public void blankTemplateIsRefused() throws Exception {
        MainActivity main = main(Session.PHONE);
        // Read before opening so the refusal can be checked as leaving the stored template
        // unchanged.
        String saved = Utils2.getData(app, "moban1", "");
        MuBanActivity muBan = build(MuBanActivity.class, row(main, R.id.rl_mo_ban));
        ((EditText) muBan.findViewById(R.id.et_mo_ban)).setText("   ");
        click(muBan.findViewById(R.id.tv_save));
        assertEquals("模板不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, Utils2.getData(app, "moban1", ""));
        // A refused save keeps the screen open for another try.
        assertFalse(muBan.isFinishing());
    }

    @Test
    public void pictureRowChoosesTaoCodeForPosterQr() throws Exception {
        MainActivity main = main(Session.PHONE);
        PicActivity pic = build(PicActivity.class, row(main, R.id.rl_pic));
        // The link option is checked by default.
        assertTrue(((RadioButton) pic.findViewById(R.id.rb_lian)).isChecked());
        // Choosing the tao option stores "tao" under type_tao_lian at once, without a save button.
        pic.findViewById(R.id.rb_tao).performClick();
        assertEquals("tao", Utils2.getData(app, "type_tao_lian", ""));
        PicActivity again = build(PicActivity.class, row(main, R.id.rl_pic));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_tao)).isChecked());
    }

    // ---- J44 coupon search ----

    @Test
    public void couponSearchRowOpensAllQuan() throws Exception {
        MainActivity main = main(Session.PHONE);
        AllQuanActivity quan = build(AllQuanActivity.class, row(main, R.id.rl_get_quan));
        // The test only checks that the row starts AllQuanActivity and that it survives setup.
        assertFalse(quan.isFinishing());
    }

    // ---- helpers ----

    /** Logs the agent in, opens the main screen, forgets its permission request and shows the person centre tab. */
    private static MainActivity main(String phone) throws Exception {
        // Session.login returns the Intent that the login flow starts next, which is
        // MainActivity's launch Intent.
        Intent next = Session.login(phone, Session.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Setup can start other activities, such as a permission request; emptying the queue here
        // makes later getNextStartedActivity calls see only what a row tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drain
        }
        // Every row under test lives on the person centre tab, so it is shown before returning.
        click(main.findViewById(R.id.rb_person_center));
        return main;
    }

    /** Taps a row of the person centre and returns what it started. */
    private static Intent row(MainActivity main, int id) throws InterruptedException {
        click(main.findViewById(id));
        // Returns null if the tap started nothing; build would then fail on getComponent.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Opens the Alimama screen from the person centre, hands its WebView the cookies of a finished taobao
     * login, scrolls the PID wheel to the second general PID and confirms it.
     */
    private ALiLoginActivity bindAlimama(MainActivity main) throws Exception {
        ALiLoginActivity ali = build(ALiLoginActivity.class, row(main, R.id.rl_ali_number));
        WebView web = ali.findViewById(R.id.web_view);
        // Cookies are set for the URL the WebView last loaded, which is where the screen looks for
        // them once the page finishes.
        String url = shadowOf(web).getLastLoadedUrl();
        CookieManager.getInstance().setCookie(url, "_tb_token_=e35b3f1d");
        CookieManager.getInstance().setCookie(url, "cookie31=VT5L2FSpdA");
        CookieManager.getInstance().setCookie(url, "cookie32=6d9a0f6b");
        // Calling onPageFinished directly stands in for the login page finishing, so the screen
        // reads the cookies and requests the PID list.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        View sure = ali.findViewById(R.id.btn_sure);
        // Each poll also advances the main looper by 100 ms, so delayed posts run instead of
        // waiting forever.
        assertTrue(Screens.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return sure.getVisibility() == View.VISIBLE;
        }, 10_000));
        ViewGroup wheel = ali.findViewById(R.id.wv_1);
        // The wheel's first child holds the item rows, with an empty padding row at each end.
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        assertEquals(Arrays.asList("", "通用推广位", "微信群推广位", ""), rowTexts(rows, 0));

        // Scrolling by one row height moves the selection from the first entry to the second, for
        // example from the general slot to the group slot.
        wheel.scrollTo(0, rows.getChildAt(0).getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP ends the made-up gesture so the wheel settles on a row; the 200 ms idle
        // lets that settling run before confirming.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(sure);
        assertTrue(Screens.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ali.isFinishing();
        }, 10_000));
        return ali;
    }

    /**
     * Reads one text per attached child, so a ListView gives only rows that are laid out; textId 0
     * means each child is itself the TextView.
     */
    private static List<String> rowTexts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            texts.add(((TextView) (textId == 0 ? child : child.findViewById(textId))).getText().toString());
        }
        return texts;
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Fails at once if the row started a different screen than the test expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so views and their first
        // requests exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks and lets the main looper run (ButterKnife ignores clicks until its re-enable post has run). */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        // An always true condition with a zero timeout gives one pass of the main looper, enough
        // for ButterKnife's re-enable post.
        Screens.idleUntil(() -> true, 0);
    }

    /** Reads the QR code in the poster's bottom right corner. */
    private static String qrText(File jpeg) throws Exception {
        BufferedImage poster = ImageIO.read(jpeg);
        // Crops the 260 by 260 square at the bottom right; a 750 by 1334 poster gives an origin of
        // 490, 1074, and a poster smaller than 260 makes getSubimage throw.
        BufferedImage image = poster.getSubimage(poster.getWidth() - 260, poster.getHeight() - 260, 260, 260);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // PURE_BARCODE tells ZXing the image is the code alone, so it skips searching for it;
        // decode throws if no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * Returns the shown text of the TextView with this id, which must exist in the activity's
     * layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
