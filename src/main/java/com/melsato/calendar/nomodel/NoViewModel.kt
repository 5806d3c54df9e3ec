/*
 * Gives BaseViewModel a new NoModel whenever createModel is called.
 */
package com.melsato.calendar.nomodel

import com.melsato.calendar.base.BaseViewModel

class NoViewModel : BaseViewModel<NoModel>() {
    override fun createModel(): NoModel = NoModel()
}
