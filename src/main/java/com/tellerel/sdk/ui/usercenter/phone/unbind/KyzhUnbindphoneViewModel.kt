/*
 * Declares a ViewModel subclass that adds no state or methods.
 */
package com.tellerel.sdk.ui.usercenter.phone.unbind

import android.arch.lifecycle.ViewModel

class KyzhUnbindphoneViewModel : ViewModel()
