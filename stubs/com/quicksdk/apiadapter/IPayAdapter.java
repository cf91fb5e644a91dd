/* Stand-in for the host framework (not this project's code): the pay adapter the host calls for a payment. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    void pay(Activity activity, String orderId, String payParams, OrderInfo orderInfo, GameRoleInfo gameRoleInfo);

    String getPayParams();
}
