/*
 * The main tabbed screen hosts five fragments in one container and switches between them by hiding
 * all of them and showing one. The bottom radio buttons or sticky FragmentToFragment events drive
 * the switch. At start it seeds default preferences and fetches a web URL and the user's profile
 * into preferences. Once storage permission is granted, it asks the server for the latest version.
 * A newer version code opens an install dialog for an already downloaded APK, or starts a
 * DownloadManager download whose completion broadcast opens the same dialog. The main-thread
 * handler carries the version response into the update logic and also clears the double-back exit
 * flag.
 */
package com.zalvemex.distribution.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvemex.distribution.FragmentToFragment;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperIntentEvent;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.PersonalData;
import com.zalvemex.distribution.bean.my_data.Url;
import com.zalvemex.distribution.bean.my_data.WeChartID;
import com.zalvemex.distribution.bean.updata_bean.UpdataBean;
import com.zalvemex.distribution.ui.fragment.HelpFragment;
import com.zalvemex.distribution.ui.fragment.MyProductFragment;
import com.zalvemex.distribution.ui.fragment.PersonCenterFragment;
import com.zalvemex.distribution.ui.fragment.ProductLibrary2Fragment;
import com.zalvemex.distribution.ui.fragment.SearchCoupon2Fragment;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    @BindView(R.id.rb_help)
    RadioButton rbHelp;
    @BindView(R.id.rb_lqzb)
    RadioButton rbLqzb;
    @BindView(R.id.rb_cq)
    RadioButton rbCq;
    @BindView(R.id.rb_spk)
    RadioButton rbSpk;
    @BindView(R.id.rb_person_center)
    RadioButton rbPersonCenter;
    /**
     * Used only when the fragments are first added in initFragment; like manager, it is assigned
     * only in the fresh-start branch, so both stay null after a state restore.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private ProductLibrary2Fragment productLibraryFragment;
    private HelpFragment helpFragment;
    private SearchCoupon2Fragment searchCouponFragment;
    private MyProductFragment myProductFragment;
    private PersonCenterFragment personCenterFragment;
    /**
     * Overwritten by every selectFragment call; each call begins and commits its own transaction.
     */
    private FragmentTransaction fragmentTransaction;
    private int upDateCode;
    private UpdataBean upDateBean;
    private String dialogMsg;
    /**
     * Set in initView to the most recently created instance so other code can reach the live
     * activity statically.
     */
    public static MainActivity instance = null;
    private int versionCode;
    /**
     * Filled in the handler's case 0 before downLoadAPK or updatDialog runs; downLoadAPK and
     * DownloadCompleteReceiver both read it, so neither has a path until the version check has set
     * it.
     */
    private String apkFilePath;
    DownloadManager downloadManager;
    DownloadCompleteReceiver receiver;
    /**
     * Message 0 carries the UpdataBean posted from updata's success callback. Message 4 is sent
     * 2000 ms after the first back press to reset isExit.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    upDateBean = (UpdataBean) msg.obj;
                    versionCode = getVersionCode(MainActivity.this);
                    // The first data entry's version string must parse as an integer. For example,
                    // local versionCode 5 and server "6" give 5 < 6, so an update is offered;
                    // equal or lower server values do nothing.
                    upDateCode = Integer.parseInt(upDateBean.getData().get(0).getVersion());
                    dialogMsg = upDateBean.getData().get(0).getContent();
                    if (versionCode < upDateCode) {//本地比线上低需要升级
                        // The file name includes the server version, so each version gets its own
                        // file and a finished earlier download is reused. For example, version 6
                        // gives <external storage>/haoquan/haoquan6.apk.
                        apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + "haoquan" + File.separator + "haoquan" + upDateCode + ".apk";
                        // If the file is already on disk, the install dialog is shown at once.
                        // Otherwise a download is queued, and DownloadCompleteReceiver shows the
                        // dialog later.
                        if (FileUtils.isFileExists(apkFilePath)) {
                            updatDialog(apkFilePath);
                        } else {
                            downLoadAPK(upDateBean.getData().get(0).getFilename());
                        }
                    }
                    break;
                case 4:
                    isExit = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        //更改复制模板
        if (Utils2.getData(this, "moban1", "").equals("")) {
            Utils2.saveData(this, "moban1", "【推荐语】{guid_content}\n【原价】{price}元\n" +
                    "【券后价】{qhprice}元\n【下单链接】{short_url}\n-----------------------------------\n" +
                    "复制本条信息打开【手机淘宝】即可打开商品{tkpwd}\n【可直接识别图中二维码下单】");
        }
        // Runs on every start and removes both the fullwidth and the regular yen/yuan sign from
        // whatever template is stored, including user-edited ones; both characters are literal in
        // a regular expression.
        if (!Utils2.getData(this, "moban1", "").equals("")
                && Utils2.getData(this, "moban1", "").contains("￥")) {
            Utils2.saveData(this, "moban1", Utils2.getData(this, "moban1", "")
                    .replaceAll("￥", ""));
        }
        if (!Utils2.getData(this, "moban1", "").equals("")
                && Utils2.getData(this, "moban1", "").contains("¥")) {
            Utils2.saveData(this, "moban1", Utils2.getData(this, "moban1", "")
                    .replaceAll("¥", ""));
        }
        //更改定时发布
        if (Utils2.getData(this, "time1", "").equals("")) {
            Utils2.saveData(this, "time1", "2000");
        }
        if (Utils2.getData(this, "time2", "").equals("")) {
            Utils2.saveData(this, "time2", "25");
        }
        if (Utils2.getData(this, "time3", "").equals("")) {
            Utils2.saveData(this, "time3", "20");
        }
        if (Utils2.getData(this, "timew1", "").equals("")) {
            Utils2.saveData(this, "timew1", "2000");
        }
        if (Utils2.getData(this, "timew2", "").equals("")) {
            Utils2.saveData(this, "timew2", "25");
        }
        if (Utils2.getData(this, "timew3", "").equals("")) {
            Utils2.saveData(this, "timew3", "20");
        }
        //更改自定义搜文案默认值
        if (Utils2.getData(this, "AUTO1", "").equals("")) {
            Utils2.saveData(this, "AUTO1", "10000");
        }
        if (Utils2.getData(this, "AUTO2", "").equals("")) {
            Utils2.saveData(this, "AUTO2", "20");
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initFragment must come first because selectFragment dereferences all five fragment
        // fields.
        initFragment(savedInstanceState);
        selectFragment(1);
        initUrl();
        instance = this;
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Created here but registered in onResume and unregistered in onDestroy.
        receiver = new DownloadCompleteReceiver();
        getMessage();
        // The APK is stored on external storage, so the version check runs only with write
        // permission. Otherwise request code 1 is used, and doNext calls updata once it is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            updata();
        }
    }

    //获取后台配置的微信ID列表
    private WeChartID mWeChartID;

    /**
     * Stores the ids of data entries 0 to 9 under weChartID1_1..1_5 and weChartID2_1..2_5, so the
     * response must hold at least ten entries. Errors and cancellation are ignored, leaving
     * earlier stored ids in place.
     */
    private void initWeChartID() {
        RequestParams params = new RequestParams("http://newapi.service.example/api/demo/wechat");

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("token111ssss", result);
                Gson gson = new Gson();
                mWeChartID = gson.fromJson(result, WeChartID.class);
                if (mWeChartID.getCode() == 200) {
                    if (mWeChartID.getData() != null) {
                        Utils2.saveData(mContext, "weChartID1_1", mWeChartID.getData().get(0).getId());
                        Utils2.saveData(mContext, "weChartID1_2", mWeChartID.getData().get(1).getId());
                        Utils2.saveData(mContext, "weChartID1_3", mWeChartID.getData().get(2).getId());
                        Utils2.saveData(mContext, "weChartID1_4", mWeChartID.getData().get(3).getId());
                        Utils2.saveData(mContext, "weChartID1_5", mWeChartID.getData().get(4).getId());
                        Utils2.saveData(mContext, "weChartID2_1", mWeChartID.getData().get(5).getId());
                        Utils2.saveData(mContext, "weChartID2_2", mWeChartID.getData().get(6).getId());
                        Utils2.saveData(mContext, "weChartID2_3", mWeChartID.getData().get(7).getId());
                        Utils2.saveData(mContext, "weChartID2_4", mWeChartID.getData().get(8).getId());
                        Utils2.saveData(mContext, "weChartID2_5", mWeChartID.getData().get(9).getId());

                    }
                }
            }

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

    //网址库
    private void initUrl() {
        // Saves the response's url under "urlWeChart" without checking any status. Errors are
        // ignored, so the previously stored value stays.
        RequestParams params = new RequestParams("http://newapi.service.example/api/tkcms/weburl");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("token111ssss", result);
                Gson gson = new Gson();
                Url mUrl = gson.fromJson(result, Url.class);
                Utils2.saveData(mContext, "urlWeChart", mUrl.getUrl());
            }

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

    //获取个人信息
    private void getMessage() {
        // The token is read from "tokenQuan", defaulting to "1", and is appended as a query
        // parameter of a POST request.
        RequestParams params = new RequestParams("http://wxapi.service.example/api/agents/users" + "?token=" + Utils2.getData(mContext, "tokenQuan", "1"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("initTokenAll111", result);
                Gson gson = new Gson();
                PersonalData mPersonalData = gson.fromJson(result, PersonalData.class);
                // The profile is saved only on status code 200. QQ and weixin are concatenated
                // with "", so a null value is stored as the text "null".
                if (mPersonalData.getStatusCode() == 200) {
                    Utils2.saveData(mContext, "dataPhone", mPersonalData.getData().getPhone());
                    Utils2.saveData(mContext, "dataQQ", mPersonalData.getData().getQQ() + "");
                    Utils2.saveData(mContext, "dataWx", mPersonalData.getData().getWeixin() + "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("initTokenAll111", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * On a fresh start, all five fragments are added to fl_layout in one transaction. All stay
     * attached, and selectFragment only toggles their visibility.
     */
    private void initFragment(Bundle savedInstanceState) {
        Log.e("frgment!!!!!", (savedInstanceState == null) + "");
        if (savedInstanceState == null) {
            productLibraryFragment = new ProductLibrary2Fragment();
            helpFragment = new HelpFragment();
            searchCouponFragment = new SearchCoupon2Fragment();
            myProductFragment = new MyProductFragment();
            personCenterFragment = new PersonCenterFragment();
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.add(R.id.fl_layout, productLibraryFragment);
            transaction.add(R.id.fl_layout, helpFragment);
            transaction.add(R.id.fl_layout, searchCouponFragment);
            transaction.add(R.id.fl_layout, myProductFragment);
            transaction.add(R.id.fl_layout, personCenterFragment);
            transaction.commit();
        } else {
            // After recreation, the fragment manager has already restored the fragments, so new
            // instances would be duplicates. Instead, the fields are re-bound by type from the
            // restored list.
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            Log.e("frgment!!!!!2", fragmentList.size() + "");
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ProductLibrary2Fragment) {
                    productLibraryFragment = (ProductLibrary2Fragment) fragment;
                } else if (fragment instanceof HelpFragment) {
                    helpFragment = (HelpFragment) fragment;
                } else if (fragment instanceof SearchCoupon2Fragment) {
                    searchCouponFragment = (SearchCoupon2Fragment) fragment;
                } else if (fragment instanceof MyProductFragment) {
                    myProductFragment = (MyProductFragment) fragment;
                } else if (fragment instanceof PersonCenterFragment) {
                    personCenterFragment = (PersonCenterFragment) fragment;
                }
            }
            // Shows the product library and hides the rest; initView then calls selectFragment(1),
            // which yields the same result.
            getSupportFragmentManager().beginTransaction().show(productLibraryFragment).
                    hide(helpFragment).hide(searchCouponFragment).hide(myProductFragment).
                    hide(personCenterFragment).commit();
        }
    }

    /**
     * Maps buttons to positions: rb_lqzb 1, rb_help 2, rb_cq 3, rb_spk 4, rb_person_center 5.
     */
    @OnClick({R.id.rb_lqzb, R.id.rb_help, R.id.rb_cq, R.id.rb_spk, R.id.rb_person_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_help:
                selectFragment(2);
                break;
            case R.id.rb_lqzb:
                selectFragment(1);
                break;
            case R.id.rb_cq:
                selectFragment(3);
                break;
            case R.id.rb_spk:
                selectFragment(4);
                break;
            case R.id.rb_person_center:
                selectFragment(5);
                break;
        }
    }

    /**
     * Hides all five fragments and shows the one for position in the same transaction. For
     * example, 3 leaves only searchCouponFragment visible, and a position outside 1 to 5 leaves
     * all hidden. All five fields must be non-null.
     */
    public void selectFragment(int position) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(productLibraryFragment).hide(helpFragment).
                hide(searchCouponFragment).hide(myProductFragment).hide(personCenterFragment);
        switch (position) {
            case 1:
                fragmentTransaction.show(productLibraryFragment);
                break;
            case 2:
                fragmentTransaction.show(helpFragment);
                break;
            case 3:
                fragmentTransaction.show(searchCouponFragment);
                break;
            case 4:
                fragmentTransaction.show(myProductFragment);
                break;
            case 5:
                fragmentTransaction.show(personCenterFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    private void updata() {
        // Indices 0, 1 and 2 of the returned list supply the timestamp, nonce and sign query
        // parameters, each taken from a separate call.
        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.service.example/index.php?m=App&a=getversion&cate_id=15"
                + "&timestamp=" + timeStr
                + "&nonce=" + nonceStr
                + "&sign=" + signStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("versionsss", result);
                Gson gson = new Gson();
                upDateBean = gson.fromJson(result, UpdataBean.class);
                // The status is compared as the string "200". Success is forwarded to the handler
                // as message 0 so the version logic runs in handleMessage; any other status shows
                // the server's msg as a toast.
                if (upDateBean.getStatus().equals("200")) {
                    Message message = handler.obtainMessage(0, upDateBean);
                    handler.sendMessage(message);
                } else {
                    Toast.makeText(MainActivity.this, "" + upDateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("versionsss", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("versionsss", cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The filename from the server is used as the download URI. The download runs only over Wi-Fi
     * and is written to apkFilePath, which must already be set. Completion raises
     * ACTION_DOWNLOAD_COMPLETE, which DownloadCompleteReceiver handles.
     */
    private void downLoadAPK(String filename) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filename));

        /**设置在什么网络情况下进行下载*/
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setShowRunningNotification(false);
        request.setVisibleInDownloadsUi(true);
        /**设置文件存放目录*/
        request.setDestinationUri(Uri.fromFile(new File(apkFilePath)));
        request.setMimeType("application/vnd.android.package-archive");

        downloadManager.enqueue(request);
    }

    /**
     * dialogMsg must be non-null here, and an empty one falls back to a fixed text. The install
     * action sits on the negative button, and the positive button has no listener, so it only
     * dismisses the dialog.
     */
    private void updatDialog(final String apkFilePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customTitleView = getLayoutInflater().inflate(R.layout.custom_title, null);
        builder.setCustomTitle(customTitleView);
        View customLayout = getLayoutInflater().inflate(R.layout.custom_layout, null);
        TextView tvMsg = (TextView) customLayout.findViewById(R.id.tv_msg);
        if (!dialogMsg.isEmpty()) {
            tvMsg.setText(dialogMsg);
        } else {
            tvMsg.setText("已知的bug修复!");
        }
        builder.setView(customLayout);
        builder.setNegativeButton("安装升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                install(MainActivity.this, apkFilePath);
            }
        });
        builder.setPositiveButton("取消", null);
        builder.show();
    }

    /**
     * Returns false without launching anything if the file is missing, empty, not a regular file,
     * or not signed like this app; otherwise it starts the package installer and returns true.
     */
    public static boolean install(Context context, String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file == null || file.length() <= 0 || !file.exists() || !file.isFile()) {
            return false;
        }
        if (!isSignedAsThisApp(context, filePath)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.zalvemex.distribution.fileprovider", file);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            // The context may not be an Activity, so a new task is requested.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
        return true;
    }

    /**
     * Accepts the APK only if it parses, has the same package name as this app, and has a
     * non-empty signature array equal element by element to the installed app's. Any missing piece
     * or NameNotFoundException gives false.
     */
    private static boolean isSignedAsThisApp(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && own.signatures != null
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the installed package's versionCode through getPackageInfo.
     */
    public static int getVersionCode(Context ctx) {
        return getPackageInfo(ctx).versionCode;
    }

    /**
     * Any exception is printed and swallowed, and null is returned.
     */
    private static PackageInfo getPackageInfo(Context ctx) {
        PackageInfo pi = null;
        try {
            PackageManager pm = ctx
                    .getPackageManager();
            pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Static, so the flag is shared by all instances of this activity.
     */
    private static boolean isExit = false;

    // 捕捉返回事件按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is skipped, so the default finish does not run and exit() alone
        // decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * The first press sets the flag, shows a toast and schedules message 4 after 2000 ms. A second
     * press inside that window finishes the activity. For example, presses at 0 s and 1.5 s close
     * it, while a second press at 2.5 s just starts the cycle again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(4, 2000L);
        } else {
            isExit = false;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The receiver is registered on every resume. EventBus registration happens only when no
        // subscriber for FragmentToFragment exists yet, so onStart and onResume do not register
        // twice.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        if (!EventBus.getDefault().hasSubscriberForEvent(FragmentToFragment.class)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * Request code 1 matches the request in initView. A grant starts the version check; a denial
     * or empty results only show a toast.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updata();
            } else {
                Toast.makeText(this, "获取升级信息失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().hasSubscriberForEvent(FragmentToFragment.class)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The subscription is sticky, so an event posted before registration is still delivered when
     * registering. Each of the four known messages is re-posted as a sticky SuperIntentEvent with
     * the same text, the first tab is shown, and rbLqzb is checked to keep the buttons in step.
     * Other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FragmentToFragment event) {
        if (event.getMsg().equals("Tianmao")) {
            EventBus.getDefault().postSticky(new SuperIntentEvent("Tianmao"));
            selectFragment(1);
            rbLqzb.setChecked(true);
        } else if (event.getMsg().equals("Taoqianggou")) {
            Log.e("aaaaaaassssd", "send");
            EventBus.getDefault().postSticky(new SuperIntentEvent("Taoqianggou"));
            selectFragment(1);
            rbLqzb.setChecked(true);
        } else if (event.getMsg().equals("Juhuasuan")) {
            EventBus.getDefault().postSticky(new SuperIntentEvent("Juhuasuan"));
            selectFragment(1);
            rbLqzb.setChecked(true);
        } else if (event.getMsg().equals("Yunfeixian")) {
            EventBus.getDefault().postSticky(new SuperIntentEvent("Yunfeixian"));
            selectFragment(1);
            rbLqzb.setChecked(true);
        }
    }


    /**
     * Shows the install dialog for apkFilePath when a download-complete broadcast arrives.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                updatDialog(apkFilePath);
            }
        }
    }

}
