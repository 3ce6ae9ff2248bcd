/*
 * Displays one help article. The id from the launching intent is sent in a GET request, together
 * with a timestamp, nonce and signature from MD5.getVerifySignature, and the JSON reply is parsed
 * into a HelpInfoBean. On a "200" status the bean is posted through a Handler. The Handler sets
 * the title and loads the article's HTML body into a WebView configured for JavaScript and DOM
 * storage. Other statuses show the server's message in a toast, and the back icon finishes the
 * activity.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.help_info.HelpInfoBean;
import com.zalvemex.distribution.utils.MD5;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HelpInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;
    private HelpInfoBean helpInfoBean;
    /**
     * Created without an explicit Looper, so messages are handled on the thread that built the
     * activity. Message code 0 carries a HelpInfoBean; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    helpInfoBean = (HelpInfoBean) msg.obj;
                    tvTitle.setText(helpInfoBean.getData().getTitle());
                    Log.e("qwerqwer", helpInfoBean.getData().getContent());
                    // Loads the HTML string itself rather than a URL, with UTF-8 declared in the
                    // MIME type.
                    web.loadData(helpInfoBean.getData().getContent(), "text/html; charset=UTF-8", null);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_help_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The article id comes from the intent extra "id"; if it is absent, string concatenation
        // puts the text "null" into the request URL.
        String id = getIntent().getStringExtra("id");
        WebSettings webSettings = web.getSettings();
        webSettings.setDefaultTextEncodingName("UTF -8");
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        getInfo(id);
    }

    private void getInfo(final String id) {
        // Elements 0, 1 and 2 of the list returned for "1" are used as the timestamp, nonce and
        // signature query values.
        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://app-api.example/index.php?m=App&a=agentsNews&id=" + id + "&timestamp=" + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("qwerqwer", "http://app-api.example/index.php?m=App&a=agentsNews&id=" + id + "&timestamp=" + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
                Gson gson = new Gson();
                helpInfoBean = gson.fromJson(result, HelpInfoBean.class);
                // Only status "200" shows the article; any other status toasts the server's msg
                // text.
                if (helpInfoBean.getStatus().equals("200")) {
                    // The bean is handed to the Handler as message 0, and the Handler updates the
                    // views.
                    Message message = handler.obtainMessage(0, helpInfoBean);
                    handler.sendMessage(message);
                } else {
                    Toast.makeText(HelpInfoActivity.this, "" + helpInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Cancellation, errors and completion are ignored, so a failed load leaves the views
            // unchanged.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Bound to the back icon; closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
