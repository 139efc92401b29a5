/*
 * Hosts the Flutter UI and bridges it to native features: sharing, third-party login, payment,
 * location and GPS lookup, image picking, APK install, intent exchange and a background service.
 * Dart calls come in on the "FlutterActivity" method channel, which is set up in onCreate, and one
 * branch per method name either replies at once or saves the MethodChannel.Result for a later
 * callback. Results saved in fields are answered from onActivityResult (location, images) or
 * onResume (WeChat payment), so each field holds at most one call waiting for a reply. Incoming
 * deep-link intents are pushed to Dart through the "eventIntent" event channel once Dart starts
 * listening.
 */
package com.valriria.cncplat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valriria.cncplat.pay.AliPayTask;
import com.valriria.cncplat.pay.WxPayHelper;
import com.valriria.cncplat.utils.GpsLocator;
import com.valriria.cncplat.utils.PictureEngine;
import com.valriria.cncplat.utils.ServiceUtils;
import com.valriria.cncplat.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.basic.g_2;
import com.luck.picture.lib.basic.h_2;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import f.f.a.a.a0.e_2;
import f.f.a.a.q.d_2;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FlutterActivity {
    /**
     * Pending reply for the "WXPay" call; onResume answers it and sets it back to null after the
     * payment screen returns.
     */
    private MethodChannel.Result wxPayResult;
    /**
     * Pending reply for "selectLocation"; onActivityResult answers it for request code 1000, and
     * only when the result is RESULT_OK.
     */
    private MethodChannel.Result locationResult;
    /**
     * Pending reply for "selectImage"; onActivityResult answers it for request code 188 with a
     * list of paths, or with null when the picker was not confirmed.
     */
    private MethodChannel.Result imageResult;
    /**
     * Set in the event channel's onListen; stays null until Dart subscribes, so deep links that
     * arrive before then are not streamed.
     */
    private EventChannel.EventSink eventSink=null;
    //登陆
    private UMAuthListener loginListener;
    /**
     * Cleared after the first fix so a locator that reports more than once does not reply twice to
     * the same Flutter result.
     */
    private MethodChannel.Result gpsResult;//gps定位监听

    /**
     * Builds the default share content, with an empty thumb, that shareWeb starts from before
     * applying the caller's url, img and title.
     */
    private ShareInfo createShareInfo(){
        //创建ShareInfo的对象
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("机械制造业综合服务信息平台");
        shareInfo.setName("机械狗");
        shareInfo.setThumb("");
        shareInfo.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.valriria.cncplat");
        return shareInfo;
    }

    /**
     * Shares a single image and replies 1 on success, -1 on error and 0 on cancel; context must be
     * an Activity because it is cast for ShareAction.
     */
    public static void shareImage(Context context, String title, String img, String share_media, MethodChannel.Result ret){
        UMImage image;

        // Only an http or https prefix counts as a network image; any other string is opened as a
        // local file path.
        if (img.startsWith("http://")||img.startsWith("https://")){
            image = new UMImage(context, img);//网络图片
        }else {
            image = new UMImage(context, new File(img));//绝对路径
        }
        // Any unrecognised share_media value, for example "sms", falls through to QQ as the
        // target.
        SHARE_MEDIA share_media_this=SHARE_MEDIA.QQ;
        if (share_media.equals("QQ"))
            share_media_this=SHARE_MEDIA.QQ;
        else if (share_media.equals("weiChat"))
            share_media_this=SHARE_MEDIA.WEIXIN;
        else if (share_media.equals("weiChatCircle"))
            share_media_this=SHARE_MEDIA.WEIXIN_CIRCLE;
        else if (share_media.equals("facebook"))
            share_media_this=SHARE_MEDIA.FACEBOOK;
        else if (share_media.equals("whatsapp"))
            share_media_this=SHARE_MEDIA.WHATSAPP;

        // share() returns at once; ret is answered later from one of the listener callbacks on the
        // share SDK's side.
        new ShareAction((Activity) context).setPlatform(share_media_this)
                .withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("MainActivity", "onStart: 分享开始");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.i("MainActivity", "onResult: 分享成功");
                ret.success(1);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if(throwable!=null){
                    Log.d("throw","throw:"+throwable.getMessage());
                }
                // Errors are reported to Dart as a value (-1), not through ret.error, so the Dart
                // side must check the number.
                ret.success(-1);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("MainActivity", "onCancel: 分享取消");
                ret.success(0);
            }
        }).share();

    }
    // 接收应用间跳转传值
    private void sendIntentToFlutter(Intent intent) {
        // Builds the same map layout as the "getIntent" branch, so Dart can parse both streamed
        // and pulled intents the same way.
        Map<String, String> intentMap = new HashMap<String, String>();
        Uri uri = intent.getData();
        if (null!=uri){
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String port = uri.getPort()+"";
            String path = uri.getPath();
            String query = uri.getQuery();
            intentMap.put("uri", uri.getPath());
            intentMap.put("scheme", scheme);
            intentMap.put("host", host);
            intentMap.put("path", path);
            intentMap.put("port", port);
            intentMap.put("query", query);
            // Without a listener the event is skipped, but the intent was already stored by
            // onNewIntent, so Dart can still fetch it through "getIntent".
            if (eventSink != null) {
                eventSink.success(intentMap);
            }
        }
    }
    /**
     * Pins the font scale to 1 so the system font size setting does not enlarge the app's text.
     */
    @Override
    public Resources getResources() {
        // 获取 Resources 对象
        Resources resources = super.getResources();
        // 获取屏幕 Configuration 对象
        Configuration configuration = resources.getConfiguration();
        // 获取屏幕 DisplayMetrics 对象
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The shared Configuration object is changed in place before the new context is created
        // from it.
        if (resources != null && configuration.fontScale != 1) {
            // 将字体缩放系数置为 1
            configuration.fontScale = 1;
            // createConfigurationContext exists from API 17; older devices update the existing
            // Resources instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // SDK 版本 17 以上，使用 Context 的 createConfigurationContext() 方法
                Context context = createConfigurationContext(configuration);
                // 重新获取 Resources 对象
                resources = context.getResources();
                // 将缩放密度设置为 density 系数
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                //  SDK 版本 17 以下，设置 Resources 由 configuration 或 displayMetrics 生成
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }
    /**
     * Checks by fully qualified class name, so this string must be updated if AppService is
     * renamed or moved to another package.
     */
    public boolean isServiceRunning(){
        return ServiceUtils.isServiceRunning(this, "com.valriria.cncplat.AppService");
    }
    /**
     * Shares a web link card and reports 1, -1 or 0 to ret like shareImage does, but also shows a
     * Toast for each outcome.
     */
    public void shareWeb(String share_media, String img,String title, String content, String url, MethodChannel.Result ret){
        UMShareListener shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    Toast.makeText(MainActivity.this,"分享成功", Toast.LENGTH_LONG).show();
                    ret.success(1);
                }
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    Toast.makeText(MainActivity.this,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
                    ret.success(-1);
                }
                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    Toast.makeText(MainActivity.this,"分享已取消", Toast.LENGTH_LONG).show();
                    ret.success(0);
                }
            };

            // The same mapping as in shareImage, with QQ as the fallback for unknown names.
            SHARE_MEDIA share_media_this=SHARE_MEDIA.QQ;
            if (share_media.equals("QQ"))
                share_media_this=SHARE_MEDIA.QQ;
            else if (share_media.equals("weiChat"))
                share_media_this=SHARE_MEDIA.WEIXIN;
            else if (share_media.equals("weiChatCircle"))
                share_media_this=SHARE_MEDIA.WEIXIN_CIRCLE;
            else if (share_media.equals("facebook"))
                share_media_this=SHARE_MEDIA.FACEBOOK;
            else if (share_media.equals("whatsapp"))
                share_media_this=SHARE_MEDIA.WHATSAPP;

            // Caller values override the defaults only when not null; an empty img string still
            // counts as set and then selects the launcher icon below.
            ShareInfo shareInfo=createShareInfo();//分享信息
            if(url!=null)
                shareInfo.setUrl(url);
            if(img!=null)
                shareInfo.setThumb(img);
            UMWeb umWeb = new UMWeb(shareInfo.getUrl());
            // For example, img null keeps the empty default thumb, so the card uses
            // R.mipmap.ic_launcher_rect; a non-empty img is passed to UMImage as given.
            if (TextUtils.isEmpty(shareInfo.getThumb())) {
                umWeb.setThumb(new UMImage(MainActivity.this,R.mipmap.ic_launcher_rect));
            } else {
                umWeb.setThumb(new UMImage(MainActivity.this, shareInfo.getThumb()));
            }
            // The default title is non-empty, so the name is only a fallback; a non-null title
            // argument then replaces it.
            umWeb.setTitle(!TextUtils.isEmpty(shareInfo.getTitle())? shareInfo.getTitle():shareInfo.getName());
            if(title!=null)
                umWeb.setTitle(title);
            // The default description is written first, then replaced by content, so content, even
            // when null, is what the card carries.
            umWeb.setDescription(shareInfo.getDescription());
            umWeb.setDescription(content);

            new ShareAction(this)
                .setPlatform(share_media_this)
                .withMedia(umWeb)
                .setCallback(shareListener).share();
    }
    //开启应用后台服务
    public void startAppService() {
        Intent intent = new Intent(MainActivity.this, AppService.class);
        // From Android O a background start must use startForegroundService, after which the
        // platform expects the service to call startForeground soon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
    /**
     * Receives results for the location screen (request 1000), the image picker (request 188) and
     * the share SDK's own requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("MainActivity", "onActivityResult: " + requestCode);
        // Forwarded for every request code so that login and share flows that return through an
        // activity result can reach their listeners.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
        // Reads the "location" string extra that the location screen returns and passes it to Dart
        // as it is.
        if (requestCode == 1000 && resultCode == RESULT_OK && locationResult != null) {
            String result = data.getStringExtra("location");
            locationResult.success(result);
        }

        // The number 188 matches the value passed to pictureSelectionModel.a in the "selectImage"
        // branch.
        if (requestCode == 188) {
            if (imageResult != null) {
                if (resultCode == RESULT_OK) {
                    List<f.f.a.a.t.a> result = h_2.d(data);
                    List<String> arrays = new ArrayList<>();
                    for (f.f.a.a.t.a media : result) {
                        Log.i("MainActivity", "onActivityResult: " + media.e() + " " + media.u());
                        String mediaPath = media.b();
                        // Items for which d_2.b(mediaPath) passes and media.D() and media.C() are
                        // both false are copied into the app cache; all other items keep their
                        // original path.
                        if (d_2.b(mediaPath) && !media.D() && !media.C()) {
                            // The cached copy is named by media.n(), so two picks with the same
                            // name write to the same cache file.
                            String cachePath = getCacheDir().getPath() + File.separator + media.n();
                            FileOutputStream outputStream = null;
                            try {
                                outputStream = new FileOutputStream(new File(cachePath));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // If the cache file cannot be created, the item is skipped, so the
                                // list sent to Dart can be shorter than the selection.
                                continue;
                            }

                            InputStream inputStream = null;
                            try {
                                // Up to API 23 the path is read as a plain file; on newer versions
                                // it is parsed as a content Uri and opened through the
                                // ContentResolver.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                    inputStream = new FileInputStream(mediaPath);
                                } else {
                                    ContentResolver resolver = getContentResolver();
                                    Uri mediaUri = Uri.parse(mediaPath);
                                    inputStream = resolver.openInputStream(mediaUri);
                                }
                                // Copies in 10 KB chunks; a 25,000-byte image is read as 10240,
                                // 10240 and 4520 bytes, then read returns -1.
                                byte[] buff = new byte[1024 * 10];
                                int len = 0;
                                while ((len = inputStream.read(buff)) != -1) {
                                    outputStream.write(buff, 0, len);
                                }
                                outputStream.close();
                                inputStream.close();
                                // The cache path is added only after the copy finishes; a read
                                // failure leaves the item out of the result.
                                mediaPath = cachePath;
                                arrays.add(mediaPath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the streams again on every path out of the try, including
                                // failures after the output file was opened.
                                try {
                                    outputStream.close();
                                    if (inputStream != null) inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            arrays.add(mediaPath);
                        }
                    }


                    // Replies once with every path collected, in selection order minus any skipped
                    // items.
                    imageResult.success(arrays);

                } else {
                    // Any result other than RESULT_OK, such as the user backing out, replies null
                    // rather than an empty list.
                    imageResult.success(null);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收外部App的信息
        EventChannel eventChannel = new EventChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(),"eventIntent");
        // Dart subscribing to "eventIntent" hands over the sink that sendIntentToFlutter later
        // uses for intents arriving through onNewIntent.
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onCancel(Object o) {
                Log.i("MainActivity", "EventChannel news onCancel: ");
            }

            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                // Replaces any earlier sink, so only the most recent Dart listener receives
                // events.
                MainActivity.this.eventSink = eventSink;
            }
        });
        /**
         *@"Log" 用于测试，打印log日志输出值
         * @"selectLocation" 选择地址
         * @"selectImage" 实现图片选择
         * @"loginOther" 利用 友盟第三方登陆 实现登陆
         * @"AliPay" 实现支付宝支付
         * @"WXPay" 利用 WxPayHelper 实现微信支付
         * @"shareApp" 利用友盟实现分享 URL内容或图片到第三方平台，如QQ 微信
         * @"registerPush" 注册推送
         * */
        MethodChannel methodChannel = new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(),"FlutterActivity");
        // Each branch must reply to result exactly once, either now or through a stored field or
        // listener, because the Dart future waits for that reply.
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
                // Expects a String argument and replies 1 after logging it.
                if (methodCall.method.equals("Log")) {
                    Log.i("flutter","" + (String)methodCall.arguments());
                    result.success(1);
                }
                else if(methodCall.method.equals("selectLocation")){
                    // The reply waits for onActivityResult; a second call before it returns
                    // replaces the stored result.
                    locationResult = result;
                    Intent intent = new Intent(getContext(), SelectLocationActivity.class);
                    Map<String, String> map = methodCall.arguments();
                    intent.putExtra("url", map.get("url"));
                    intent.putExtra("lat", map.get("lat"));
                    intent.putExtra("lng", map.get("lng"));
                    startActivityForResult(intent, 1000);
                }
                else if (methodCall.method.equals("gps")) {
                    // GpsLocator receives the LocationManager and reports a map of params through
                    // its listener.
                    gpsResult = result;
                    LocationManager manager = (LocationManager) getActivity().getSystemService(LOCATION_SERVICE);
                    GpsLocator locator = new GpsLocator(MainActivity.this, new GpsLocator.LocationListener() {
                        @Override
                        public void onLocation(Map<String, String> params) {
                            if (gpsResult != null) {
                                gpsResult.success(params);
                            }
                            // Cleared after the first report; later reports see null and do not
                            // reply.
                            gpsResult = null;
                        }
                    }, manager);
                    locator.start();
                }
                else if (methodCall.method.equals("selectImage")) {
                    // The "selectNum" value is given as a string and passed through f.j.a.a.a.a
                    // before being handed to the picker model.
                    imageResult = result;
                    Map<String, String> map = methodCall.arguments();
                    String maxSelectNum = map.get("selectNum");
                    List<f.f.a.a.t.a> selectList = new ArrayList<>();
                    f.f.a.a.a0.c selectorStyle = new f.f.a.a.a0.c();
                    f.f.a.a.a0.f_2 titleBarStyle = new f.f.a.a.a0.f_2();
                    titleBarStyle.y(androidx.core.content.a.b(getContext(),R.color.ps_color_white));
                    titleBarStyle.A(R.drawable.ic_orange_arrow_down);
                    titleBarStyle.B(R.drawable.ps_ic_black_back);
                    titleBarStyle.C(androidx.core.content.a.b(getContext(), R.color.ps_color_black));
                    titleBarStyle.z(androidx.core.content.a.b(getContext(), R.color.ps_color_53575e));
                    titleBarStyle.w(true);
                    f.f.a.a.a0.b bottomBarStyle = new f.f.a.a.a0.b();
                    bottomBarStyle.x(Color.parseColor("#EEEEEE"));
                    bottomBarStyle.A(androidx.core.content.a.b(getContext(),R.color.ps_color_53575e));
                    bottomBarStyle.z(androidx.core.content.a.b(getContext(), R.color.ps_color_9b));
                    bottomBarStyle.A(androidx.core.content.a.b(getContext(), R.color.ps_color_fa632d));
                    bottomBarStyle.B(false);
                    bottomBarStyle.w(androidx.core.content.a.b(getContext(), R.color.ps_color_53575e));
                    bottomBarStyle.y(androidx.core.content.a.b(getContext(), R.color.ps_color_53575e));
                    e_2 selectMainStyle = new e_2();
                    selectMainStyle.h0(androidx.core.content.a.b(getContext(),R.color.ps_color_white));
                    selectMainStyle.a0(true);
                    selectMainStyle.e0(androidx.core.content.a.b(getContext(), R.color.ps_color_9b));
                    selectMainStyle.g0(androidx.core.content.a.b(getContext(), R.color.ps_color_fa632d));
                    selectMainStyle.c0(R.drawable.ps_demo_white_preview_selector);
                    selectMainStyle.d0(R.drawable.ps_checkbox_selector);
                    selectMainStyle.f0(getString(R.string.ps_done_front_num));
                    selectMainStyle.b0(androidx.core.content.a.b(getContext(),R.color.ps_color_white));
                    // The title bar, bottom bar and main styles are built from resource colors and
                    // drawables above, then attached to selectorStyle, which is handed to the
                    // model below.
                    selectorStyle.h(titleBarStyle);
                    selectorStyle.f(bottomBarStyle);
                    selectorStyle.g(selectMainStyle);
                    g_2 pictureSelectionModel = h_2.a(MainActivity.this)
                            .e(f.f.a.a.q.f_2.c());
                    pictureSelectionModel.o(selectorStyle);
                    pictureSelectionModel.k(f.j.a.a.a.a(maxSelectNum));//最大数
                    pictureSelectionModel.m(0);
                    pictureSelectionModel.j(4);
                    pictureSelectionModel.n(2);
                    pictureSelectionModel.i(PictureEngine.create());
                    pictureSelectionModel.f(false);
                    pictureSelectionModel.g(false);
                    pictureSelectionModel.e(false);
                    pictureSelectionModel.b(false);
                    pictureSelectionModel.h(true);
                    pictureSelectionModel.c(false);
                    pictureSelectionModel.d(false);
                    // Called last, after every option is set; the reply then comes through
                    // onActivityResult with the matching code.
                    pictureSelectionModel.a(188);
                }else if (methodCall.method.equals("loginOther")){//第三方登陆
                    Map<String,String> call_arguments = methodCall.arguments();
                    Log.i("Log", "onMethodCall: 第三方登陆" + call_arguments);
                    // The listener captures this call's result and replies with a map whose
                    // "login_result" key is "success", "error" or "cancel".
                    loginListener = new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media){
                            Log.i("MainActivity", "onStart: 授权开始");
                        }
                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int type, Map<String, String> data) {
                            Log.i("MainActivity", "登陆成功了");
                            // On success the map supplied by the login SDK is returned with
                            // "login_result" added to it.
                            data.put("login_result","success");
                            result.success(data);
                        }
                        @Override
                        public void onError(SHARE_MEDIA share_media, int type, Throwable throwable) {
                            Log.i("MainActivity", "onError: 授权登陆失败");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("login_result","error");
                            result.success(map);
                        }
                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            Log.i("MainActivity", "onCancel: 登陆取消");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("login_result","cancel");
                            result.success(map);
                        }
                    };
                    // WeChat is the default; only "QQ", "facebook" and "whatsapp" select other
                    // platforms.
                    SHARE_MEDIA share_media= SHARE_MEDIA.WEIXIN;
                    String login_type = call_arguments.get("login_type");
                    switch (login_type){
                        case "QQ":
                            share_media=SHARE_MEDIA.QQ;
                            Log.i("MainActivity", "Log: 登陆方式QQ");
                            break;
                        case "facebook":
                            share_media=SHARE_MEDIA.FACEBOOK;
                            break;
                        case "whatsapp":
                            share_media=SHARE_MEDIA.WHATSAPP;
                            break;
                        default:
                    }
                    UMShareAPI.get(MainActivity.this).getPlatformInfo(MainActivity.this,share_media, loginListener);
                }
                else if (methodCall.method.equals("installApk")) {
                    Map<String,String> callArguments = methodCall.arguments();
                    Map<String,String> returnArguments = new HashMap<>();
                    String path = callArguments.get("path");
                    // Replies with {"type": "success"} when f.j.a.b.a.b returns true for the path,
                    // otherwise {"type": "error"}.
                    if(f.j.a.b.a.b(getContext(),path)){
                        returnArguments.put("type","success");
                    }
                    else{
                        returnArguments.put("type","error");
                    }
                    result.success(returnArguments);
                }
                else if (methodCall.method.equals("AliPay")) {
                    Map<String,String> map = methodCall.arguments();
                    String orderInfo=map.get("orderinfo");
                    AliPayTask aliPayTask = new AliPayTask( MainActivity.this, orderInfo);
                    // Success is reported as 0 and failure as 1, which is the opposite of the
                    // share methods' numeric codes.
                    aliPayTask.setCallback(new AliPayTask.AliPayCallback() {
                        @Override
                        public void onSuccess() {
                            result.success(0);
                        }
                        @Override
                        public void onFail() {
                            result.success(1);
                        }
                    });
                    aliPayTask.start();
                } else if (methodCall.method.equals("WXPay")) {
                    Map<String,String> orderInfo = methodCall.arguments();
                    String appId = orderInfo.get("appid");
                    // Argument keys must match the Dart side exactly, including "timerstamp" and
                    // "pack".
                    WxPayHelper wxPayHelper = new WxPayHelper(MainActivity.this,appId);
                    String partnerId = orderInfo.get("partnerid");
                    String prepayId = orderInfo.get("prepayid");
                    String timeStamp = orderInfo.get("timerstamp");
                    String sign = orderInfo.get("sign");
                    String pack = orderInfo.get("pack");
                    String noncestr=orderInfo.get("noncestr");

                    // Stored before paying so that onResume can answer once the user comes back
                    // from the payment app.
                    wxPayResult = result;
                    // When the client is not installed, the argument map itself is returned with
                    // "type" set to "error" and a message, and the field is cleared so onResume
                    // does not reply a second time.
                    if (wxPayHelper.isInstalled()) {
                        wxPayHelper.pay(appId,partnerId,prepayId,timeStamp,sign,pack,noncestr);
                    } else {
                        orderInfo.put("type", "error");
                        orderInfo.put("msg", "请先安装微信客户端");
                        wxPayResult.success(orderInfo);
                        wxPayResult = null;
                    }

                }//获取签名，验证使用
                else if(methodCall.method.equals("getWxSign")) {
                    // Uses the same keys as "WXPay" plus "appkey", and returns whatever getSign
                    // produces directly to Dart.
                    Map<String,String> orderInfo = methodCall.arguments();
                    String appId = orderInfo.get("appid");
                    WxPayHelper wxPayHelper = new WxPayHelper(MainActivity.this,appId);
                    String partnerId = orderInfo.get("partnerid");
                    String prepayId = orderInfo.get("prepayid");
                    String timeStamp = orderInfo.get("timerstamp");
                    String sign = orderInfo.get("sign");
                    String pack = orderInfo.get("pack");
                    String noncestr = orderInfo.get("noncestr");
                    String appkey = orderInfo.get("appkey");
                    result.success(wxPayHelper.getSign(appId,partnerId,prepayId,timeStamp,sign,pack,noncestr,appkey));
                }
                else if(methodCall.method.equals("getIntent")) {
                    //接收外部的intent
                    Map<String, String> intentMap = new HashMap<String, String>();
                    // Reads the activity's current intent, which may have been replaced by
                    // onNewIntent or by the "setIntent" branch.
                    Uri uri = MainActivity.this.getIntent().getData();
                    if (null!=uri){
                        String scheme = uri.getScheme();
                        String host = uri.getHost();
                        // Without a data Uri the reply is an empty map rather than null.
                        String port = uri.getPort()+"";
                        String path = uri.getPath();
                        String query = uri.getQuery();
                        intentMap.put("uri", uri.getPath());
                        intentMap.put("scheme", scheme);
                        intentMap.put("host", host);
                        intentMap.put("path", path);
                        intentMap.put("port", port);
                        intentMap.put("query", query);
                    }
                    result.success(intentMap);
                }else if(methodCall.method.equals("setIntent")) {
                    // 设置intent
                    Map<String,String> methodArguments = methodCall.arguments();
                    // setDataAndType is used when both are given because setData clears the type
                    // and setType clears the data.
                    Intent intent = new Intent();
                    String data = methodArguments.get("data");
                    String type = methodArguments.get("type");
                    if(data!=null&&type!=null){
                        intent.setDataAndType(Uri.parse(data), type);
                    }else if (data!=null){
                        intent.setData(Uri.parse(data));
                    }else if (type!=null){
                        intent.setType(type);
                    }
                    // With neither "data" nor "type" given, an empty Intent replaces the current
                    // one, so a later "getIntent" returns an empty map.
                    MainActivity.this.setIntent(intent);
                    result.success(null);
                }else if(methodCall.method.equals("postInfo")){
                    //postInfo { action:""}
                    Map<String,String> methodArguments = methodCall.arguments();
                    String action = methodArguments.get("action");
                    // Accepted actions are "startAppServer", "stopAppServer" and
                    // "isServiceRunning"; the last replies with a boolean.
                    if(action.equals("startAppServer")){
                        startAppService();
                        result.success(null);
                    }
                    else if(action.equals("stopAppServer")){
                        stopAppService();
                        result.success(null);
                    }
                    else if(action.equals("isServiceRunning")){
                        result.success(isServiceRunning());
                    }
                }else if(methodCall.method.equals("shareApp")){
                    Map<String,String> methodArguments = methodCall.arguments();
                    String title = methodArguments.get("title");
                    String content = methodArguments.get("content");
                    String share_media = methodArguments.get("share_media");
                    String share_url = methodArguments.get("share_url");
                    String img = methodArguments.get("img");
                    String action = methodArguments.get("action");
                    // "url" shares a link card through shareWeb and "img" shares the picture at
                    // img through shareImage.
                    if (action.equals("url")){
                        shareWeb(share_media,img,title,content,share_url,result);
                    }else if(action.equals("img")){
                        shareImage(MainActivity.this, content, img,share_media,result);
                    }
                }//向推送平台注冊
                else if(methodCall.method.equals("registerPush")){
                    // Registration outcomes, including the device token, are only logged.
                    XGPushManager.registerPush(MainActivity.this, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.d("TPush", "注册成功，设备token为：" + data);
                        }
                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                        }
                    });
                }
                else{
                    // Unknown method names get error code "400" with the message "no method".
                    result.error("400","no method",null);
                }
            }
        });
    }
    // 监听intent方法
    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        // The new intent is stored before it is sent, so a "getIntent" call that Dart makes in
        // response to the event sees the same data.
        setIntent(intent);
        sendIntentToFlutter(intent);
        super.onNewIntent(intent);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Session tracking for the analytics SDK is paired with the onResume call below.
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //返回支付结果
        if (wxPayResult != null) {
            Map<String, String> params = new HashMap<>();
            params.put("type", "success");
            // "type" is always "success" here; the real outcome is in "success" ("1" or "0") and
            // "msg".
            params.put("msg", WXPayEntryActivity.paySuccess? "支付成功":"支付失败");
            params.put("success", WXPayEntryActivity.paySuccess? "1":"0");
            wxPayResult.success(params);
            // Reset so that the next payment starts from false and a stale success is not reported
            // again.
            WXPayEntryActivity.paySuccess = false;
            wxPayResult = null;
        }
    }

    /**
     * Stops AppService through the same Intent target that startAppService uses.
     */
    public void stopAppService() {
        Intent intent = new Intent(this, AppService.class);
        stopService(intent);
    }

}
