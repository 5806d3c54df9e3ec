/*
 * Builds a feedback screen where the user types content and contact details and picks images shown
 * in a three-column grid. Leaving by the toolbar or the back key finishes at once only when the
 * content is empty and no image is picked; otherwise ReleaseBackPop is shown, and its callback
 * finishes the activity. The toolbar submit action needs non-blank content, then shows a loading
 * dialog that a two-second CountDownTimer dismisses before toasting and finishing. A separate
 * chain uses VODUploadClientImpl: uploadImg fetches credentials, queues the image at
 * uploadImgIndex, onUploadSucceed advances the index, and release() reports the text with the last
 * uploadId through serviceReport.
 */
package com.melsato.calendar.ui.tool.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.melsato.calendar.R
import com.melsato.calendar.base.AppHelp
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.databinding.ActivityFeedbackBinding
import com.melsato.calendar.manager.FullyGridLayoutManager
import com.melsato.calendar.ui.tool.viewmodel.ToolViewModel
import com.melsato.calendar.utils.ImmersionModeUtil
import com.melsato.calendar.widget.CustomToolBar
import com.melsato.calendar.widget.GridImageAdapter
import com.melsato.calendar.widget.pop.ReleaseBackPop
import com.melsato.drama.manager.PhotoShowManager

import java.util.HashMap

class FeedbackActivity : BaseActivity<ToolViewModel, ActivityFeedbackBinding>() {

    private var releaseBackPop: ReleaseBackPop? = null
    private lateinit var mAdapter: GridImageAdapter
    private var onAddPicClickListener: GridImageAdapter.onAddPicClickListener? = null


