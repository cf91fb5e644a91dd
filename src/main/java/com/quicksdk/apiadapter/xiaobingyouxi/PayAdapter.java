/*
 * Starts a channel payment for a game order and reports the outcome to the framework's pay
 * notifier. pay keeps the order id and OrderInfo in fields before calling KyzhLib.startPay,
 * because the success and failure callbacks read them later to fill the notifier calls. Any
 * exception while starting, including a null role info, is reported to ExCollector and turned into
 * a failure. The helper getters for goods text, order id and callback URL read the last stored
 * order.
 */
package com.quicksdk.apiadapter.xiaobingyouxi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tellerel.sdk.init.KyzhLib;
import com.tellerel.sdk.listener.PayListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter {

    private String tag = ActivityAdapter.tag;

    /**
     * SDK第三方支付订单号
     */
    private String orderID;
    /**
     * 最后一次QuickSDK SDK支付请求的数据
     */
    private OrderInfo orderInfo;

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public void pay(Activity activity, final String orderId, String s1, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.d(tag, "pay");

        // A null order stops the payment before any channel call is made.
        if (orderInfo == null) {
            Log.e(tag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }
        this.orderID = orderId;
        this.orderInfo = orderInfo;

        try {
            CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
            // A null gameRoleInfo throws here and ends in the catch block as a failure.
            String serverId = gameRoleInfo.getServerID();
            String amount = String.valueOf(orderInfo.getAmount());
            // 订单号同时作为第二个参数和CP订单号传入
            KyzhLib.startPay(activity, orderId, serverId, amount, orderId, new PayListener() {
                @Override
                public void success(String s) {
                    paySuccessed();
                }

                @Override
                public void error(String s) {
                    payFailed(s);
                }
            });
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }

    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * 获得商品描述
     */
    public String getGoodsDes() {
        // A count of 1 gives just the goods name, while a count of 5 with name Gem gives 5Gem.
        return (orderInfo.getCount() == 1 ? "" : orderInfo.getCount()) + orderInfo.getGoodsName();
    }

    /**
     * 最后一次QuickSDK的订单号
     *
     * @return
     */
    public String getOrderId() {
        // Falls back to the CP order id when no channel order id was stored.
        return TextUtils.isEmpty(orderID) ? orderInfo.getCpOrderID() : orderID;
    }

    /**
     * 获取支付回调地址
     */
    public String getCallbackURL() {
        // Appends the channel type and product code as two path segments after the base address.
        StringBuilder sb = new StringBuilder();
        sb.append("https://api.example/callback/")
                .append(AppConfig.getInstance().getChannelType()).append("/")
                .append(AppConfig.getInstance().getProductCode());
        return sb.toString();
    }

    /**
     * 支付成功
     */
    public void paySuccessed() {
        Log.d(tag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Skipped silently when no pay notifier is registered.
            QuickSDK.getInstance().getPayNotifier().onSuccess(orderID,
                    orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

    /**
     * 支付失败
     *
     * @param throwable 支付异常
     */
    public void payFailed(Throwable throwable) {
        Log.e(tag, "pay failed");
        SdkAdapter.printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // pay reaches this overload only after storing a non-null order, whose CP order id is
            // reported together with the exception message.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), throwable.getMessage(), "");
        }
    }

    /**
     * 支付失败
     *
     * @param message 失败信息
     */
    public void payFailed(String message) {
        Log.e(tag, "pay failed: " + message);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // A null order or message becomes an empty string before reaching the notifier.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), message == null ? "" : message, "");
        }
    }

    /**
     * 支付取消
     */
    public void payCanceled() {
        Log.d(tag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo == null ? "" : orderInfo.getCpOrderID());
        }
    }

    /* 单例实例 */
    private static class AdapterHolder {
        /**
         * Built once, on the first getInstance call.
         */
        private static PayAdapter adapter = new PayAdapter();
    }

    /**
     * 获取单例对象
     *
     * @return PayAdapter对象
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }
}
