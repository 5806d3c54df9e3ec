/*
 * A base view model that builds its model lazily through createModel and runs requests in its own
 * main-thread coroutine scope. launchOnlyResult drives the loading dialog, the toast, and the
 * success and error callbacks through the SingleLiveEvent fields of defUI, which a screen
 * observes. SingleLiveEvent hands each value to one observer once, so a screen that observes again
 * does not receive an old event.
 */
package com.melsato.calendar.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.melsato.calendar.bean.HttpResponBean
import com.melsato.calendar.net.ExceptionHandle
import com.melsato.calendar.net.ResponseThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

open class BaseViewModel<M : BaseModel> : ViewModel() {

    /**
     * First use calls createModel; a subclass that does not override it gets a
     * NullPointerException from !! here.
     */
    val mModel: M by lazy { createModel()!! }

    val defUI = UIChange()

    open fun createModel(): M? = null

    /** Main-thread scope of this view model, cancelled when it is cleared. */
    private val viewModelScope = MainScope()

    override fun onCleared() {
        viewModelScope.cancel()
    }

    /**
     * Runs block on the IO dispatcher; success gets the data of a response whose isSuccess is
     * true, on the main thread. Any other code and message, and any exception (through
     * ExceptionHandle), go to error and, with isShowToast, to defUI.toastEvent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> HttpResponBean<T>,
        success: (T) -> Unit,
        error: (ResponseThrowable) -> Unit = {},
        isShowDialog: Boolean = true,
        isShowToast: Boolean = true
    ) {
        if (isShowDialog) defUI.showDialog.call()
        viewModelScope.launch {
            var failure: ResponseThrowable? = null
            try {
                // Only block runs on the IO dispatcher; success, error and the events run back on
                // the main thread.
                val response = withContext(Dispatchers.IO) { block() }
                // success runs inside the try, so an exception it throws is also turned into a
                // failure and sent to error.
                if (response.isSuccess) success(response.data as T)
                else failure = ResponseThrowable(response.code, response.msg)
            } catch (e: Throwable) {
                // Cancellation from onCleared is rethrown rather than reported, and finally still
                // dismisses the dialog.
                if (e is CancellationException) throw e
                failure = ExceptionHandle.handleException(e)
            } finally {
                if (isShowDialog) defUI.dismissDialog.call()
            }
            // Runs after the dialog is dismissed: the toast is posted first, then error is called.
            failure?.let {
                if (isShowToast) defUI.toastEvent.postValue(it.errMsg)
                error(it)
            }
        }
    }

    class UIChange {
        val showDialog = SingleLiveEvent<String>()
        val dismissDialog = SingleLiveEvent<Void>()
        val toastEvent = SingleLiveEvent<String>()
    }
}

/**
 * Delivers each value once, to the observer that sees it first, so a new observer gets no replay.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A value set while no observer is active stays pending and is delivered when an observer
        // next becomes active.
        super.observe(owner, Observer { if (pending.compareAndSet(true, false)) observer.onChanged(it) })
    }

    override fun setValue(value: T?) {
        // postValue, and therefore call(), also ends in this setValue on the main thread, so
        // posted values are marked pending too.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Sends null, the only value a Void event carries.
     */
    fun call() = postValue(null)
}