    /**
     * initAdapter must run before initPhotoRec and initListener, because both read the lateinit
     * mAdapter.
     */
    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this, false, false)
        // The lambda runs finishAct, so confirming the popup leaves the screen.
        releaseBackPop = ReleaseBackPop(this, { finishAct() })
        initAdapter()
        initPhotoRec()
        initListener()
    }

    private fun initListener() {
        // mAdapter.data is read on each click, so the preview gets the current list after any
        // removals, and position indexes into it.
        mAdapter.setOnItemClickListener { v, position ->
            val selectList: List<LocalMedia> = mAdapter.data
            if (selectList.size>0){
                val currentMedia = selectList[position]
                val mimeType: String = currentMedia.mimeType
                    // Uses androidQToPath when it is non-empty and falls back to path otherwise.
                    PhotoShowManager.getInstance().toPhoto(this,mContext,mimeType,if (TextUtils.isEmpty(currentMedia.androidQToPath)) currentMedia.path else currentMedia.androidQToPath,selectList,true,position)
            }
        }

        findViewById<CustomToolBar>(R.id.toolbar).setLeftLayoutClickListener {
            // Content is not trimmed here, so whitespace-only content counts as unsaved input and
            // shows the popup.
            if (findViewById<EditText>(R.id.content_text).text.toString().isEmpty()) {
                if (mAdapter.data.size == 0) {
                    finishAct()
                    return@setLeftLayoutClickListener
                }
            }
            releaseBackPop?.showPopupWindow()
        }
        findViewById<CustomToolBar>(R.id.toolbar).setRightTvClickListener {
            // Trimmed, so blank content is rejected with a toast and no loading is shown.
            if (findViewById<EditText>(R.id.content_text).text.trim().toString().isEmpty()) {
                showToast("反馈内容不能为空")
                return@setRightTvClickListener
            }
            showLoading("正在上传，请稍后")
            // Kept in countDownTimer; ticks every 100 ms do nothing, and only onFinish after 2000
            // ms acts.
            countDownTimer = object : CountDownTimer(2000, 100) {

                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    dismissLoading()
                    showToast("反馈成功")
                    finishAct()
                }

            }.start()
        }
    }

    private fun initAdapter() {
        // imgResultRefresh is a property declared further down, but it is initialized during
        // construction, before initView runs, so it is set here.
        mAdapter = GridImageAdapter(this, imgResultRefresh)
        onAddPicClickListener = PhotoShowManager.getInstance().createPicClickListener(this, mAdapter, imgResultRefresh, true, 1, 1)
        mAdapter.setOnAddPicClickListener(onAddPicClickListener)
    }

    private fun initPhotoRec() {
        val rec = findViewById<RecyclerView>(R.id.rec)
        rec.layoutManager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        rec.adapter = mAdapter
        // This registration is paired with the unregister call in onDestroy.
        BroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
        initUpload()
    }

    /**
     * uploadAuth and uploadAddress are filled from uploadImg's response and handed to the SDK in
     * onUploadStarted.
     */
    private var uploader: VODUploadClientImpl? = null
    private var uploadAuth: String? = null
    private var uploadAddress: String? = null
    private fun initUpload() {
        uploader = VODUploadClientImpl(this)
        val callback = object : VODUploadCallback() {
            override fun onUploadSucceed(info: UploadFileInfo?) {
                super.onUploadSucceed(info)
                runOnUiThread {
                    // -1 means no sequence started; otherwise the last index ends the chain, e.g.
                    // with 3 images, after index 2 succeeds 2 >= 2 calls release().
                    if (uploadImgIndex == -1 || uploadImgIndex >= mAdapter.data.size - 1) {
                        release()
                        return@runOnUiThread
                    }
                    uploadImgIndex++
                    uploadImg()
                }
            }

            override fun onUploadFailed(uploadFileInfo: UploadFileInfo?, code: String?, message: String?) {
                super.onUploadFailed(uploadFileInfo, code, message)
            }

            override fun onUploadProgress(uploadFileInfo: UploadFileInfo?, uploadedSize: Long, totalSize: Long) {
                super.onUploadProgress(uploadFileInfo, uploadedSize, totalSize)
            }

            override fun onUploadTokenExpired() {
                super.onUploadTokenExpired()
                // Requires uploadId to be set already by an uploadImg response; the !! throws if
                // it is still null.
                uploadMap.put("videoId", uploadId!!)
                mViewModel?.refreshUploadVideo(uploadMap)?.observe(this@FeedbackActivity, {
                    uploadAuth = it.uploadAuth
                    uploader?.resumeWithAuth(uploadAuth)
                })
            }

            override fun onUploadStarted(uploadFileInfo: UploadFileInfo?) {
                super.onUploadStarted(uploadFileInfo)
                // Credentials are attached per file at the moment the SDK starts it.
                uploader?.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress)
            }
        }
        uploader?.init(callback)
    }

    private fun release() {
        // uploadId is overwritten for each image, so suppliesId carries only the most recent image
        // id, and it is left out when none was uploaded.
        uploadId?.let {
            map.put("suppliesId", it)
        }
        map.put("content", findViewById<EditText>(R.id.content_text).text.toString().trim())
        map.put("details", findViewById<EditText>(R.id.contact_details).text.toString().trim())

        mViewModel?.serviceReport(map)?.observe(this, {
            dismissLoading()
            // Only a non-null 0 counts as success; the activity finishes in both cases.
            if (it == null || it != 0) {
                showToast("反馈失败")
            } else {
                showToast("反馈成功")
            }
            finishAct()

        })
    }

    /**
     * uploadImg indexes mAdapter.data with this value, so it must be a valid index of 0 or more
     * before uploadImg is called.
     */
    private var uploadImgIndex = -1
    private fun uploadImg() {
        if (uploadImgIndex < mAdapter.data.size)
            // Each response replaces auth, address and uploadId before the file at uploadImgIndex
            // is queued and the uploader started.
            mViewModel?.getUploadImageResponse(uploadMap)?.observe(this, {
                val uploadImageResponseBean = it
                uploadAuth = uploadImageResponseBean.uploadAuth
                uploadAddress = uploadImageResponseBean.uploadAddress
                uploadId = uploadImageResponseBean.uploadImageId
                val uploadFilePath = mAdapter.data[uploadImgIndex].realPath
                val info = VodInfo()
                info.title = getString(R.string.setting_feedback) + "-" + mAppHelp.getUUID() + "-" + System.currentTimeMillis()
                uploader?.addFile(uploadFilePath, info)
                uploader?.start()
            })
    }

    private var uploadId: String? = null
    private val imgResultRefresh = GridImageAdapter.OnResultRefresh { }
    private var countDownTimer: CountDownTimer? = null

    /**
     * uploadMap holds request parameters for upload credentials and their refresh ("videoId"),
     * while map is the body sent by serviceReport.
     */
    private val uploadMap = HashMap<String, Any>()
    private val map = HashMap<String, Any>()
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览删除按钮回调
                val extras = intent.extras
                if (extras != null) {
                    val position = extras.getInt("position")
                    ToastUtils.s(this@FeedbackActivity.getContext(), "delete image index:$position")
                    // Removing and then notifying the same position keeps the grid in step with
                    // the list that the preview deleted from.
                    mAdapter.remove(position)
                    mAdapter.notifyItemRemoved(position)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    private val mAppHelp = AppHelp.getInstance()
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Same rule as the toolbar's left button; returning true consumes the back key while the popup
     * is shown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<EditText>(R.id.content_text).text.toString().isEmpty()) {
                if (mAdapter.data.size == 0) {
                    return super.onKeyDown(keyCode, event)
                }
            }
            releaseBackPop?.showPopupWindow()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


}
