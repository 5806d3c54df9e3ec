/*
 * Wraps the PictureSelector library behind one shared instance for two jobs: previewing existing
 * media and picking new media for a GridImageAdapter. Both toPhoto overloads build a fresh preview
 * style with getDefaultStyle and then open a video, audio or image preview chosen by MIME type.
 * createPicClickListener returns a listener that opens the gallery on each tap, preselects the
 * adapter's current items and passes a MyResultCallback as the result target. That callback writes
 * the chosen list back into the adapter and then calls the caller's refresh hook.
 */
package com.melsato.drama.manager

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.animators.AnimationType
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.tq.baiozhun.R
import com.melsato.calendar.utils.GlideEngine
import com.melsato.calendar.widget.GridImageAdapter
import java.lang.ref.WeakReference

class PhotoShowManager {

    companion object{
        private var instance: PhotoShowManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PhotoShowManager {
            if (instance == null) {
                instance = PhotoShowManager()
            }
            return instance!!
        }
    }

    /**
     * For video and audio only the single path in media is previewed. For any other type, the
     * whole localMediaList is opened at index position, so position must be a valid index into
     * that list. showDel reaches the preview only through the style's
     * pictureExternalPreviewGonePreviewDelete flag.
     */
    fun toPhoto(
        activity: Activity,
        context: Context,
        mimeType: String,
        media: String,
        localMediaList: List<LocalMedia>,
        showDel: Boolean,
        position: Int
    ) {
        val mParameterStyle = getDefaultStyle(context, showDel)
        // 视频
        when (PictureMimeType.getMimeType(mimeType)) {
            PictureConfig.TYPE_VIDEO ->
                // 预览视频
                PictureSelector.create(activity)
                    .themeStyle(R.style.picture_default_style)
                    .setPictureStyle(mParameterStyle)
                    .externalPictureVideo(media)

            // 音频
            PictureConfig.TYPE_AUDIO -> PictureSelector.create(activity)
                .externalPictureAudio(media)

            // 图片
            else -> PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .setPictureStyle(mParameterStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMediaList)
        }
    }

