/*
 * Shows the weekly ranking. The top three entries appear in a header above a RecyclerView and the
 * rest become RankAdapter rows. initView builds the list and header, then checks the stored issue
 * time and expiry to choose between FlashTokenThengetData, which saves a fresh token and then
 * loads, and a direct getData. getData always takes the token from storage, sends "type" as
 * "week", parses the reply into Ranking with Gson, and fills the header and adapter. A non-200
 * reply shows its status code instead.
 */
package com.zalvemex.distribution.ui.fragment.daily;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.Ranking;
import com.zalvemex.distribution.ui.adapter.RankAdapter;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeekFragment extends BaseFragment {

    /**
     * Must already be bound when initView runs, because the layout manager and adapter are set on
     * it there.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private LayoutInflater layoutInflater;
    /**
     * Held across initView calls on the same instance, so the header and its text views are
     * inflated only once.
     */
    private View headerView;

    /**
     * Slot text views for ranking indices 0 to 2, matching suffixes 1 to 3. They are set only when
     * the header is first inflated.
     */
    private TextView name1, name2, name3, phone1, phone2, phone3, money1, money2, money3;
    private LinearLayoutManager mlinearLayoutManager;
    private RankAdapter mQuickAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView(View convertView) {
        mlinearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mlinearLayoutManager);
        // No initial data, so only the header shows until getData adds rows.
        mQuickAdapter = new RankAdapter(null, getActivity());
        recycler.setAdapter(mQuickAdapter);

        layoutInflater = LayoutInflater.from(getActivity());
        if (headerView == null) {
            // Inflated with no parent; the adapter attaches it to the list.
            headerView = layoutInflater.inflate(R.layout.header_rank2, null);
            name1 = headerView.findViewById(R.id.name1);
            name2 = headerView.findViewById(R.id.name2);
            name3 = headerView.findViewById(R.id.name3);
            phone1 = headerView.findViewById(R.id.phone1);
            phone2 = headerView.findViewById(R.id.phone2);
            phone3 = headerView.findViewById(R.id.phone3);
            money1 = headerView.findViewById(R.id.money1);
            money2 = headerView.findViewById(R.id.money2);
            money3 = headerView.findViewById(R.id.money3);

        }
        // instanceof is false for a null parent, so this also covers the null case. A view already
        // attached elsewhere must be removed first, because adding a view that still has a parent
        // throws IllegalStateException.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        mQuickAdapter.addHeaderView(headerView);

        // Refresh the token first when the saved one has expired
        if ((Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0"))+800* Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")))< System.currentTimeMillis()) {
            // The test adds the saved issue time to 800 times the saved expiry and compares the
            // sum with now in milliseconds. For example, issue time 2,000,000 with expiry 100
            // gives 2,080,000. With nothing saved, both default to "0" and the refresh always
            // runs.
            FlashTokenThengetData();
        } else {
            // The saved token is still valid by the test above, so loading starts immediately.
            getData();
        }

    }

    /**
     * Posts the saved "username" as phone, plus the saved "password", to the access_token
     * endpoint, using "0" for any missing value. The reply arrives asynchronously, after initView
     * has returned.
     */
    private void FlashTokenThengetData() {
        String username = Utils2.getData(getActivity(), "username", "0");
        String password = Utils2.getData(getActivity(), "password", "0");
        RequestParams params = new RequestParams("https://api.rankhost.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // Nothing is saved and getData is not called unless the reply carries both data
                // and a token, so the ranking then stays empty.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    // Issue time and expiry are stored alongside the token because initView's next
                    // expiry test depends on both.
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    // The new token is saved before this call, and getData reads it back from
                    // "tokenQuan".
                    getData();
                }
            }

            // Errors, cancellation and completion are left unhandled, so the screen is unchanged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the ranking with the stored token, or an empty string if none is saved. The reply
     * updates the header and list only inside onSuccess.
     */
    public void getData() {
        RequestParams params = new RequestParams("https://api.rankhost.example/api/agents/members_rand");
        params.addBodyParameter("token", Utils2.getData(getActivity(), "tokenQuan", ""));
        // The only request field that differs from DailyFragment, which sends no type.
        params.addBodyParameter("type", "week");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("asdfasdf", result);
                Gson gson = new Gson();
                Ranking ranking = gson.fromJson(result, Ranking.class);
                // A status other than 200 leaves every view untouched.
                if (ranking.getStatus_code() == 200) {

                    // Always prints two decimals and at least one integer digit, so 12 becomes
                    // "12.00" and 0.456 becomes "0.46".
                    DecimalFormat df = new DecimalFormat("######0.00");

                    // Up to three entries go only to the header slots that have a matching index,
                    // and the adapter gets no rows. With one entry, only slot 1 changes; with
                    // none, nothing changes.
                    if (ranking.getData().size() <= 3) {

                        if (ranking.getData().size() >= 1) {
                            name1.setText(ranking.getData().get(0).getName());
                            phone1.setText(Utils2.phoneNoHide(ranking.getData().get(0).getPhone()));
                            money1.setText("￥" + df.format(Double.valueOf(ranking.getData().get(0).getEffect())));
                        }
                        if (ranking.getData().size() >= 2) {
                            name2.setText(ranking.getData().get(1).getName());
                            phone2.setText(Utils2.phoneNoHide(ranking.getData().get(1).getPhone()));
                            money2.setText("￥" + df.format(Double.valueOf(ranking.getData().get(1).getEffect())));
                        }

                        if (ranking.getData().size() >= 3) {
                            name3.setText(ranking.getData().get(2).getName());
                            phone3.setText(Utils2.phoneNoHide(ranking.getData().get(2).getPhone()));
                            money3.setText("￥" + df.format(Double.valueOf(ranking.getData().get(2).getEffect())));
                        }

                    } else {
                        // More than three entries, so indices 0, 1 and 2 all exist.
                        name1.setText(ranking.getData().get(0).getName());
                        phone1.setText(Utils2.phoneNoHide(ranking.getData().get(0).getPhone()));
                        money1.setText("￥" + df.format(Double.valueOf(ranking.getData().get(0).getEffect())));
                        name2.setText(ranking.getData().get(1).getName());
                        phone2.setText(Utils2.phoneNoHide(ranking.getData().get(1).getPhone()));
                        money2.setText("￥" + df.format(Double.valueOf(ranking.getData().get(1).getEffect())));
                        name3.setText(ranking.getData().get(2).getName());
                        phone3.setText(Utils2.phoneNoHide(ranking.getData().get(2).getPhone()));
                        money3.setText("￥" + df.format(Double.valueOf(ranking.getData().get(2).getEffect())));

                        // The top three are shown in the header; the rest go to the list
                        ranking.getData().remove(0);
                        // Removing index 0 three times drops the first three original entries,
                        // since each removal shifts the rest left. With six entries, the original
                        // fourth through sixth remain for the adapter.
                        ranking.getData().remove(0);
                        ranking.getData().remove(0);
                        mQuickAdapter.addData(ranking.getData());
                        // Only this branch adds rows and makes this call.
                        mQuickAdapter.loadMoreEnd();

                    }


                } else {
                    // The toast text is just the status code number.
                    Utils2.showToast(getActivity(), ranking.getStatus_code() + "", 1);
                }
            }

            // A failed or cancelled ranking request leaves the current header and list in place.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
