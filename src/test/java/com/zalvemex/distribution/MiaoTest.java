/*
 * Covers the miaomiao feed, article, author and search screens. Most activities are built directly
 * from the Intents the app would start, and each test waits for the server's answers with
 * Screens.idleUntil. Only the feed is reached through a logged-in main screen. Readings go through
 * the adapters' data for lists and through view texts and bitmaps for single fields. render()
 * advances the clock and draws frames so that animations such as the card scale and the drawer
 * slide take effect. click() idles the looper after each tap so ButterKnife accepts the next one.
 */
package com.zalvemex.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.MainActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo.MiaoMiaoShuoActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_author.MiaoShuoAuthorActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result.MiaoShuoSearchArticleResultActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result.MiaoShuoSearchResultActivity;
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
 * Miaomiao (喵喵说): J33 feed from the home header, J34 article (like, share poster, related
 * articles, goods drawer, author link), J35 author page, J36 search and its "more" list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MiaoTest {

    /**
     * A fresh app and server for each test.
     */
    @Rule
    public final FreshApp fresh = new FreshApp();



    // ---- J33 feed ----

    @Test
    public void feedShowsTodayTabAndCardCouponOpensPromotion() throws Exception {
        // openFeed has already waited for seven articles and seven cards.
        MiaoMiaoShuoActivity feed = openFeed();
        String texts = Screens.save(feed, "miao_feed");
        // Screens.save returns the screen's texts, in which the four tabs appear in order, one per
        // line.
        assertTrue(texts, texts.contains("今日推荐\n穿搭\n美妆\n好物"));
        // every category's articles once each, the newest first
        assertEquals(Arrays.asList("通勤降噪耳机横评", "办公室零食清单", "黄皮也能驾驭的口红色号", "平价牛仔裤怎么挑",
                "通勤双肩包怎么选", "熬夜急救面膜实测", "夏天这样穿清爽又显瘦"), articleTitles(feed, R.id.rv_list));
        assertEquals(7, cards(feed).getAdapter().getCount());

        View card = card(feed, "夏季新款雪纺连衣裙女中长款");
        // the card in front is drawn larger than the one beside it
        render(feed, 100);
        assertEquals(1.1f, card.findViewById(R.id.cardView).getScaleX(), 0.01f);
        assertEquals(1.0f, card(feed, "高腰阔腿牛仔裤女显瘦").findViewById(R.id.cardView).getScaleX(), 0.01f);
        // The card shows the coupon as "50", while the data handed on carries "50.00" and the
        // price after coupon as "79.00".
        assertEquals("50", ((TextView) card.findViewById(R.id.tv_coupon)).getText().toString());
        // The coupon button on the card starts TransformLink2Activity with the goods as the
        // serializable "data" extra.
        card.findViewById(R.id.tv_get_coupon).performClick();
        Intent promote = shadowOf(feed).getNextStartedActivity();
        assertEquals(TransformLink2Activity.class.getName(), promote.getComponent().getClassName());
        DataBean data = (DataBean) promote.getSerializableExtra("data");
        assertEquals("560000000001", data.getGoodsId());
        assertEquals("50.00", data.getYouhuiquanPrice());
        assertEquals("79.00", data.getPriceJuanhou());

        // Row 1 is the first article, the newest one, since the header is row 0. It opens with
        // articleId 6 and categoryId 3.
        clickRow(feed.findViewById(R.id.rv_list), 1);
        Intent article = shadowOf(feed).getNextStartedActivity();
        assertEquals(MiaoShuoArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("6", article.getStringExtra("articleId"));
        assertEquals("3", article.getStringExtra("categoryId"));
    }

    @Test
    public void feedTabReplacesArticlesAndCardsWithThatCategory() throws Exception {
        MiaoMiaoShuoActivity feed = openFeed();
        RecyclerView tabs = feed.findViewById(R.id.rv_tab);
        View tab = null;
        // Finds the tab whose tv_title reads 穿搭 among the tab list's attached children.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("穿搭".equals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) {
                tab = tabs.getChildAt(i);
            }
        }
        tab.performClick();
        // The category replaces both lists: 2 cards and its 3 articles, still newest first.
        assertTrue(Screens.idleUntil(() -> cards(feed).getAdapter().getCount() == 2
                && articleTitles(feed, R.id.rv_list).size() == 3, 10_000));
        assertEquals(Arrays.asList("平价牛仔裤怎么挑", "通勤双肩包怎么选", "夏天这样穿清爽又显瘦"),
                articleTitles(feed, R.id.rv_list));
        assertNotNull(card(feed, "高腰阔腿牛仔裤女显瘦"));
    }

    // ---- J34 article ----

    @Test
    public void articleLikeTogglesOnServerAndIcon() throws Exception {
        // Liking needs a logged-in reader, so the test logs in before building the article.
        Session.login(Session.PHONE, Session.PASSWORD);
        MiaoShuoArticleActivity article = openArticle("1", "1");
        TextView likes = article.findViewById(R.id.tv_like_count);
        ImageView like = article.findViewById(R.id.iv_like);
        assertEquals("821", ((TextView) article.findViewById(R.id.tv_read_count)).getText().toString());
        assertEquals("36", likes.getText().toString());
        assertTrue(shows(like, R.mipmap.ulike_hui));

        // Each tap flips the like on the server. The count goes 36 → 37 and back to 36, and the
        // icon switches between ulike_hui and like_hui.
        click(like);
        assertTrue(Screens.idleUntil(() -> "37".equals(likes.getText().toString()), 10_000));
        assertEquals("点赞成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(like, R.mipmap.like_hui));
        assertTrue(shows(article.findViewById(R.id.iv_like_ico), R.mipmap.like_ico));

        click(like);
        assertTrue(Screens.idleUntil(() -> "36".equals(likes.getText().toString()), 10_000));
        assertEquals("取消点赞!", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(like, R.mipmap.ulike_hui));
        // the server keeps the reader's like: opening the article again shows it unliked
        MiaoShuoArticleActivity again = openArticle("1", "1");
        assertEquals("36", ((TextView) again.findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void articleSharePosterCarriesArticleLink() throws Exception {
        // The poster's link starts with urlWeChart, which the main screen fetches, so the test
        // waits until it is saved.
        main();
        // the main screen fetches the share site's address at start
        assertTrue(Screens.idleUntil(() -> !Utils2.getData(RuntimeEnvironment.getApplication(), "urlWeChart", "")
                .isEmpty(), 10_000));
        MiaoShuoArticleActivity article = openArticle("3", "2");
        click(article.findViewById(R.id.iv_share));
        // Building the poster takes time, so the test waits for the chooser before taking it.
        assertTrue(Screens.idleUntil(() -> shadowOf(article).peekNextStartedActivity() != null, 15_000));
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is a chooser wrapping an ACTION_SEND whose stream points at
        // haoquan/share_article.jpg.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.toString().endsWith("haoquan/share_article.jpg"));

        File poster = new File(Environment.getExternalStorageDirectory(), "haoquan/share_article.jpg");
        // The QR code must hold urlWeChart plus the article path with article_id=3, and the userId
        // as flag, "0" when none is saved.
        String link = Utils2.getData(article, "urlWeChart", "") + "cms/mms_articles_info?article_id=3"
                + "&platform=android&resource=haoquan&flag=" + Utils2.getData(article, "userId", "0");
        assertEquals(link, qrText(poster));
    }

    @Test
    public void articleShowsRelatedArticlesGoodsDrawerAndAuthorLink() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        MiaoShuoArticleActivity article = openArticle("1", "1");
        // the same category without the article itself
        assertTrue(Screens.idleUntil(() -> articleTitles(article, R.id.rv_list).size() == 2, 10_000));
        assertEquals(Arrays.asList("平价牛仔裤怎么挑", "通勤双肩包怎么选"), articleTitles(article, R.id.rv_list));

        TextView goods = article.findViewById(R.id.tv_article_product);
        assertEquals("提到的宝贝2", goods.getText().toString());
        // The drawer slides only while frames are drawn, so render runs 500 ms, 25 frames, before
        // isDrawerOpen is checked.
        click(goods);
        render(article, 500);
        assertTrue(((DrawerLayout) article.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        RecyclerView products = article.findViewById(R.id.rv_article_product);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size());
        View row = products.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("夏季新款雪纺连衣裙女中长款", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        // A goods row's tuiguang button starts TransformLink2Activity with that goods.
        row.findViewById(R.id.tuiguang).performClick();
        Intent promote = shadowOf(article).getNextStartedActivity();
        assertEquals(TransformLink2Activity.class.getName(), promote.getComponent().getClassName());
        assertEquals("560000000001", ((DataBean) promote.getSerializableExtra("data")).getGoodsId());

        // tv_see_more opens the author page with the article's authorId, 5.
        article.findViewById(R.id.tv_see_more).performClick();
        Intent author = shadowOf(article).getNextStartedActivity();
        assertEquals(MiaoShuoAuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("5", author.getStringExtra("authorId"));
    }

    @Test
    public void missingArticleShowsNotFoundPanel() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        // Article 99 does not exist: the not-found panel shows and the share button is hidden.
        MiaoShuoArticleActivity article = build(MiaoShuoArticleActivity.class, articleIntent("99", "1"));
        View panel = article.findViewById(R.id.ll_article404);
        assertTrue(Screens.idleUntil(() -> panel.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.GONE, article.findViewById(R.id.iv_share).getVisibility());
    }

    // ---- J35 author ----

    @Test
    public void authorPageShowsTotalsAndOwnArticles() throws Exception {
        Session.login(Session.PHONE, Session.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiaoShuoAuthorActivity.class);
        intent.putExtra("authorId", "5");
        MiaoShuoAuthorActivity author = build(MiaoShuoAuthorActivity.class, intent);
        // Waits for the four articles and the author's name together, since they arrive as
        // separate answers.
        assertTrue(Screens.idleUntil(() -> articleTitles(author, R.id.rv_list).size() == 4
                && "穿搭小喵".equals(text(author, R.id.tv_author)), 10_000));
        assertEquals("每天一套平价穿搭", text(author, R.id.tv_author_introduce));
        // likes of the author's four articles; views = the author's own 1520 plus the articles' reads
        assertEquals("93", text(author, R.id.tv_like_count));
        // 3590 minus the author's own 1520 means the four articles' reads add up to 2070.
        assertEquals("3590", text(author, R.id.tv_read_count));
        assertEquals(Arrays.asList("黄皮也能驾驭的口红色号", "平价牛仔裤怎么挑", "通勤双肩包怎么选", "夏天这样穿清爽又显瘦"),
                articleTitles(author, R.id.rv_list));
    }

    // ---- J36 search ----

    @Test
    public void searchFromFeedShowsMatchingArticleAndGoods() throws Exception {
        MiaoShuoSearchResultActivity result = searchFromFeed("耳机");
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) result.findViewById(R.id.rv_list)).getAdapter();
        // the goods and the articles are two answers, in any order
        assertTrue(Screens.idleUntil(() -> goods.getData().size() > 0
                && "相关攻略(1)".equals(text(result, R.id.tv_article_count)), 10_000));
        assertEquals("相关商品", text(result, R.id.tv_product_count));
        assertEquals(Arrays.asList("通勤降噪耳机横评"), articleTitles(result, R.id.rv_article_list));
        // One match fits the preview, so the "more" row stays hidden.
        assertEquals(View.GONE, result.findViewById(R.id.ll_more).getVisibility());
        assertEquals(1, goods.getData().size());
        // The only goods sits at adapter position 1, since the list's header is at 0. Its logo
        // opens TransformLink5Activity.
        View row = ((RecyclerView) result.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.iv_logo).performClick();
        Intent promote = shadowOf(result).getNextStartedActivity();
        assertEquals(TransformLink5Activity.class.getName(), promote.getComponent().getClassName());
    }

    @Test
    public void searchMoreListsAllArticlesOfTheKeyword() throws Exception {
        MiaoShuoSearchResultActivity result = searchFromFeed("通勤");
        // Three articles match 通勤, but the preview lists only two and shows the "more" row. The
        // full list then shows all three.
        assertTrue(Screens.idleUntil(() -> "相关攻略(3)".equals(text(result, R.id.tv_article_count)), 10_000));
        assertEquals(2, articleTitles(result, R.id.rv_article_list).size());
        View more = result.findViewById(R.id.ll_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        MiaoShuoSearchArticleResultActivity all = build(MiaoShuoSearchArticleResultActivity.class,
                shadowOf(result).getNextStartedActivity());
        assertTrue(Screens.idleUntil(() -> articleTitles(all, R.id.rv_list).size() == 3, 10_000));
        assertEquals(Arrays.asList("通勤降噪耳机横评", "通勤双肩包怎么选", "夏天这样穿清爽又显瘦"),
                articleTitles(all, R.id.rv_list));
    }

    @Test
    public void searchWithoutMatchFallsBackToRecommendations() throws Exception {
        // 键盘 matches nothing, so the preview shows two recommended articles under 相关推荐 and the
        // goods header reads 相关商品(0).
        MiaoShuoSearchResultActivity result = searchFromFeed("键盘");
        // the keyword search finds nothing, so the two most read articles are asked for
        assertTrue(Screens.idleUntil(() -> articleTitles(result, R.id.rv_article_list).size() == 2
                && "相关商品(0)".equals(text(result, R.id.tv_product_count)), 10_000));
        assertEquals("相关推荐", text(result, R.id.tv_article_count));
        assertEquals(Arrays.asList("熬夜急救面膜实测", "夏天这样穿清爽又显瘦"), articleTitles(result, R.id.rv_article_list));
        click(result.findViewById(R.id.ll_more));
        Intent next = shadowOf(result).getNextStartedActivity();
        // The "more" list is asked with sort "1" and lists all seven articles, the most read
        // first.
        assertEquals("1", next.getStringExtra("sort"));
        MiaoShuoSearchArticleResultActivity all = build(MiaoShuoSearchArticleResultActivity.class, next);
        assertTrue(Screens.idleUntil(() -> articleTitles(all, R.id.rv_list).size() == 7, 10_000));
        // the most read first
        assertEquals("熬夜急救面膜实测", articleTitles(all, R.id.rv_list).get(0));
    }

    @Test
    public void emptySearchOpensNothing() throws Exception {
        MiaoMiaoShuoActivity feed = openFeed();
        // An empty field only shows the toast and starts no screen.
        click(feed.findViewById(R.id.iv_search));
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feed).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Logs in, and taps the miaomiao picture in the home tab's header. */
    private MiaoMiaoShuoActivity openFeed() throws Exception {
        MainActivity main = main();
        // The header picture exists only once the home tab has built its header, so the test waits
        // for it before tapping.
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.iv_jhs) != null, 15_000));
        main.findViewById(R.id.iv_jhs).performClick();
        MiaoMiaoShuoActivity feed = build(MiaoMiaoShuoActivity.class, shadowOf(main).getNextStartedActivity());
        // The feed is ready only when both the article list and the card pager hold all seven
        // entries. The pager's adapter may still be null at first.
        assertTrue(Screens.idleUntil(() -> articleTitles(feed, R.id.rv_list).size() == 7
                && cards(feed).getAdapter() != null && cards(feed).getAdapter().getCount() == 7, 15_000));
        return feed;
    }

    private MiaoShuoSearchResultActivity searchFromFeed(String keyword) throws Exception {
        MiaoMiaoShuoActivity feed = openFeed();
        ((EditText) feed.findViewById(R.id.et_search)).setText(keyword);
        // the user typed into the field, so it has the focus (Robolectric keeps the activity's focus apart)
        shadowOf(feed).setCurrentFocus(feed.findViewById(R.id.et_search));
        click(feed.findViewById(R.id.iv_search));
        Intent intent = shadowOf(feed).getNextStartedActivity();
        // The typed keyword must reach the result screen as the "search" extra.
        assertEquals(keyword, intent.getStringExtra("search"));
        return build(MiaoShuoSearchResultActivity.class, intent);
    }

    private MiaoShuoArticleActivity openArticle(String id, String categoryId) throws Exception {
        MiaoShuoArticleActivity article = build(MiaoShuoArticleActivity.class, articleIntent(id, categoryId));
        // The article is loaded once its title and like count are both filled.
        assertTrue(Screens.idleUntil(() -> text(article, R.id.tv_article_title).length() > 0
                && text(article, R.id.tv_like_count).length() > 0, 10_000));
        return article;
    }

    /** The Intent the feed builds for a tapped article. */
    private static Intent articleIntent(String id, String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiaoShuoArticleActivity.class);
        intent.putExtra("articleId", id);
        intent.putExtra("categoryId", categoryId);
        return intent;
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        // Checks that the Intent names cls, then builds the activity through create, start and
        // resume.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ViewPager cards(Activity feed) {
        return feed.findViewById(R.id.viewPager);
    }

    /**
     * Only pages the pager has attached are searched, so the card must be near the current one.
     * Throws when no such card is attached.
     */
    private static View card(Activity feed, String title) {
        ViewPager pager = cards(feed);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no card " + title);
    }

    private static List<String> articleTitles(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        // Every list read here is bound to the miao_shuo_article_list DataBean.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean) row).getTitle());
        }
        return titles;
    }

    /** Taps the list row at this data position (the header is row 0). */
    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        Screens.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2_000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(ImageView view, int resId) {
        // Compares pixels with Bitmap.sameAs, so a separately loaded drawable of the same resource
        // still matches.
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) view.getResources().getDrawable(resId)).getBitmap());
    }

    /** Lets the clock run for so long, drawing a frame every 20 ms (the drawer slides as it is drawn). */
    private static void render(Activity activity, int ms) {
        // 720×1280 is the 360dp×640dp screen of the xhdpi qualifier at 2 px per dp. For ms = 100
        // the loop draws 5 frames.
        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        for (int t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    /** Clicks and lets the main looper run (ButterKnife ignores clicks until its re-enable post has run). */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        // An always-true condition with a zero timeout, used only to let the main looper run its
        // pending posts.
        Screens.idleUntil(() -> true, 0);
    }

    /** Logs in, opens the main screen and forgets what it started (its permission request). */
    private static MainActivity main() throws Exception {
        MainActivity main = Session.main().get();
        // Each call removes one started Intent, so the loop drains them all, the permission
        // request included.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drain
        }
        return main;
    }

    /** Reads the QR code in the poster's bottom right corner. */
    private static String qrText(File jpeg) throws Exception {
        BufferedImage poster = ImageIO.read(jpeg);
        // Crops the 260×260 square in the poster's bottom-right corner and hands its ARGB pixels
        // to ZXing's QR reader. The PURE_BARCODE hint reads the crop as a bare code without
        // searching for one.
        BufferedImage image = poster.getSubimage(poster.getWidth() - 260, poster.getHeight() - 260, 260, 260);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
