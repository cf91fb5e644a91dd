/*
 * Screen for binding a phone number. It inflates its layout and finds its views by name through
 * CPResourceUtil, then gives the get-code and submit buttons listeners that hold this activity.
 * SmsSendCallback stores the SMS session id in sessionId for the submit that follows.
 */
package com.tellerel.sdk.ui.usercenter.phone.bind

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.tellerel.sdk.base.KyzhBaseActivity
import com.tellerel.sdk.utils.CPResourceUtil

class KyzhBindphoneActivity : KyzhBaseActivity() {
    lateinit var etPhone: EditText
    lateinit var etPhoneCode: EditText
    /**
     * Stays empty until an SMS request succeeds and its returned data is stored here.
     */
    var sessionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_bindphone"))
        etPhone = findViewById(CPResourceUtil.getId("etPhone"))
        etPhoneCode = findViewById(CPResourceUtil.getId("etPhoneCode"))
        findViewById<TextView>(CPResourceUtil.getId("tvGetCode"))
                .setOnClickListener(BindphoneSmsListener(this))
        findViewById<TextView>(CPResourceUtil.getId("btSubmit"))
                .setOnClickListener(BindphoneSubmitListener(this))
    }
}
