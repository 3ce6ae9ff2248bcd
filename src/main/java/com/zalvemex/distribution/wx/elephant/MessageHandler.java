/*
 * Handles WeChat messages pushed by WeixinAutoChat and sends automatic replies in group chats.
 * onReceiveMsg skips message ids it has already seen. When the CHECK setting is "true", it passes
 * text messages from listed group chats to replyMsg. A token wrapped in ￥, ¥ or 》 is decoded
 * through a code-analysis API, the product name is cut out, and a Weibo short link is sent back.
 * Other text that starts with a configured keyword gets a templated link reply. Friend-request
 * messages (type 37) are verified. isTaoKouLing stores the token in searchTemp, and replyMsg reads
 * that field straight after calling it.
 */
package com.zalvemex.distribution.wx.elephant;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zalvemex.distribution.bean.my_data.ShorUrl;
import com.zalvemex.distribution.bean.my_data.TklTitleBean;
import com.zalvemex.distribution.okhttp.URIEncoder;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.wx.WeixinAutoChat;
import com.zalvemex.distribution.wx.api.domain.Message;
import com.zalvemex.distribution.wx.utils.JSONUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MessageHandler implements WeixinAutoChat.WeixinCallback {
    /**
     * Message ids already handled. It is concurrent, so callbacks on different threads can check
     * and insert safely.
     */
    public Map<String, Message> receiveMessages = new ConcurrentHashMap<String, Message>();
    /**
     * Must be set before any message arrives, since replyMsg, getShortLink and onReceiveMsg all
     * dereference it.
     */
    public WeixinAutoChat chat;
    private LoginCallback loginCallback;
    private Context mContext;
    private List<String> friends;

    public MessageHandler(Context context) {
        mContext = context;
    }


    /**
     * Holds the normalised token from the last successful isTaoKouLing call, for example
     * "￥AbC123￥".
     */
    private String searchTemp;
    private void replyMsg(String from, String text) throws Exception {
        Log.e("asdfasdfqq111",text);
        String[] temp1 = text.split("<br/>");
        String temp = temp1[1];
        if (!TextUtils.isEmpty(text) && isTaoKouLing(text)) {
            getTaoKouLingTitle(searchTemp,from);
        }else {
            String[] tempAll = Utils2.getData(mContext, "AUTO1_ZI", "").split(" ");
            for (int i = 0; i < tempAll.length; i++) {
                if (!tempAll[i].isEmpty() && temp.startsWith(tempAll[i])) {
                    // split treats the keyword as a regex, and [1] is the text after it. With
                    // keyword "搜" and temp "搜shoes", the split gives ["", "shoes"], so "shoes" is
                    // URL-encoded and put after the AUTO_TITLE value. Each matching keyword sends
                    // its own reply, because the loop does not stop after a match.
                    String result = Utils2.getData(mContext, "AUTO2_TOU", "") + "\n" + Utils2.getData(mContext, "AUTO_TITLE", "") + URIEncoder.encode(temp.split(tempAll[i])[1], "utf-8") + "\n" + Utils2.getData(mContext, "AUTO2_TAIL", "");
                    chat.sendTextMsg(from, result);
                }
            }
        }
    }

    //淘口令标题返回
    private void getTaoKouLingTitle(String searchTemp, String toUsername) {
        RequestParams params = new RequestParams("http://newapi.tkjidi.com/api/appapi/codeAnalysis");
        params.addBodyParameter("code",searchTemp);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("adfafaaa",result);
                Gson gson = new Gson();
                TklTitleBean mTklTitleBean = gson.fromJson(result,TklTitleBean.class);
                // A non-200 status code, or a failed request, ends the flow silently apart from
                // logging.
                if (mTklTitleBean.getStatusCode() == 200) {
                    String temp = mTklTitleBean.getBussName();
                    // Keeps only the text between the first "(" and the next ")". For example,
                    // "店铺(Shoe Store)" becomes "Shoe Store".
                    if(temp.contains("(") && temp.indexOf(")", temp.indexOf("(")) > 0){
                        temp = temp.substring(temp.indexOf("(")+1, temp.indexOf(")", temp.indexOf("(")));
                    }
                    if(temp.contains("（") && temp.indexOf("）", temp.indexOf("（")) > 0){
                        temp = temp.substring(temp.indexOf("（")+1, temp.indexOf("）", temp.indexOf("（")));
                    }
                    getShortLink(temp,toUsername);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("adfafaaa",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void getShortLink(String temp,String toUserName) {
        String urlLong = Utils2.getData(mContext,"AUTO_TITLE","")+temp;
        RequestParams params =null;
        try {
            params = new RequestParams("https://api.weibo.com/2/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY&url_long="+ URLEncoder.encode(urlLong,"utf-8"));
            params.setConnectTimeout(5000);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ShorUrl mShorUrl = gson.fromJson(result,ShorUrl.class);
                // One long URL was submitted, so a reply is sent only when exactly one shortened
                // entry comes back with a non-empty short URL.
                if (mShorUrl.getUrls()!=null && mShorUrl.getUrls().size()==1 ){

                    if (!mShorUrl.getUrls().get(0).getUrl_short().isEmpty()){
                        // The reply is sent from a new thread, not from the HTTP callback. Errors
                        // there are only printed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    chat.sendTextMsg(toUserName,"已找到【"+temp+"】 请查看\n"+mShorUrl.getUrls().get(0).getUrl_short());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123",ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result123123",cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result123123","finish");
            }
        });
    }

    /**
     * 校验一段文字是否是口令
     */
    public boolean isTaoKouLing(String contents) {

        // Inputs of two characters or fewer are rejected at once. This check uses the original
        // text, not the normalised one.
        if (contents.length() > 2) {
            // Each delimiter in turn can cut the text down to the segment between its first two
            // occurrences. For example, "复制￥AbC123￥打开" splits into three parts and becomes
            // "￥AbC123￥". A later delimiter may cut the result again. Text with more than two
            // occurrences of a delimiter is left unchanged by that step.
            String[] strings1 = contents.split("￥");
            if (strings1.length == 3 || strings1.length == 2) {
                contents = "￥" + strings1[1] + "￥";
            }

            String[] strings2 = contents.split("¥");
            if (strings2.length == 3 || strings2.length == 2) {
                contents = "¥" + strings2[1] + "¥";
            }

            String[] strings3 = contents.split("》");
            if (strings3.length == 3 || strings3.length == 2) {
                contents = "》" + strings3[1] + "》";
            }


            // The result must start and end with one of ￥, ¥ or 》 and contain only ASCII letters
            // and digits between them. The two ends need not be the same character.
            String firstStr = contents.substring(0, 1);
            String endStr = contents.substring(contents.length() - 1, contents.length());
            String middleStr = contents.substring(1, contents.length() - 1);

            String start = "[￥¥》]";
            String middle = "[a-zA-Z0-9]*";


            if (firstStr.matches(start)
                    && endStr.matches(start) && middleStr.matches(middle)) {
                // 即符合条件
                searchTemp = contents;
                return true;

            }

        } else {
            return false;
        }
        return false;

    }

    @Override
    public void onLogin() {
        Log.e("MessageHandler", "onLogin");
    }

    @Override
    public void onLogining(String qr) {
    }

    @Override
    public void onReceiveMsg(List<Message> messages) {
        for (final Message msg : messages) {
            Log.e("MessageHandler", JSONUtil.dump(msg));
            {
                // A repeated MsgId is skipped, so each message is handled at most once.
                if (receiveMessages.containsKey(msg.MsgId)) {
                    Log.e("MessageHandler", msg.MsgId);
                    continue;
                }
                try {

                    if (msg.MsgType == 1) {
                        if (Utils2.getData(mContext, "CHECK", "").equals("true")) {
                            String sss = Utils2.getData(mContext, "AUTO", "");
                            Log.e("WeiXinAutoChat", sss + "<==");
                            // The friend list is rebuilt from the AUTO setting on every text
                            // message. The setting holds nicknames separated by semicolons, and
                            // each is mapped to its contact's UserName.
                            friends = new ArrayList<String>();
                            if (!sss.equals("")) {
                                String[] tem = sss.split("[;]");
                                for (int i = 0; i < tem.length; i++) {
                                    friends.add(chat.getContactsByNickName(tem[i]).UserName);
                                    Log.e("WeiXinAutoChat", chat.getContactsByNickName(tem[i]).UserName + "<==");

                                }
                            }
                            for (String s2 : friends) {
                                Log.e("WeiXinAutoChat2", s2);
                            }
                            for (int i = 0; i < friends.size(); i++) {
                                // Only senders whose UserName contains "@@" qualify, and only when
                                // they equal one of the listed UserNames.
                                if (msg.FromUserName.contains("@@")) {
                                    if (msg.FromUserName.equals(friends.get(i))) {
                                        Log.e("WeiXinAutoChat2222", msg.FromUserName);
                                        replyMsg(msg.FromUserName, msg.Content.trim());
                                    }
                                }
                            }
                        }
                    }
                    if (msg.MsgType == 37) {//添加好友

                        // Accepts the request using the RecommendInfo user name and ticket carried
                        // by the message.
                        chat.verifyUser(msg.RecommendInfo.UserName, msg.RecommendInfo.Ticket);
                    }
                } catch (Exception e) {
                    Log.e("MessageHandler", e.toString());
                }
                receiveMessages.put(msg.MsgId, msg);
            }

        }

    }

    public interface LoginCallback {
        void onLogining(String qr);
    }


    private String chatRoomUserName;
}
