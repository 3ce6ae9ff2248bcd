/*
 * Loads a list of help titles from a remote endpoint and shows them in a ListView whose rows open
 * a detail screen. initView calls getTitles, which builds a signed GET request and sends it
 * through xUtils. The success callback parses the JSON body with Gson into the shared
 * helpTitleBean field. A status of "200" posts message 0 to the handler, which builds a
 * HelpAdapter over the parsed data and wires row taps to HelpInfoActivity; any other status shows
 * the server's message as a toast.
 */
package com.zalvemex.distribution.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.help_title.DataBean;
import com.zalvemex.distribution.bean.help_title.HelpTitleBean;
import com.zalvemex.distribution.ui.activity.HelpInfoActivity;
import com.zalvemex.distribution.ui.adapter.HelpAdapter;
import com.zalvemex.distribution.utils.MD5;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.lv_help)
    ListView lvHelp;
    /**
     * Written in onSuccess and read in the handler. Message 0 is posted only after a successful
     * parse, so the handler always sees a filled bean.
     */
    private HelpTitleBean helpTitleBean;
    /**
     * Replaced by the response's data list in the handler. The click listener reads whatever list
     * this field holds at tap time.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private HelpAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initView(View view) {
        // initData is empty, so the request starts here, once each time initView runs.
        getTitles();
    }

    @Override
    protected void initData() {

    }

    private void getTitles() {
        // Items 0, 1 and 2 of the list from MD5.getVerifySignature("1") become the timestamp,
        // nonce and sign query values of the URL.
        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.agentshop.example/index.php?m=App&a=agentsNews&timestamp=" + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("qwerqwer", "http://api.agentshop.example/index.php?m=App&a=agentsNews&timestamp=" + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
                Log.e("banner", "" + result);
                Gson gson = new Gson();
                helpTitleBean = gson.fromJson(result, HelpTitleBean.class);
                // The status is compared as the string "200", not as a number.
                if (helpTitleBean.getStatus().equals("200")) {
                    // The view work is handed to the handler. It was built with the no-argument
                    // Handler constructor, so it runs on the looper of the thread that created the
                    // fragment.
                    handler.sendEmptyMessage(0);
                } else {
                    // Concatenating with "" shows a null msg as the text "null" instead of
                    // throwing.
                    Toast.makeText(getActivity(), "" + helpTitleBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Errors and cancellation show nothing, so the list keeps whatever it held before.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    // Fills the list on the main thread once the titles have loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dataList = helpTitleBean.getData();
                    adapter = new HelpAdapter(getActivity(), dataList);
                    lvHelp.setAdapter(adapter);
                    lvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), HelpInfoActivity.class);
                            // position indexes dataList directly because the adapter was built
                            // from that same list. The row's id is passed under the "id" extra.
                            intent.putExtra("id", dataList.get(position).getId());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };
}
