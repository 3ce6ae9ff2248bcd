/*
 * Runs as a foreground service that is driven by start intents and posts timed product messages to
 * chat groups. An intent carrying "uuid" without "id" creates the message handler and chat client
 * and logs in. Intents with an "id" act as commands: "aa" resolves group nicknames, loads
 * top-marked products from the local database and schedules a repeating send task. "bb" cancels
 * that task, "dd" stops the service and "ee" republishes the log. onCreate must supply the
 * database and Timer before commands arrive. The send task reads and advances the shared list,
 * counters and log on the Timer thread, and progress reaches listeners through EventBus events.
 */
package com.zalvemex.distribution.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.zalvemex.distribution.FirstEvent;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.wx.WeixinAutoChat;
import com.zalvemex.distribution.wx.elephant.MessageHandler;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class WeiXin3Service extends Service{

    /**
     * Holds the UserName of each resolved group; the first entry is also passed on its own to
     * sendImgMsg.
     */
    private List<String> friends; //要发送的群
    private MessageHandler handler;//发送消息
    private WeixinAutoChat chat;
    private DbManager db;
    /**
     * The single Timer is created in onCreate and cancelled in onDestroy; timer is the current
     * send task, which each "aa" replaces.
     */
    private Timer time;
    private TimerTask timer;
    /**
     * Opens "taobao.db" and turns on write-ahead logging whenever the database is opened; the
     * upgrade listener is empty.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig().setDbName("taobao.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {
        @Override
        public void onDbOpened(DbManager db) {
            db.getDatabase().enableWriteAheadLogging();
        }
    }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
        @Override
        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {}
    });
    /**
     * 发送日志
     */
    private StringBuffer sb = new StringBuffer();

    private List<TaobaoDB> taoBaoList; //这个list用来存取数据
    private String shareImgPath; //商品图片地址

    /**
     * positon indexes the next item in taoBaoList and is advanced by the send task; the task ends
     * once it reaches total.
     */
    private int total,positon; //发送的总条数和已发送条数
    private String clock;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The system may restart the service with a null intent; nothing is done in that case.
        if (intent == null) return;

        // Each login intent replaces handler and chat with new instances; the handler gets a
        // back-reference to the chat client.
        if (intent.getStringExtra("uuid")!=null&&intent.getStringExtra("id")==null){
            handler = new MessageHandler(this);
            chat = new WeixinAutoChat(this, handler);
            handler.chat = chat;
            try {
                chat.login(intent.getStringExtra("uuid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent.getStringExtra("id")!=null){
            switch (intent.getStringExtra("id")){
                case "aa":
                    //定时器
                    if (timer!=null){
                        timer.cancel();
                        timer = null;
                    }
                    friends = new ArrayList<>();
                    //朋友初始化完毕以后才开始定时发送
                    if (chat != null&&chat.getContacts()!=null&&chat.getContacts().size()>0&&timer==null) {
                        String sss = Utils2.getData(this, "AUTO", "");
                        String[] tem;
                        if (!sss.equals("")) {
                            // The "AUTO" setting lists group nicknames separated by ';'. For
                            // example, "A;B" gives two lookups, and each name that does not match
                            // shows a toast and is skipped.
                            tem = sss.split("[;]");
                            for (int i = 0; i < tem.length; i++) {
                                if (chat.getChatRoomByNickName(tem[i]) != null) {
                                    friends.add(chat.getChatRoomByNickName(tem[i]).UserName.toString());
                                } else Utils2.showToast(this, "信息无法匹配", Toast.LENGTH_LONG);
                            }
                        }

                        if (friends.size()!=0){
                            //查询置顶商品
                            try {
                                // Only rows whose is_top column equals "yes" are sent, in the
                                // order the query returns them.
                                taoBaoList = db.selector(TaobaoDB.class).where("is_top", "=", "yes").findAll();
                                positon = 0;
                                total = taoBaoList.size();
                                timer = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // After the last item this cancels only this task; the
                                        // shared Timer stays usable. An empty list also ends here
                                        // on the first run.
                                        if (total==positon){
                                            cancel();
                                        }else{
                                            if (taoBaoList.size() != 0) {
                                                 // The image is expected under a "haoquan" folder on
                                                 // external storage, named by goods id; for id 42 the
                                                 // path ends in haoquan/42.jpg.
                                                 shareImgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "haoquan" + File.separator + taoBaoList.get(positon).getIdGoods() + ".jpg";// 图片路径
                                                try {
                                                    String temp = "正在发送第" + (positon+1) + "件商品" + taoBaoList.get(positon).getTitleName();
                                                    sb.append(temp + "\n");
                                                    EventBus.getDefault().post(new FirstEvent(temp));
                                                    chat.sendImgMsg(shareImgPath, "wx2", friends.get(0), "image.jpg", FileUtils.getBytes(shareImgPath), friends, getProductText(taoBaoList.get(positon)));

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // The index advances even when the send threw, so a
                                                // failing item is skipped rather than retried on
                                                // every run.
                                                positon++;
                                            }
                                        }

                                    }

                                };
                                //发送间隔（毫秒）
                                time.schedule(timer, 1000,(Long.parseLong(Utils2.getData(WeiXin3Service.this, "AUTO1", "")) + 4000) * friends.size() + 1000 * Long.parseLong(Utils2.getData(WeiXin3Service.this, "AUTO2", "")));


                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }

                    }else if (chat !=null){
                        Utils2.showToast(this,"初始化中或已发完",Toast.LENGTH_LONG);
                    }
                    break;
                case "bb":
                    // Only the task is cancelled; the Timer itself stays usable for a later "aa".
                    if (timer!=null){
                        timer.cancel();
                    }
                    String temp = "已停止";
                    sb.append(temp + "\n");
                    EventBus.getDefault().post(new FirstEvent(null,sb.toString()));
                    break;
                case "cc":

                    break;
                case "dd":
                    // stopSelf does not return early, so the "已结束" line is still logged and
                    // posted; onDestroy later cancels the Timer.
                    this.stopSelf();
                    String temp2 = "已结束";
                    sb.append(temp2 + "\n");
                    EventBus.getDefault().post(new FirstEvent(null,sb.toString()));
                    break;
                case "ee":
                    if (sb!=null){
                        // Republishes the log as it stands without adding to it.
                        EventBus.getDefault().post(new FirstEvent(null,sb.toString()));
                    }

                    break;
            }
        }


    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification notice = new Notification();
        // Runs in the foreground under notification id 1 so that long send runs are less likely to
        // be ended by the system.
        startForeground(1, notice);

        // onStart relies on both db and time existing, so they are created here.
        db = x.getDb(this.daoConfig);
        time = new Timer();
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer discards any scheduled send task and ends the Timer's thread.
        time.cancel();
        super.onDestroy();
    }

    private String getProductText(TaobaoDB taobaoDB) {
        // Builds the message from the "moban1" template by replacing each placeholder that is
        // present with a field of the product.
        String temp = Utils2.getData(this, "moban1", "");
        if (temp.contains("{title}")) {
            // quoteReplacement makes any '$' or '\' in product text literal instead of being read
            // as group references.
            temp = temp.replaceAll("[{]title[}]", Matcher.quoteReplacement(taobaoDB.getTitleName())); // 标题
        }
        if (temp.contains("{price}")) {
            temp = temp.replaceAll("[{]price[}]", Matcher.quoteReplacement(taobaoDB.getSalePrice())); // 商品价格
        }
        //  {qhprice}：券后价；
        if (temp.contains("{qhprice}")) {
            DecimalFormat df = new DecimalFormat("######0.00");
            // The after-coupon price is the sale price minus the coupon value, with two decimals;
            // 39.9 − 10 gives "29.90".
            double quanHou = Double.parseDouble(taobaoDB.getSalePrice()) - Double.parseDouble(taobaoDB.getQuanPrice());
            temp = temp.replaceAll("[{]qhprice[}]", "" + df.format(quanHou));// 券后价
        }
        if (temp.contains("{cvalue}")) {
            temp = temp.replaceAll("[{]cvalue[}]", Matcher.quoteReplacement(taobaoDB.getQuanPrice())); // 优惠券价格
        }

        if (temp.contains("{short_url}")) {
            temp = temp.replaceAll("[{]short_url[}]", Matcher.quoteReplacement(taobaoDB.getErHeYi())); // 二合一短连接
        }
        if (temp.contains("{tkpwd}")) {
            temp = temp.replaceAll("[{]tkpwd[}]", Matcher.quoteReplacement(taobaoDB.getTaoKouLing())); // 淘口令
        }
        if (temp.contains("{guid_content}")) {
            //推荐语检测
            if (temp.contains("【推荐语】")) {
                temp = temp.replaceAll("【推荐语】", ""); // 推荐语
            }
            //占位符后跟换行时连同换行一起去掉
            if (temp.contains("{guid_content}\n")) {
                temp = temp.replaceAll("[{]guid_content[}]\n", ""); // 推荐语
            } else {
                // The product value is inserted only when the placeholder is not followed by a
                // newline.
                temp = temp.replaceAll("[{]guid_content[}]", Matcher.quoteReplacement("" + taobaoDB.getQuanUrl2())); // 推荐语
            }
        }
        if (temp.contains("{method}")) {
            temp = temp.replaceAll("[{]method[}]", "复制整条信息，打开手机淘宝领取优惠券即可查看下单！"); // 领取优惠方式
        }
        // A video-link line is appended unless the value is null or exactly "0".
        if (taobaoDB.getHighRate() != null) {
            if (!taobaoDB.getHighRate().equals("0")) {
                temp += "\n【视频链接】" + taobaoDB.getHighRate();
            }
        }
        return temp;
    }
}
