/*
 * Screen for unbinding a phone: it inflates its layout, gets a KyzhUnbindphoneViewModel, finds the
 * code, code-entry and submit views, then reads the phone number from the launching intent. Clicks
 * on tvGetCode and btSubmit go to listeners that read the public phone, sessionId and etPhoneCode
 * state back from this activity.
 */
package com.tellerel.sdk.ui.usercenter.phone.unbind

import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.widget.TextView
import com.tellerel.sdk.base.KyzhBaseActivity
import com.tellerel.sdk.utils.CPResourceUtil

class KyzhUnbindphoneActivity : KyzhBaseActivity() {
    lateinit var tvGetCode: TextView
    lateinit var etPhoneCode: TextView
    var phone = ""
    var sessionId = ""

    private lateinit var viewModel: KyzhUnbindphoneViewModel
    private lateinit var btSubmit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_unbindphone"))
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                .get(KyzhUnbindphoneViewModel::class.java)
        tvGetCode = findViewById(CPResourceUtil.getId("tvGetCode"))
        btSubmit = findViewById(CPResourceUtil.getId("btSubmit"))
        etPhoneCode = findViewById(CPResourceUtil.getId("etPhoneCode"))
        // Must run after the findViewById calls, since it attaches listeners to the lateinit views
        // and would throw if they were unset.
        initData()
    }

    private fun initData() {
        phone = intent.getStringExtra("phone") ?: ""
        val maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7)

        tvGetCode.setOnClickListener(UnbindphoneGetCodeListener(this))
        btSubmit.setOnClickListener(UnbindphoneSubmitListener(this))
    }
}
