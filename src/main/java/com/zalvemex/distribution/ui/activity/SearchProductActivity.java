/*
 * Simpler product search screen: it shows past queries from the same shared search.db SearchDB
 * table as a tag list and submits from a tag, the IME search key or iv_search. Every submit sets
 * temp and calls startResultPage, which inserts the query or bumps its count and then always opens
 * SearchResultActivity with temp as the "search" extra. historyList is the list behind tagAdapter
 * and is changed in place, followed by notifyDataChanged.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.dao.SearchDB;
import com.zalvemex.distribution.ui.adapter.TagHistoryAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchProductActivity extends BaseActivity {

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Built in initView on historyList, so it must be notified after each change to that list.
     */
    private TagHistoryAdapter tagAdapter;
    /**
     * Query for the next submit; each caller sets it right before startResultPage reads it.
     */
    private String temp;
    private List<SearchDB> searchDBList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();
    private SearchDB searchDB;
    private List<SearchDB> allSearchList;
    private DbManager db;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_product;
    }

    @Override
    protected void initData() {

    }

    /**
     * Same database name as the other search screen, so both screens show and change one shared
     * history.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("search.db")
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Opens the database before getHistoryData, which needs it to load the tags.
        db = x.getDb(daoConfig);
        getHistoryData();
        tagAdapter = new TagHistoryAdapter(historyList);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                temp = historyList.get(position);
                startResultPage();
                return true;
            }
        });

        // Unlike the other screen, empty input is passed on here, and startResultPage reports it
        // with a toast.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager m = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    temp = etSearch.getText().toString().trim();
                    startResultPage();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_clean_history, R.id.iv_search, R.id.iv_clear_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_edit:
                etSearch.setText("");
                break;
            // Deletes every stored query and empties the list in place so tagAdapter shows no
            // tags.
            case R.id.tv_clean_history:
                try {
                    db.delete(SearchDB.class);
                    if (historyList != null) {
                        historyList.removeAll(historyList);
                    }
                    tagAdapter.notifyDataChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_search:
                temp = etSearch.getText().toString().trim();
                startResultPage();
                break;
        }
    }

    /**
     * Appends all stored names to historyList in the reverse of findAll's order, without clearing
     * it first; a database error is printed and adds nothing.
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

    /**
     * Empty text only shows a toast. Otherwise a missing row is saved with count "1" and the tags
     * are reloaded, while an existing row's text count is raised, for example "2" to "3", without
     * reloading the tags.
     */
    private void startResultPage() {
        if (!temp.isEmpty()) {
            try {
                searchDBList = db.selector(SearchDB.class).where("search_content", "=", temp).findAll();
                if (searchDBList == null) {
                    searchDB = new SearchDB();
                    searchDB.setName(temp);
                    searchDB.setCount("1");
                    db.saveOrUpdate(searchDB);

                    // historyList must be cleared first because getHistoryData only appends.
                    historyList.removeAll(historyList);
                    getHistoryData();
                    tagAdapter.notifyDataChanged();
                } else if (searchDBList.size() == 0) {
                    searchDB = new SearchDB();
                    searchDB.setName(temp);
                    searchDB.setCount("1");
                    db.saveOrUpdate(searchDB);

                    historyList.removeAll(historyList);
                    getHistoryData();
                    tagAdapter.notifyDataChanged();
                } else if (searchDBList.size() > 0) {
                    int count = Integer.parseInt(searchDBList.get(0).getCount());
                    count++;
                    db.update(SearchDB.class, WhereBuilder.b("search_content", "=", temp), new KeyValue("search_count", count + ""));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            // The result screen opens even if a database error was caught above.
            Intent intent = new Intent(SearchProductActivity.this, SearchResultActivity.class);
            intent.putExtra("search", temp);
            startActivity(intent);

        } else {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show();
        }

    }

}
