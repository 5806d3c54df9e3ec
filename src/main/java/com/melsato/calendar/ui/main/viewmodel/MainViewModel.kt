/*
 * Gives the main screen its image list as LiveData, filled from MainModel's getImageList.
 */
package com.melsato.calendar.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsato.calendar.base.BaseViewModel
import com.melsato.calendar.bean.ImageListBean
import com.melsato.calendar.ui.main.model.MainModel

class MainViewModel :BaseViewModel<MainModel>(){

    fun getImageList():MutableLiveData<List<ImageListBean>>{
        // Each call returns a new LiveData, set with postValue once the model call returns, with
        // no loading dialog shown.
        val data = MutableLiveData<List<ImageListBean>>()
        launchOnlyResult({
            mModel.getImageList()
        },{
            data.postValue(it)
        }, isShowDialog = false)
        return data
    }

    override fun createModel(): MainModel {
        return MainModel()
    }
}
