/*
 * Extension helpers and one top-level function for small UI chores: toggling EditText focus,
 * hiding the keyboard, checking orientation, copying text, loading images, watching edits and
 * hiding views. They share no state, and copyText uses the KyzhApplication instance instead of a
 * passed context.
 */
package com.tellerel.sdk.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.tellerel.sdk.KyzhApplication
import com.tellerel.sdk.utils.atools.ADate
import com.zhy.base.imageloader.ImageLoader

/**
 * 禁用EditText焦点
 * */
fun EditText.disableEdit() {
    isFocusable = false
    isFocusableInTouchMode = false
}

/**
 * 启用EditText焦点
 * */
fun EditText.enableEdit() {
    isFocusableInTouchMode = true
    isFocusable = true
    // Both flags must be true first, because requestFocus fails on a view that cannot take focus.
    requestFocus()
}

/**
 * 隐藏键盘
 * */
fun Activity.hideImm() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

/**
 * Determines whether Activity is in portrait mode
 * */
fun Context.isPortrait(): Boolean {
    val orientation = resources.configuration.orientation
    return orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * copy to clipboard
 * */
fun copyText(string: String) {
    val clipboard = KyzhApplication.instance()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText(ADate.getStamp().toString(), string)
    clipboard.primaryClip = clip
}

/**
 * 加载uri
 * */
fun ImageView.loadImage(context: Activity, url: String?) {
    // Nothing loads when the url is null or the activity is already destroyed.
    if (url != null && !context.isDestroyed) {
        val head = url.take(1)
        if (head == "/") ImageLoader.with(context).load("http:$url", this)
        else ImageLoader.with(context).load(url, this)
    }
}

/**
 * activity子类EditText添加文字变化监听
 * */
fun EditText.afterText(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Runs after every edit with the whole text; a null Editable arrives as the string
            // "null".
            listener(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    this.visibility = View.GONE
}
