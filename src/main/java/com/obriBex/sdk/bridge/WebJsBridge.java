/*
 * Exposes methods that the game page in a WebView calls from JavaScript, each taking its data as a
 * JSON string, and turns those calls into payments, analytics events and shares. getInstance must
 * run before any page call, because it binds the current Activity and WebView and creates the
 * Facebook logger that the event methods use. A payment request fills the UserInfo singleton and
 * starts billing through PaymentManager, guarded by SdkConfig.paymentBusy. Share results go back
 * to the page through hwShareCallBacked as "0", "1" or "2".
 */
package com.obriBex.sdk.bridge;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obriBex.sdk.Javabean.UserInfo;
import com.obriBex.sdk.R;
import com.obriBex.sdk.core.ApiConfig;
import com.obriBex.sdk.core.PaymentManager;
import com.obriBex.sdk.core.ShareManager;
import com.obriBex.sdk.ui.AccountDialog;
import com.obriBex.sdk.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebJsBridge {
    private PaymentManager paymentManager;
    private Activity activity;
    private WebView webView;
    private String orderUrl;
    private String orderMoney;
    private String channel;
    /**
     * orderParams and paramKeys are rebuilt on every getOrderNumber call, so they only hold the
     * latest order.
     */
    Map<String, String> orderParams;
    List<String> paramKeys;
    private String signKey;
    private String gameId;
    private String platform;
    private String loadingMessage;

    /**
     * These hold the values from the latest payment request; serverId is also overwritten by
     * facebookShare.
     */
    private String productId;
    private String serverId;
    private String payId;
    private String roleId;

    static final String TAG = SdkConfig.logTag;
    static private WebJsBridge instance;
    private static AppEventsLogger logger;
    /**
     * shareResult holds the last code sent to the page. The uid and player id are kept here for
     * the share callback, which fires later.
     */
    String shareResult = "";
    private String shareUid = "";
    private String sharePlayerId = "";
    private WebJsBridge(Activity activity, WebView webView) {
        // Config values are copied once here, so later changes to SdkConfig.channel, gameId or
        // platform are not seen by this instance.
        paymentManager = PaymentManager.getInstance();
        orderUrl = ApiConfig.createOrderUrl;
        channel = SdkConfig.channel;

        signKey = SdkConfig.apiKey;

        gameId = SdkConfig.gameId;
        platform = SdkConfig.platform;
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Creates the bridge on the first call only. Every call rebinds it to the given Activity and
     * WebView and replaces the shared logger, so the bridge always acts on the latest pair.
     */
    static public WebJsBridge getInstance(Activity activity, WebView webView) {
        if (instance == null) {
            instance = new WebJsBridge(activity, webView);
        }
        instance.activity = activity;
        instance.webView = webView;
        logger = AppEventsLogger.newLogger(activity);
        return instance;
    }

    @JavascriptInterface
    public void enterGameSuccess() {
    }

    @JavascriptInterface
    public void hwApplePay(String data) {

        // Check-and-set of the shared busy flag: a second payment call while one is in progress
        // only shows a toast and returns.
        if (!SdkConfig.paymentBusy) {
            SdkConfig.paymentBusy = true;
        } else {
            ToastHelper.show(activity, "Please wait while the order is processed");
            return;
        }

        SdkUtils.logDebug(TAG, "hwApplePay=json:===" + data);
        try {
            loadingMessage = activity.getString(R.string.sdk_loading);
            LoadingDialog.show(activity, loadingMessage);
            // Every key read below is required. A missing key, or a non-integer optorid or gameId,
            // throws JSONException, which lands in the catch that clears the busy flag and closes
            // the loading dialog.
            JSONObject object = new JSONObject(data);
            productId = object.getString("productId");//产品id
            serverId = object.getString("serverid");//服务器id
            String uid = object.getString("uid");//用户id
            payId = object.getString("shopid");//商品id
            roleId = object.getString("roleid");//角色ID
            String levelOrder = object.getString("level_order");//角色等级
            orderMoney = object.getString("amount");//商品价格
            int optorId = object.getInt("optorid");//运营商ID
            int xjgameId = object.getInt("gameId");//游戏ID
            // The purchase details go into the UserInfo singleton before billing starts. optorId
            // is stored as text, so 7 becomes "7".
            UserInfo.getUserinfoInstance().setProductId(productId);
            UserInfo.getUserinfoInstance().setServerId(serverId);
            UserInfo.getUserinfoInstance().setOrderMoney(orderMoney);
            UserInfo.getUserinfoInstance().setUserId(uid);
            UserInfo.getUserinfoInstance().setRoleId(roleId);
            UserInfo.getUserinfoInstance().setPayId(payId);
            UserInfo.getUserinfoInstance().setRoleLevel(levelOrder);
            UserInfo.getUserinfoInstance().setOptorId(optorId + "");

            this.paymentManager.initBilling();
            this.paymentManager.purchase();

            // On the success path, the busy flag clears on a 3-second timer started after
            // purchase() returns, not on any purchase result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SdkConfig.paymentBusy = false;
                }
            }, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
            SdkConfig.paymentBusy = false;
            LoadingDialog.dismiss();
        }
    }


    /**
     * Builds the order fields, signs them and posts them. uid comes from the "loginUid"
     * preference, and createTime is the current Unix time in seconds, cast to int.
     */
    private void getOrderNumber(String serverId, String roleId, String productId, String price, String pay_target) {
        PrefsHelper.init(activity);
        String uid = (String) PrefsHelper.get(activity, "loginUid", "");
        int createTime = (int) (System.currentTimeMillis() / 1000L);
        int version = SdkUtils.getVersionCode(activity);
        // A LinkedHashMap keeps insertion order, which fixes the order of the key=value pairs in
        // the signed text.
        orderParams = new LinkedHashMap<String, String>();
        orderParams.put("uid", uid);
        orderParams.put("gameId", "" + gameId);
        orderParams.put("channel", channel);
        orderParams.put("serverId", serverId);
        orderParams.put("roleId", roleId);
        orderParams.put("productId", productId);
        orderParams.put("price", price);
        orderParams.put("createTime", "" + createTime);
        paramKeys = new ArrayList<String>();
        Iterator<String> it = orderParams.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            paramKeys.add(key);
        }
        // 按插入顺序拼接 key=value&，末尾加上密钥后生成签名
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < paramKeys.size(); i++) {
            String key = paramKeys.get(i);
            String value = orderParams.get(key);
            sBuffer.append(key).append("=").append(value).append("&");
        }
        SdkUtils.logDebug(TAG, "getOrderNumber:===" + sBuffer.toString());
        // The signed text is every pair followed by "&", with the API key appended. For example:
        // "uid=u1&gameId=g1&channel=GP&serverId=s1&roleId=r1&productId=p1&price=0.99&createTime=T&"
        // plus the key. version is sent in the body but is not part of the signed text.
        String sign = SignUtils.sign(sBuffer.toString() + SdkConfig.apiKey);

        RequestParams params = new RequestParams(orderUrl);
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // The body reuses the same variables as the signed text, including the single createTime,
        // so the posted values match what was signed.
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("gameId", "" + gameId);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("serverId", serverId);
        params.addBodyParameter("roleId", roleId);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("price", price);
        params.addBodyParameter("createTime", "" + createTime);
        params.addBodyParameter("sign", sign);
        params.addBodyParameter("version", "" + version);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = (int) jsonObject.get("code");
                    String msg = (String) jsonObject.get("msg");
                    // Code 0 carries data.orderId. The order id is stored in UserInfo, encoded
                    // with the rest of UserInfo by PayInfoEncoder, and passed to
                    // PaymentManager.pay with pay_target. Code 100302 only shows a toast, and
                    // other codes do nothing here.
                    if (code == 0) {
                        JSONObject data = (JSONObject) jsonObject.get("data");
                        String orderId = data.getString("orderId");
                        UserInfo.getUserinfoInstance().setOrderId(orderId);
                        LoadingDialog.dismiss();
                        String payInfo = PayInfoEncoder.encode(UserInfo.getUserinfoInstance());
                        SdkUtils.logDebug(TAG, "payInfo====" + payInfo);
                        paymentManager.pay(pay_target, payInfo);//目标渠道 支付信息
                    } else if (code == 100302) {
                        ToastHelper.show(activity, R.string.code100300_creat_order_error);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Whatever the response, including a parse failure, the busy flag and the
                    // loading dialog are cleared 1.5 seconds later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SdkConfig.paymentBusy = false;
                            LoadingDialog.dismiss();
                        }
                    }, 1500);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                SdkUtils.logDebug(TAG, "getOrderNumber_ex:===" + ex.toString());
                // A network failure clears the busy flag at once, so another order can be
                // attempted.
                SdkConfig.paymentBusy = false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Once checkPlayServices sets this to false, nothing here sets it back, so later checks keep
     * returning false.
     */
    boolean playServicesAvailable = true;

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            // A toast appears only when Google reports the problem as user-resolvable; any
            // non-SUCCESS status returns false either way.
            if (googleAPI.isUserResolvableError(result)) {
                ToastHelper.show(activity, R.string.google_tip);
            }
            playServicesAvailable = false;
        }

        if (!playServicesAvailable) {
            SdkUtils.logDebug(TAG, "该设备不支持google服务");
        }

        return playServicesAvailable;
    }

    @JavascriptInterface
    public void hwGoToRating(String data) {
        // Opens the Play Store page of the host package.
        SdkUtils.openMarket(activity, null);
    }

    @JavascriptInterface
    public void enterGame2Success(String data) {
        // The Facebook event is logged before the JSON is parsed, so it is sent even when the data
        // is malformed and the Adjust event is not.
        logger.logEvent("new_entry");
        try {
            JSONObject object = new JSONObject(data);
            String uid = object.getString("uid");//用户id
            String serverid = object.getString("serverid");//服务器id
            String level_order = object.getString("level_order");//等级
            AdjustTracker.getInstance().trackLevelOrder(uid, serverid, level_order);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onRegisterSuccess() {
    }

    @JavascriptInterface
    public void onRegister2Success(String data) {
        // As in enterGame2Success, "sign_up" is logged before parsing; the uid and serverid then
        // go to Adjust's server-entry event.
        logger.logEvent("sign_up");
        try {
            JSONObject object = new JSONObject(data);
            String uid = object.getString("uid");//用户id
            String serverid = object.getString("serverid");//服务器id
            AdjustTracker.getInstance().trackServerEntry(uid, serverid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onRoleLevelUp(int data) {
    }

    @JavascriptInterface
    public void hwAccountSetEvent() {
        AccountDialog.create(activity).show();
    }

    @JavascriptInterface
    public void on2RoleLevelUp(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String uid = object.getString("uid");
            String serverid = object.getString("serverid");
            String level_order = object.getString("level_order");
            // Adjust receives every level-up, while Facebook receives an event only for exactly
            // "10", "40" or "80". For example, "40" logs level_40.
            AdjustTracker.getInstance().trackRoleLevel(uid, serverid, level_order);
            if ("10".equals(level_order)) {
                logger.logEvent("level_10");
            } else if ("40".equals(level_order)) {
                logger.logEvent("level_40");
            } else if ("80".equals(level_order)) {
                logger.logEvent("level_80");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @JavascriptInterface
    public void facebookShare(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String link = object.getString("andLink");
            String  description = object.getString("dsp");
            shareUid = object.getString("uid");
            // This writes the same serverId field that the payment flow sets.
            serverId = object.getString("serverid");
            sharePlayerId = object.getString("playerid");

            // The share-start event is sent before the share begins; the success event is sent
            // only from onSuccess.
            AdjustTracker.getInstance().trackPlayerAction(shareUid, serverId, sharePlayerId);

            ShareManager.getInstance().share(activity, link, description, new ShareManager.ShareCallback() {
                @Override
                public void onSuccess(String data) {
                    ToastHelper.show(activity, R.string.sdk_share_success);
                    shareResult = "0";
                    AdjustTracker.getInstance().trackPlayerEvent(shareUid, serverId, sharePlayerId);
                    // evaluateJavascript exists only from API 19 (KitKat); older WebViews get the
                    // result through a javascript: URL instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        callEvaluateJavascript(webView, shareResult);//java调用js
                    } else {
                        callMethod(webView, shareResult);
                    }
                }

                @Override
                public void onFailure(String data) {
                    ToastHelper.show(activity, R.string.sdk_share_fail);
                    shareResult = "1";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        callEvaluateJavascript(webView, shareResult);//java调用js
                    } else {
                        callMethod(webView, shareResult);
                    }
                }

                @Override
                public void onCancel() {
                    ToastHelper.show(activity, R.string.sdk_share_cancel);
                    shareResult = "2";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        callEvaluateJavascript(webView, shareResult);//java调用js
                    } else {
                        callMethod(webView, shareResult);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
      旧方法调用 4.4以下wv
     */
    public void callMethod(WebView webView, final String s) {
        // WebView calls must run on its UI thread, so the script is posted to the WebView. s is
        // placed inside single quotes so the page receives a string, for example
        // hwShareCallBacked('0').
        webView.post(new Runnable() {
            @Override
            public void run() {
                String call = "javascript:hwShareCallBacked('" + s + "')";
                webView.loadUrl(call);
            }
        });
    }

    /*
 java方法调用 4.4以上wv
  */
    public void callEvaluateJavascript(WebView webView, final String s) {
        // The script is posted for the same reason as in callMethod; it is the same call without
        // the javascript: prefix.
        SdkUtils.logDebug(TAG, "shareCode==callEvaluateJavascript==" + s);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("hwShareCallBacked('" + s + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        onResult(result);
                    }

                    public void onResult(String s) {

                    }
                });
            }
        });
    }
}
