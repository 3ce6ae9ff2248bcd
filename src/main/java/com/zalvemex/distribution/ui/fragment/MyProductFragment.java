/*
 * Lists the goods rows stored in taobao.db, highest id first, and lets each row be promoted: its
 * filled-in share text goes to the clipboard and its saved poster picture is offered to other
 * apps. The row list is owned here and given by reference to MyProductAdapter, which gets this
 * fragment as its callback and so reaches click. getProducts refills that same list and notifies
 * the adapter whenever the fragment resumes or is shown again. initView must run before any
 * refresh, since it opens db and creates the adapter.
 */
package com.zalvemex.distribution.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.ui.activity.WeiXinActivity;
import com.zalvemex.distribution.ui.adapter.MyProductAdapter;
import com.zalvemex.distribution.utils.SendUtils;
import com.zalvemex.distribution.utils.Utils2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Tab 4 "商品库": the goods saved by the TransformLink screens (taobao.db / taobao_data). The tick
 * of a row (is_top) picks it for the WeChat robot, which tv_wei_xin opens; "立即推广" copies the
 * row's share text (template moban1) and shares its poster /sdcard/haoquan/<goods id>.jpg.
 */
public class MyProductFragment extends BaseFragment implements MyProductAdapter.Callback {
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Settings for taobao.db, read by x.getDb in initView. Every open turns on write-ahead
     * logging, and the upgrade listener is empty, so a version change leaves the tables as they
     * are.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("taobao.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
    private DbManager db;
    /**
     * Stays the same list object for the fragment's life because the adapter holds this reference;
     * getProducts must clear and refill it, never assign a new list.
     */
    private List<TaobaoDB> taobaoDBList = new ArrayList<>();
    private MyProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_product;
    }

    @Override
    protected void initView(View convertView) {
        db = x.getDb(daoConfig);
        adapter = new MyProductAdapter(getActivity(), taobaoDBList, this);
        // With an empty list the ListView hides itself and shows tv_empty instead.
        lvProduct.setEmptyView(tvEmpty);
        lvProduct.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so rows saved on other screens appear when the user comes back.
        getProducts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // MainActivity shows and hides the tabs, so goods saved meanwhile appear when the tab shows
        if (!hidden) {
            getProducts();
        }
    }

    //读取商品库
    private void getProducts() {
        // Cleared first, so a failed query leaves an empty list rather than stale or doubled rows.
        taobaoDBList.clear();
        try {
            // orderBy("id", true) sorts descending, putting the most recently saved row first. A
            // null result is treated as no rows.
            List<TaobaoDB> all = db.selector(TaobaoDB.class).orderBy("id", true).findAll();
            if (all != null) {
                taobaoDBList.addAll(all);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Notified even after a failure, so the rows and the empty view match the cleared list.
        adapter.notifyDataSetChanged();
    }

    //立即推广
    @Override
    public void click(View v) {
        // The clicked view must carry its row position as an Integer tag. That position indexes
        // taobaoDBList, so it must refer to the list the adapter is currently showing.
        int position = (Integer) v.getTag();
        TaobaoDB taobaoDB = taobaoDBList.get(position);
        // A row whose invalid flag is "yes" ends here with a toast, before anything is copied or
        // shared.
        if ("yes".equals(taobaoDB.getInvalid())) {
            Utils2.showToast(getActivity(), "商品已过期", Toast.LENGTH_SHORT);
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(getProductText(taobaoDB));
        Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_SHORT).show();
        // The poster is looked up at <external storage>/haoquan/<goods id>.jpg. Passing null
        // package and class makes shareFile open an app chooser.
        String shareImgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "haoquan" + File.separator + taobaoDB.getIdGoods() + ".jpg";
        SendUtils.shareFile(getActivity(), shareImgPath, null, null);
    }

    /**
     * Fills the template moban1 with the saved row as the 推广 screens fill it (the 推荐语 line is
     * dropped only for rows whose guid_content is "1"); the WeChat robot drops it for every row.
     */
    private String getProductText(TaobaoDB taobaoDB) {
        // Each placeholder is replaced only when the template contains it. The patterns escape the
        // braces with character classes, and Matcher.quoteReplacement keeps any $ or \ in the row
        // values literal.
        String temp = Utils2.getData(getActivity(), "moban1", "");
        if (temp.contains("{title}")) {
            temp = temp.replaceAll("[{]title[}]", Matcher.quoteReplacement(taobaoDB.getTitleName()));
        }
        if (temp.contains("{price}")) {
            temp = temp.replaceAll("[{]price[}]", Matcher.quoteReplacement(taobaoDB.getSalePrice()));
        }
        if (temp.contains("{qhprice}")) {
            // {qhprice} is the sale price minus the coupon value, with two decimals: sale "39.9"
            // and coupon "10" give "29.90". Both strings must parse as numbers.
            DecimalFormat df = new DecimalFormat("######0.00");
            double quanHou = Double.parseDouble(taobaoDB.getSalePrice()) - Double.parseDouble(taobaoDB.getQuanPrice());
            temp = temp.replaceAll("[{]qhprice[}]", "" + df.format(quanHou));
        }
        if (temp.contains("{cvalue}")) {
            temp = temp.replaceAll("[{]cvalue[}]", Matcher.quoteReplacement(taobaoDB.getQuanPrice()));
        }
        if (temp.contains("{short_url}")) {
            temp = temp.replaceAll("[{]short_url[}]", Matcher.quoteReplacement(taobaoDB.getErHeYi()));
        }
        if (temp.contains("{tkpwd}")) {
            temp = temp.replaceAll("[{]tkpwd[}]", Matcher.quoteReplacement(taobaoDB.getTaoKouLing()));
        }
        // {guid_content} takes the row's getQuanUrl2 value. The value "1" means there is no text,
        // so the 【推荐语】 label is removed and the placeholder goes together with its trailing
        // newline when it has one, leaving no empty line.
        if (temp.contains("{guid_content}")) {
            if ("1".equals(taobaoDB.getQuanUrl2())) {
                if (temp.contains("【推荐语】")) {
                    temp = temp.replaceAll("【推荐语】", "");
                }
                if (temp.contains("{guid_content}\n")) {
                    temp = temp.replaceAll("[{]guid_content[}]\n", "");
                } else {
                    temp = temp.replaceAll("[{]guid_content[}]", "");
                }
            } else {
                // Concatenating with "" turns a null value into the text "null" rather than
                // passing null to quoteReplacement.
                temp = temp.replaceAll("[{]guid_content[}]", Matcher.quoteReplacement("" + taobaoDB.getQuanUrl2()));
            }
        }
        if (temp.contains("{method}")) {
            temp = temp.replaceAll("[{]method[}]", "复制整条信息，打开手机淘宝领取优惠券即可查看下单！");
        }
        // The video link line is appended after the whole template whenever getHighRate is set and
        // not "0", even if the template never mentions it.
        if (taobaoDB.getHighRate() != null && !taobaoDB.getHighRate().equals("0")) {
            temp += "\n【视频链接】" + taobaoDB.getHighRate();
        }
        return temp;
    }

    @OnClick(R.id.tv_wei_xin)
    public void onClick() {
        // Starts WeiXinActivity with no extras; nothing about the ticked rows is passed along from
        // here.
        Intent intent = new Intent(getActivity(), WeiXinActivity.class);
        startActivity(intent);
    }
}
