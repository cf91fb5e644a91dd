/*
 * Screen with name and number fields whose views are found by resource name through
 * CPResourceUtil. Its submit button gets a VerifyClickListener that holds this activity and so can
 * read etName and etNum.
 */
package com.tellerel.sdk.ui.usercenter.verify

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.tellerel.sdk.base.KyzhBaseActivity
import com.tellerel.sdk.utils.CPResourceUtil

class KyzhVerifyActivity : KyzhBaseActivity() {
    lateinit var etName: EditText
    lateinit var etNum: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PluginTest's LayoutProbe also uses this layout and relies on it having no etPhone view.
        setContentView(CPResourceUtil.getLayoutId("kyzh_activity_verify"))
        etName = findViewById(CPResourceUtil.getId("etName"))
        etNum = findViewById(CPResourceUtil.getId("etNum"))
        findViewById<TextView>(CPResourceUtil.getId("btSubmit"))
                .setOnClickListener(VerifyClickListener(this))
    }
}
