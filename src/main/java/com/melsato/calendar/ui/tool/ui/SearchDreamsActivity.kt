/*
 * Shows a fixed dream-interpretation list and a search-result list, and switches between them as
 * the user types into the search field. A non-empty query is looked up in DreamsDB, and the
 * results replace whatever the search adapter held before. Clearing the field brings the fixed
 * list back. Tapping a result opens DreamInfoActivity with the entry's type and question, except
 * for the placeholder row whose question matches the no_have_dream string.
 */
package com.melsato.calendar.ui.tool.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.DreamsEntity
import com.melsato.calendar.bean.InterpretationOfDreamsBean
import com.melsato.calendar.databinding.ActivitySearchDreamsBinding
import com.melsato.calendar.db.dreams.DreamsDB
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.adapter.InterpretationOfDreamsListAdapter
import com.melsato.calendar.ui.tool.adapter.MoreDreamsListAdapter
import com.melsato.calendar.utils.ImmersionModeUtil

class SearchDreamsActivity : BaseActivity<NoViewModel, ActivitySearchDreamsBinding>() {

    /**
     * Lazy, so the adapter is built on first access in initView, when mContext is read.
     */
    private val mAdapter: InterpretationOfDreamsListAdapter by lazy {
        InterpretationOfDreamsListAdapter(mContext)
    }

    private val mSearchAdapter: MoreDreamsListAdapter by lazy {
        MoreDreamsListAdapter(mContext)
    }

    /**
     * Obtained when the activity object is constructed, before initView runs.
     */
    private val dreamsDb: DreamsDB = DreamsDB.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.activity_search_dreams
    }

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this, false, false)
        findViewById<RecyclerView>(R.id.rec).adapter = mAdapter
        // The fixed list always starts with exactly one bean, built from the value 1.
        val list: ArrayList<InterpretationOfDreamsBean> = java.util.ArrayList()
        list.add(InterpretationOfDreamsBean(1))
        mAdapter.addData(list)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.dreams_divider)
        // The !! makes setup throw if the divider drawable cannot be loaded.
        divider.setDrawable(drawable!!)
        findViewById<RecyclerView>(R.id.rec).addItemDecoration(divider)

        findViewById<RecyclerView>(R.id.search_rec).adapter = mSearchAdapter
        // The search list uses the default divider, not the custom drawable used by the fixed
        // list.
        findViewById<RecyclerView>(R.id.search_rec).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Called last, after both lists have their adapters.
        initListener()
    }

    private fun initListener() {
        findViewById<EditText>(R.id.search_text).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, so typing "ab" queries the database for "a" and then for
            // "ab".
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    findViewById<RecyclerView>(R.id.rec).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.search_rec).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.rec).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.search_rec).visibility = View.VISIBLE
                    // The query runs on each keystroke inside the text callback, on the thread
                    // that delivers text changes.
                    val list = dreamsDb.getDreams(s.toString())
                    // Clearing first makes each query replace the old results instead of appending
                    // to them.
                    mSearchAdapter.data.clear()
                    mSearchAdapter.addData(list)
                }
            }
        })

        mSearchAdapter.setOnItemClickListener { adapter, view, position ->
            val entity: DreamsEntity = mSearchAdapter.data[position]
            // The placeholder row is identified only by its question text, so it does nothing when
            // tapped.
            if (entity.question == getString(R.string.no_have_dream)) {
                return@setOnItemClickListener
            }
            val intent = Intent()
            // DreamInfoActivity receives the type converted to Int under "type" and the question
            // text under "question".
            intent.putExtra("type", entity.type.toInt())
            intent.putExtra("question", entity.question)
            toActivity(DreamInfoActivity::class.java, intent)
        }
    }
}
