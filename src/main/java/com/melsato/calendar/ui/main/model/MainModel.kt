/*
 * Loads the daily image list from a fixed endpoint; the call suspends, so it must run inside a
 * coroutine.
 */
package com.melsato.calendar.ui.main.model

import com.melsato.calendar.base.BaseModel
import com.melsato.calendar.bean.HttpResponBean
import com.melsato.calendar.bean.ImageListBean

class MainModel : BaseModel() {
    suspend fun getImageList(): HttpResponBean<List<ImageListBean>> {
        return mApiServices.getImageList("http://api.images.example/api/daytalk.php")
    }
}