    /**
     * This mirrors the Activity overload branch for branch but creates the selector from a
     * Fragment. Keep the two versions in step when either one changes.
     */
    fun toPhoto(
        fragment: Fragment,
        context: Context,
        mimeType: String,
        media: String,
        localMediaList: List<LocalMedia>,
        showDel: Boolean,
        position: Int
    ) {
        val mParameterStyle = getDefaultStyle(context, showDel)
        // 视频
        when (PictureMimeType.getMimeType(mimeType)) {
            PictureConfig.TYPE_VIDEO ->
                // 预览视频
                PictureSelector.create(fragment)
                    .themeStyle(R.style.picture_default_style)
                    .setPictureStyle(mParameterStyle)
                    .externalPictureVideo(media)
            // 音频
            PictureConfig.TYPE_AUDIO -> PictureSelector.create(fragment)
                .externalPictureAudio(media)
            // 图片
            else -> PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style)
                .setPictureStyle(mParameterStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, localMediaList)
        }
    }

    /**
     * 默认设置
     * @param mContext
     * @param showDel
     * @return
     */
    private var mCropParameterStyle: PictureCropParameterStyle? = null
    /**
     * A new PictureParameterStyle is built on every call, so the showDel value from one preview
     * never carries over to the next. The call also replaces mCropParameterStyle on the shared
     * instance.
     */
    private fun getDefaultStyle(mContext: Context, showDel: Boolean):PictureParameterStyle {
        val mParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        mParameterStyle.isChangeStatusBarFontColor = false
        // 是否开启右下角已完成(0/9)风格
        mParameterStyle.isOpenCompletedNumStyle = false
        // 是否开启类似QQ相册样式选中文件时右下角图片序号
        mParameterStyle.isOpenCheckNumStyle = false
        // 状态栏背景色
        mParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 设置顶部背景色
        mParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        // 设置当前页面所有父容器View背景色
        mParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext, R.color.black)
        // 相册标题下拉箭头
        mParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up
        mParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down
        // 相册文件夹列表选中圆点
        mParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
        // 相册返回箭头
        mParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back
        // 标题文字颜色
        mParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white)
        // 取消文字颜色
        mParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white)
        // 相册文件夹列表选中后图片样式
        mParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        // 相册列表勾选图片样式
        mParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector
        // 相册列表底部背景色
        mParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey)
        // 选中图片数量样式
        mParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        // 预览文字颜色
        mParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d)
        mParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white)
        // 已完成文字颜色
        mParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d)
        mParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white)
        // 预览界面底部背景色
        mParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey)
        // 外部预览界面删除按钮样式
        mParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete
        // 原图按钮勾选样式
        mParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
        mParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.white)
        // 外部预览界面是否显示删除按钮
        mParameterStyle.pictureExternalPreviewGonePreviewDelete = showDel
        // 设置NavigationBar 导航条颜色
        mParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e")

        // 设置文件夹字体颜色
        mParameterStyle.folderTextColor = Color.parseColor("#4d4d4d")
        // 文件夹字体大小
        mParameterStyle.folderTextSize = 16

        // 裁剪主题
        mCropParameterStyle = PictureCropParameterStyle(
            ContextCompat.getColor(mContext, R.color.gray),
            ContextCompat.getColor(mContext, R.color.gray),
            Color.parseColor("#393a3e"),
            ContextCompat.getColor(mContext, R.color.white),
            mParameterStyle.isChangeStatusBarFontColor
        )

        return mParameterStyle
    }

    /**
     * These fixed settings are read by every gallery launch in createPicClickListener. Because
     * this is a singleton, the var fields are shared by all callers.
     */
    private val language = -1
    private val chooseMode = PictureMimeType.ofAll()

    /**是否开启微信图片选择风格  */
    private var isWeChatStyle = false
    private var mSelectorUIStyle = PictureSelectorUIStyle.ofDefaultStyle()
    private var themeId = R.style.picture_default_style
    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()

    /**裁剪比例  */
    private var aspect_ratio_x = 1
    private var aspect_ratio_y = 1

    private val animationMode = AnimationType.DEFAULT_ANIMATION
    /**
     * Nothing opens when this is called: the gallery starts only when onAddPicClick fires, and
     * each tap builds a new request. The returned listener holds strong references to activity and
     * mAdapter for as long as it is kept.
     */
    fun createPicClickListener(
        activity: Activity,
        mAdapter: GridImageAdapter,
        imgResultRefresh: GridImageAdapter.OnResultRefresh,
        selectionMode: Boolean,
        maxImgSelectNum: Int,
        maxVideoSelectNum: Int
    ): GridImageAdapter.onAddPicClickListener {
        return object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                PictureSelector.create(activity)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setPictureUIStyle(mSelectorUIStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle) // 相册出场、退场动画
                    .isWeChatStyle(isWeChatStyle) // 是否开启微信图片选择风格
                    .isUseCustomCamera(false) // 是否使用自定义相机
                    .setLanguage(language)
                    .isPageStrategy(true) // 是否开启分页策略
                    .setRecyclerAnimationMode(animationMode) // 列表动画效果
                    .isWithVideoImage(false) // 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(maxImgSelectNum).minSelectNum(0) // 最小选择数量
                    .maxVideoSelectNum(maxVideoSelectNum)
                    .minVideoSelectNum(0) // 视频最小选择数量
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向，不设置默认使用系统
                    .isOriginalImageControl(false)
                    .selectionMode(if (selectionMode) PictureConfig.MULTIPLE else PictureConfig.SINGLE) // 多选 or 单选
                    .isSingleDirectReturn(false)
                    .isPreviewImage(true) // 是否可预览图片
                    .isPreviewVideo(true) // 是否可预览视频
                    .isEnablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true) // 是否显示拍照按钮
                    .isZoomAnim(true) // 图片列表点击 缩放效果
                    .isEnableCrop(false)
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false) // 同步true或异步false 压缩
                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y) // 裁剪比例
                    .hideBottomControls(true) // 隐藏uCrop工具栏
                    .isGif(false) // 不显示gif图片
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .isOpenClickSound(false)
                    .selectionData(mAdapter.getData())
                    .cutOutQuality(90) // 裁剪输出质量
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .forResult(MyResultCallback(mAdapter, imgResultRefresh))
            }
        }
    }

    /**
     * The adapter is held through a WeakReference, so a pending gallery result does not keep it
     * alive. The refresh hook is held strongly.
     */
    open class MyResultCallback(
        adapter: GridImageAdapter?,
        myResultRefresh: GridImageAdapter.OnResultRefresh
    ) :
        OnResultCallbackListener<LocalMedia> {
        private val mAdapterWeakReference: WeakReference<GridImageAdapter?> = WeakReference(adapter)
        private val resultRefresh: GridImageAdapter.OnResultRefresh = myResultRefresh

        /**
         * If the adapter has already been collected, the result is dropped and refresh() is not
         * called. Otherwise setList replaces the adapter's data with the whole selection (for
         * example, 2 old picks plus 1 new gives 3 items), the full dataset is redrawn, and only
         * then does refresh() run, so it sees the updated adapter.
         */
        override fun onResult(result: MutableList<LocalMedia>) {
            if (mAdapterWeakReference.get() != null) {
                val adapter: GridImageAdapter = mAdapterWeakReference.get()!!
                adapter.setList(result)
                adapter.notifyDataSetChanged()
                resultRefresh.refresh()
            }
        }

        /**
         * Cancelling leaves the adapter and the refresh hook untouched.
         */
        override fun onCancel() {}
    }
}
