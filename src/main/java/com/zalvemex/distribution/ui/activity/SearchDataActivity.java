/*
 * Search entry screen that lists past queries from the local search.db table and remote keyword
 * tags, offers live completions while typing, and on submit records the query and opens a result
 * screen. Each submit route (history tag, keyword tag, completion row, IME search key, the three
 * search buttons) writes the query into temp and then calls startResultPage, or calls
 * getTitleGoods directly when isTaoKouLing accepts the text. startResultPage reads temp as its
 * only input: a token goes through getTitleGoods, whose success replaces temp and calls
 * startResultPage again, while plain text inserts or bumps its SearchDB row and launches a result
 * activity chosen by chooseFlag. historyList, suggestList and stringArray back the three adapters
 * and are changed in place, each change followed by a notify call.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.SearchItemBean;
import com.zalvemex.distribution.bean.my_data.SuggestBean;
import com.zalvemex.distribution.bean.my_data.TklTitleBean;
import com.zalvemex.distribution.dao.SearchDB;
import com.zalvemex.distribution.ui.activity.search_result.SearchAllResultActivity;
import com.zalvemex.distribution.ui.activity.search_result.SearchResult2Activity;
import com.zalvemex.distribution.ui.adapter.SearchItemAdapter;
import com.zalvemex.distribution.ui.adapter.TagHistoryAdapter;
import com.zalvemex.distribution.ui.adapter.TagSuggestAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchDataActivity extends BaseActivity {

    @BindView(R.id.tfl_history)
    TagFlowLayout tflHistory;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tfl_suggest)
    TagFlowLayout tflSuggest;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.rv_suggest)
    RecyclerView rvSuggest;
    @BindView(R.id.iv_eye)
    ImageView ivEye;

    private TagHistoryAdapter tagHistoryAdapter;
    private TagSuggestAdapter tagSuggestAdapter;
    private Intent intent;
    /**
     * Query for the next submit; written by tag clicks, the text watcher, buttons and
     * getTitleGoods, and read by startResultPage, so it must be set before that call.
     */
    private String temp;
    private List<SearchDB> searchDBList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();
    private List<String> suggestList = new ArrayList<>();
    private SearchDB searchDB;
    private List<SearchDB> allSearchList;
    private DbManager db;
    private String type;
    /**
     * Chooses the result screen in startResultPage: 1 opens SearchAllResultActivity, any other
     * value (0 from initView, 2 from tv_search1) opens SearchResult2Activity. A button press
     * changes it for all later submits on this screen.
     */
    private int chooseFlag = 0;
    private SearchItemBean searchItemBean;
    private SearchItemAdapter mQuickAdapter;
    /**
     * True while the keyword tags are shown; iv_eye flips it together with the icon and
     * visibility.
     */
    private boolean eyeFlag = true;
    /**
     * Token cut out of the input by isTaoKouLing, such as "￥Xy12￥"; getTitleGoods is always called
     * with this value, not with temp.
     */
    private String searchTemp;
    private TklTitleBean mTklTitleBean;

    /**
     * Both search activities open "search.db" with this same setup, so they read and write one
     * shared SearchDB history table. WAL is switched on each time the database opens, and an
     * upgrade does nothing.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("search.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {

                @Override
                public void onDbOpened(DbManager dbt) {
                    // 开启WAL
                    dbt.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {

                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_data;
    }

    @Override
    protected void initData() {

    }

    /**
     * Completion rows shown in rvSuggest; this field keeps the same list object that was passed to
     * mQuickAdapter, which is why it is refilled rather than reassigned.
     */
    private List<String> stringArray = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that built the activity; searchItem posts each parsed completion response here as
     * what 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    searchItemBean = (SearchItemBean) msg.obj;
                    // Cleared and refilled so the list object passed to mQuickAdapter stays the
                    // one that holds the data.
                    stringArray.removeAll(stringArray);
                    // Each result entry is itself a list, and only its first element (the
                    // suggestion text) is kept; for two entries, stringArray ends with two
                    // strings.
                    for (int i = 0; i < searchItemBean.getResult().size(); i++) {
                        stringArray.add(searchItemBean.getResult().get(i).get(0));
                    }
                    mQuickAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceStat) {
        // Must run before getHistoryData and any click handler, since they all use db.
        db = x.getDb(daoConfig);
        intent = getIntent();
        type = intent.getStringExtra("type");
        temp = intent.getStringExtra("temp");
        // A "type" extra of "all" selects the all-results screen and shows ivChoose2; any other
        // value, or none, selects SearchResult2Activity and shows ivChoose.
        if ("all".equals(type)) {
            chooseFlag = 1;
            ivChoose.setVisibility(View.GONE);
            ivChoose2.setVisibility(View.VISIBLE);
        } else {
            chooseFlag = 0;
            ivChoose.setVisibility(View.VISIBLE);
            ivChoose2.setVisibility(View.GONE);
        }
        // The prefill happens before the text watcher is added below, so the initial text does not
        // start a completion request.
        if (!temp.isEmpty()) {
            etSearch.setText(temp);
        }
        // Fills historyList before the adapter is built on it, so the first layout already shows
        // the stored queries.
        getHistoryData();
        tagHistoryAdapter = new TagHistoryAdapter(historyList);
        tflHistory.setAdapter(tagHistoryAdapter);
        tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes historyList directly, so the tags must stay in the list's
                // current order.
                temp = historyList.get(position);
                startResultPage();
                return true;
            }
        });

        tagSuggestAdapter = new TagSuggestAdapter(suggestList);
        tflSuggest.setAdapter(tagSuggestAdapter);
        tflSuggest.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                temp = suggestList.get(position);
                startResultPage();
                return true;
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false and
                // keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input shows a toast and falls through to return
                    // false, so the event is not consumed.
                    if (!etSearch.getText().toString().trim().isEmpty()) {

                        InputMethodManager m = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        temp = etSearch.getText().toString().trim();
                        startResultPage();
                        return true;
                    } else {
                        Toast.makeText(SearchDataActivity.this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        getSuggestWord();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSuggest.setLayoutManager(linearLayoutManager);
        mQuickAdapter = new SearchItemAdapter(stringArray);
        rvSuggest.setAdapter(mQuickAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including deleting down to an empty box, sends a completion request
                // with the trimmed text and overwrites temp.
                temp = etSearch.getText().toString().trim();
                searchItem(temp);
                rvSuggest.setVisibility(View.VISIBLE);
                // The list is first made visible and then hidden again when the text is empty, so
                // an empty box never shows stale completions.
                if (temp.isEmpty()) {
                    rvSuggest.setVisibility(View.GONE);
                }
            }
        });
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's text becomes the query exactly as shown.
                temp = (String) adapter.getItem(position);
                startResultPage();
            }
        });

    }

    /**
     * Asks the remote suggestion service for completions of searchText and hands the parsed bean
     * to the handler. Errors and cancellation are ignored, so a failed request leaves the previous
     * completions on screen.
     */
    private void searchItem(String searchText) {
        RequestParams params = new RequestParams("https://suggest.taobao.com/sug?code=utf-8");
        params.addBodyParameter("q", searchText);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                searchItemBean = gson.fromJson(s, SearchItemBean.class);
                // A response without a result list sends no message, and the shown completions
                // stay unchanged.
                if (searchItemBean.getResult() != null) {
                    Message message = handler.obtainMessage(1, searchItemBean);
                    handler.sendMessage(message);

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Loads the keyword tags once from the keyword endpoint. Titles are appended to suggestList,
     * so a second call would duplicate them.
     */
    private void getSuggestWord() {
        RequestParams params = new RequestParams("http://api.shopdata.example/api/appapi/getKeyword?id=" + "1");
        x.http().get(params, new Callback.CommonCallback<String>() {
            private SuggestBean suggestBean;

            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                suggestBean = gson.fromJson(s, SuggestBean.class);

                // Only status 200 updates the tags; the adapter is notified even when the data
                // list is null, which leaves the tags unchanged.
                if (200 == suggestBean.getStatus()) {
                    if (suggestBean.getDatalist() != null) {
                        for (int i = 0; i < suggestBean.getDatalist().size(); i++) {
                            suggestList.add(suggestBean.getDatalist().get(i).getTitle());
                        }
                    }
                    tagSuggestAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Appends every stored query name to historyList in the reverse of the order findAll returns
     * it. The list is not cleared here, so callers that reload must clear it first, as
     * startResultPage does. A database error is printed and leaves the list as it was.
     */
    public void getHistoryData() {
        try {
            allSearchList = db.findAll(SearchDB.class);
            if (allSearchList != null) {
                for (int i = allSearchList.size() - 1; i >= 0; i--) {
                    historyList.add(allSearchList.get(i).getName());
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clean_history, R.id.tv_search, R.id.tv_search1, R.id.tv_search2, R.id.iv_eye, R.id.iv_choose, R.id.iv_choose2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Deletes every SearchDB row, then empties the shared list in place and notifies, so
            // the tag view shows nothing.
            case R.id.iv_clean_history:
                try {
                    db.delete(SearchDB.class);
                    if (historyList != null) {
                        historyList.removeAll(historyList);
                    }
                    tagHistoryAdapter.notifyDataChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_search:
                temp = etSearch.getText().toString().trim();
                startResultPage();
                break;
            // Sets chooseFlag to 2 before checking the text, so a later submit from this screen
            // also opens SearchResult2Activity.
            case R.id.tv_search1:
                temp = etSearch.getText().toString().trim();
                chooseFlag = 2;
                if (!temp.isEmpty()) {
                    // Token input skips startResultPage here and goes straight to getTitleGoods;
                    // otherwise startResultPage runs the same check again and finds no token.
                    if (isTaoKouLing(temp)) {
                        getTitleGoods(searchTemp);
                    } else {
                        startResultPage();
                    }
                } else {
                    Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_search2:
                // Same flow as tv_search1, but selects the all-results screen.
                chooseFlag = 1;
                temp = etSearch.getText().toString().trim();
                if (!temp.isEmpty()) {
                    if (isTaoKouLing(temp)) {
                        getTitleGoods(searchTemp);
                    } else {
                        startResultPage();
                    }
                } else {
                    Toast.makeText(this, "内容不能为空!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_eye:
                if (eyeFlag) {
                    ivEye.setImageResource(R.mipmap.eye_close);
                    tflSuggest.setVisibility(View.GONE);
                    eyeFlag = false;
                } else {
                    ivEye.setImageResource(R.mipmap.eye_open);
                    tflSuggest.setVisibility(View.VISIBLE);
                    eyeFlag = true;
                }
                break;
        }
    }

    /**
     * Submits temp. Empty text only shows a toast. A token detours through getTitleGoods without
     * touching history. Otherwise the query's row is inserted with count "1" or has its count
     * raised, and then the result screen for chooseFlag opens with temp as the "search" extra.
     */
    private void startResultPage() {
        if (!temp.isEmpty()) {
            if (isTaoKouLing(temp)) {
                getTitleGoods(searchTemp);
            } else {
                try {
                    // The selector may return null or an empty list when nothing matches; both
                    // cases are handled below in the same way.
                    searchDBList = db.selector(SearchDB.class).where("search_content", "=", temp).findAll();
                    if (searchDBList == null) {
                        searchDB = new SearchDB();
                        searchDB.setName(temp);
                        searchDB.setCount("1");
                        db.saveOrUpdate(searchDB);

                        // Clearing before getHistoryData is needed because that method only
                        // appends; without it every stored query would appear twice.
                        historyList.removeAll(historyList);
                        getHistoryData();
                        tagHistoryAdapter.notifyDataChanged();
                    } else if (searchDBList.size() == 0) {
                        searchDB = new SearchDB();
                        searchDB.setName(temp);
                        searchDB.setCount("1");
                        db.saveOrUpdate(searchDB);

                        historyList.removeAll(historyList);
                        getHistoryData();
                        tagHistoryAdapter.notifyDataChanged();
                    } else if (searchDBList.size() > 0) {
                        // The count is stored as text; for example "4" parses to 4, becomes 5 and
                        // is written back as "5". This branch leaves the history tags as they are.
                        int count = Integer.parseInt(searchDBList.get(0).getCount());
                        count++;
                        db.update(SearchDB.class, WhereBuilder.b("search_content", "=", temp), new KeyValue("search_count", count + ""));
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // The result screen opens even when a database error was caught above.
                Intent intent;
                if (chooseFlag == 1) {
                    intent = new Intent(SearchDataActivity.this, SearchAllResultActivity.class);
                } else {
                    intent = new Intent(SearchDataActivity.this, SearchResult2Activity.class);
                }
                intent.putExtra("search", temp);
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
        }

    }


    // 判断是否为淘口令, 是则把提取出的口令存入searchTemp
    public boolean isTaoKouLing(String tkl) {
        boolean Falg = false;
        // Input of two characters or fewer is rejected at once. Example: "abc￥Xy12￥def" splits on
        // ￥ into three parts, so tkl becomes "￥Xy12￥"; split drops trailing empty strings, so a
        // string that already ends with the symbol gives two parts, which is why length 2 is also
        // accepted.
        if (tkl.length() > 2) {
            String[] split1 = tkl.split("￥");
            if (split1.length == 3 || split1.length == 2) {
                tkl = "￥" + split1[1] + "￥";
            }
            String[] split2 = tkl.split("¥");
            if (split2.length == 3 || split2.length == 2) {
                tkl = "¥" + split2[1] + "¥";
            }
            // Each later split works on the result of the one before it, so whichever symbol is
            // found last decides the wrapper.
            String[] split3 = tkl.split("》");
            if (split3.length == 3 || split3.length == 2) {
                tkl = "》" + split3[1] + "》";
            }
            // After the rewrites, the first and last characters must be one of the three symbols
            // and everything between them letters or digits; for "￥Xy12￥" that is "￥", "￥" and
            // "Xy12", so the method returns true.
            String s = tkl.substring(0, 1);
            String s2 = tkl.substring(tkl.length() - 1, tkl.length());
            String s3 = tkl.substring(1, tkl.length() - 1);
            String p = "[￥¥》]";
            String p2 = "[a-zA-Z0-9]*";
            if (s.matches(p) && s2.matches(p) && s3.matches(p2)) {
                Falg = true;
                searchTemp = tkl;
            }
        }
        return Falg;
    }

    /**
     * Resolves a token into a title through the codeAnalysis endpoint and, on status 200, submits
     * that title as a normal search. Errors are only logged, and the user gets no message.
     */
    private void getTitleGoods(String code) {
        RequestParams params = new RequestParams("http://api.shopdata.example/api/appapi/codeAnalysis");
        params.addBodyParameter("code", code);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("adfafaaa", result);
                Gson gson = new Gson();
                mTklTitleBean = gson.fromJson(result, TklTitleBean.class);
                if (mTklTitleBean.getStatusCode() == 200) {
                    // The business name replaces whatever the user typed as the query.
                    temp = mTklTitleBean.getBussName();
                    // Keeps only the text between the first "(" and the next ")"; for example
                    // "Shoes (Red)" becomes "Red". indexOf returns -1 when there is no closing
                    // bracket, so the > 0 test skips the cut.
                    if (temp.contains("(") && temp.indexOf(")", temp.indexOf("(")) > 0) {
                        temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")", temp.indexOf("(")));
                    }
                    // The same cut for full-width brackets, applied after the ASCII one, so it
                    // narrows a result that the first step may already have shortened.
                    if (temp.contains("（") && temp.indexOf("）", temp.indexOf("（")) > 0) {
                        temp = temp.substring(temp.indexOf("（") + 1, temp.indexOf("）", temp.indexOf("（")));
                    }
                    // Calls back into startResultPage with the title in temp, where it is stored
                    // in history and opened like typed text.
                    startResultPage();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("adfafaaa", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
