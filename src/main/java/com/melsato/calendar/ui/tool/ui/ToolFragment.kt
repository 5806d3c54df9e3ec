/*
 * Shows the tool list with cache-first loading. The list is stored as JSON through SPUtils under
 * one key. When no cache exists, the view model's result is both saved and displayed. When a cache
 * exists, it is displayed at once, and the fresh result only overwrites the cache, so it appears
 * on a later load. The settings icon opens SettingActivity.
 */
package com.melsato.calendar.ui.tool.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseFragment
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.databinding.FragmentToolBinding
import com.melsato.calendar.ui.tool.adapter.ToolListAdapter
import com.melsato.calendar.ui.tool.viewmodel.ToolViewModel
import com.melsato.calendar.utils.SPUtils

class ToolFragment : BaseFragment<ToolViewModel, FragmentToolBinding>() {

    /**
     * SPUtils key for the JSON-encoded tool list.
     */
    private val DATA_CACHE: String = "toolList"

    private val mAdapter: ToolListAdapter by lazy {
        ToolListAdapter(mContext)
    }

    companion object {
        fun newInstance(): ToolFragment {
            return ToolFragment()
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Applies top padding to the root layout so the content sits below the status bar area.
        setTopPadding(requireView().findViewById<ConstraintLayout>(R.id.cons))
        requireView().findViewById<RecyclerView>(R.id.rec).adapter = mAdapter
        initList()
        initListener()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tool
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initList() {
        val data = SPUtils.getString(DATA_CACHE)
        // An empty or missing cache sends the first load through the view model.
        if (TextUtils.isEmpty(data)) {
            // If mViewModel is null, nothing is observed and the list stays empty.
            mViewModel?.getToolList()?.observe(this) {
                if (it != null) {
                    SPUtils.putString(DATA_CACHE, Gson().toJson(it))
                    mAdapter.addData(it)
                }
            }
        } else {
            // The TypeToken keeps the List<ToolBean> element type for Gson, so the items are
            // parsed as ToolBean.
            val cacheList: List<ToolBean> = Gson().fromJson(data, object : TypeToken<List<ToolBean>>() {}.type)
            mAdapter.addData(cacheList)

            // Refresh the cached list without touching the items already shown
            mViewModel?.getToolList()?.observe(this) {
                // A null result leaves the existing cache as it is.
                if (it != null) {
                    SPUtils.putString(DATA_CACHE, Gson().toJson(it))
                }
            }
        }
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ic_setting)
                .setOnClickListener { toActivity(SettingActivity::class.java) }
    }
}
