/*
 * Wraps each ToolModel request in launchOnlyResult and hands its outcome to the UI as LiveData.
 * Every public method builds a new MutableLiveData, starts the request, and returns that LiveData
 * at once, before any value arrives. Callers should therefore observe the returned object rather
 * than read its value. Results are set with postValue, which works from any thread. The upload
 * methods post null on failure, so their observers must handle a null value.
 */
package com.melsato.calendar.ui.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsato.calendar.base.BaseViewModel
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.bean.UploadImageResponseBean
import com.melsato.calendar.bean.UploadVideoResponseBean
import com.melsato.calendar.ui.tool.model.ToolModel

class ToolViewModel : BaseViewModel<ToolModel>() {

    /**
     * Unlike the other methods here, this passes no failure handler, and it sets isShowDialog to
     * false by name.
     */
    fun getToolList(): MutableLiveData<List<ToolBean>> {
        val mResponseLivedata: MutableLiveData<List<ToolBean>> = MutableLiveData()
        launchOnlyResult(
            { mModel.getToolList() },
            {
                mResponseLivedata.postValue(it)
            },
            isShowDialog = false

        )
        return mResponseLivedata
    }

    /**
     * Each call returns its own LiveData, so every upload needs an observer on the object that
     * call returned.
     */
    fun getUploadImageResponse(params: Map<String, Any>): MutableLiveData<UploadImageResponseBean> {
        val mResponseLivedata: MutableLiveData<UploadImageResponseBean> = MutableLiveData()
        launchOnlyResult(
            { mModel.getUploadImageResponse(params) },
            {
                mResponseLivedata.postValue(it)
            },
            {
                mResponseLivedata.postValue(null)
            },
            false
        )
        return mResponseLivedata
    }

    fun refreshUploadVideo(params: Map<String, Any>): MutableLiveData<UploadVideoResponseBean> {
        val mResponseLivedata: MutableLiveData<UploadVideoResponseBean> = MutableLiveData()
        launchOnlyResult(
            { mModel.refreshUploadVideo(params) },
            {
                mResponseLivedata.postValue(it)
            },
            {
                mResponseLivedata.postValue(null)
            },
            false
        )
        return mResponseLivedata
    }


    /**
     * Ignores the model's returned value, posting 0 on success and 404 on failure; observers can
     * tell the two outcomes apart only by this number.
     */
    fun serviceReport(params: Map<String, Any>): MutableLiveData<Int> {
        val mResponseLivedata: MutableLiveData<Int> = MutableLiveData()
        launchOnlyResult(
            { mModel.serviceReport(params) },
            {
                mResponseLivedata.postValue(0)
            },
            {
                mResponseLivedata.postValue(404)
            },
            false
        )
        return mResponseLivedata
    }

    fun getUploadVideoResponse(params: Map<String, Any>): MutableLiveData<UploadVideoResponseBean> {
        val mResponseLivedata: MutableLiveData<UploadVideoResponseBean> = MutableLiveData()
        launchOnlyResult(
            { mModel.getUploadVideoResponse(params) },
            {
                mResponseLivedata.postValue(it)
            },
            {
                mResponseLivedata.postValue(null)
            },
            false
        )
        return mResponseLivedata
    }

    /**
     * Gives BaseViewModel the ToolModel that this view model works with.
     */
    override fun createModel() = ToolModel()
}
