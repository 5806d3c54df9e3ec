/*
 * Renders a mixed dream-interpretation list in which each row's view type picks one of three
 * layouts. The types are: a tag cloud of random dreams with a button to reshuffle it, a grid of
 * dream categories with an expand/fold button, and a short preview of one category's dreams with a
 * link to see more. Dream data comes from the shared DreamsDB instance. Tapping a dream opens
 * DreamInfoActivity through toDreamInfoActivity, and tapping a category opens
 * MoreDreamsListActivity. The isClose field holds the fold state of the category grid and is reset
 * each time that row is bound.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.DreamsEntity
import com.melsato.calendar.bean.InterpretationOfDreamsBean
import com.melsato.calendar.databinding.ItemInterpretationOfDreamsHotBinding
import com.melsato.calendar.databinding.ItemInterpretationOfDreamsTypeBinding
import com.melsato.calendar.databinding.ItemInterpretationOfDreamsTypeInfoBinding
import com.melsato.calendar.db.dreams.DreamsDB
import com.melsato.calendar.ui.tool.ui.DreamInfoActivity
import com.melsato.calendar.ui.tool.ui.MoreDreamsListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class InterpretationOfDreamsListAdapter(context: Context) :
    BaseMultiItemQuickAdapter<InterpretationOfDreamsBean, BaseDataBindingHolder<out ViewDataBinding>>(null) {

    /**
     * Set in init from the constructor argument and used only to build the LayoutInflater and the
     * nested adapters.
     */
    private var mContext: Context
    /**
     * Fetched once when the adapter is built. Every row type reads its dreams from this instance.
     */
    private val dreamsDb = DreamsDB.getInstance()

    // 折叠伸展
    private var isClose = 1

    /**
     * The keys 1, 2 and 3 must match what each InterpretationOfDreamsBean reports as its item
     * type, because convert switches on holder.itemViewType with these same values.
     */
    init {
        addItemType(1, R.layout.item_interpretation_of_dreams_hot) //热门解梦
        addItemType(2, R.layout.item_interpretation_of_dreams_type) //更多解梦分类
        addItemType(3, R.layout.item_interpretation_of_dreams_type_info) //分类解梦列表
        this.mContext = context
    }


    override fun convert(
        holder: BaseDataBindingHolder<out ViewDataBinding>,
        item: InterpretationOfDreamsBean
    ) {
        val mInflater = LayoutInflater.from(mContext)
        when (holder.itemViewType) {
            1 -> {
                // Binds the existing row view to its generated binding class. A null result skips
                // all setup for this row.
                val dataBinding = DataBindingUtil.bind<ItemInterpretationOfDreamsHotBinding>(
                    holder.itemView
                )

                dataBinding?.let {
                    var dreams: List<DreamsEntity> = dreamsDb.randomDreams
                    initTips(dreams, dataBinding.flowlayout, mInflater)
                    // The clicked entity is read from the flowlayout's current adapter, not from
                    // the captured list, so taps stay correct after tvChange installs a new
                    // TagAdapter.
                    dataBinding.flowlayout.setOnTagClickListener { view: View, position: Int, parent: FlowLayout ->
                        val entity: DreamsEntity =
                            dataBinding.flowlayout.adapter.getItem(position) as DreamsEntity
                        toDreamInfoActivity(entity)
                        true
                    }
                    dataBinding.tvChange.setOnClickListener {
                        dreams = dreamsDb.randomDreams
                        initTips(dreams, dataBinding.flowlayout, mInflater)
                    }
                }

                dataBinding?.executePendingBindings()
            }

            2 -> {
                val dataBinding =
                    DataBindingUtil.bind<ItemInterpretationOfDreamsTypeBinding>(holder.itemView)
                dataBinding?.let {
                    // A new nested adapter is created on every bind, so its data starts empty and
                    // the list built below is not added twice.
                    val mAdapter by lazy {
                        DreamsTypeAdapter(mContext)
                    }
                    dataBinding.rec.adapter = mAdapter
                    var list = mutableListOf<DreamsEntity>()
                    var lastBean: DreamsEntity? = null
                    // Reset on every bind so the fold state and the button label match the freshly
                    // built list, which never contains type 0.
                    isClose = 1
                    dataBinding.tvFold.text = "展开"
                    // 类型 10..1 先显示，类型 0 在展开时追加
                    var size = 10
                    // Counts down from 10. Types "10" through "1" go into the list in that order.
                    // At 0 the bean is kept in lastBean instead, and the loop exits.
                    while (true) {
                        val bean: DreamsEntity = DreamsEntity()
                        bean.type = size.toString()
                        if (size == 0) {
                            lastBean = bean
                            break
                        } else {
                            list.add(bean)
                        }
                        size--
                    }
                    mAdapter.addData(list)

                    dataBinding.tvFold.setOnClickListener {
                        // Expanding appends the type-0 bean at the end. Folding removes the last
                        // element, which is that same bean, provided nothing else was appended in
                        // between.
                        if (isClose == 1) {
                            isClose = 0
                            mAdapter.addData(lastBean!!)
                            dataBinding.tvFold.text = "折叠"
                        } else {
                            isClose = 1
                            mAdapter.data.removeAt(mAdapter.data.size - 1)
                            mAdapter.notifyDataSetChanged()
                            dataBinding.tvFold.text = "展开"

                        }
                    }
                    // Here context resolves to an inherited member, not the constructor argument,
                    // because a plain constructor parameter is not visible inside member
                    // functions.
                    mAdapter.setOnItemClickListener { _, _, position ->
                        val intent = Intent(context, MoreDreamsListActivity::class.java)

                        val itemBean = mAdapter.data.get(position)
                        val type = itemBean.type
                        // The category type is stored as a numeric string, so toInt turns it back
                        // into the integer extra that the activity receives.
                        intent.putExtra("type",type.toInt())
                        context.startActivity(intent)
                    }
                }
                dataBinding?.executePendingBindings()
            }

            3 -> {
                val dataBinding = DataBindingUtil.bind<ItemInterpretationOfDreamsTypeInfoBinding>(
                    holder.itemView
                )
                dataBinding?.let { binding ->
                    val dreamsList = dreamsDb.getDreamsForType(item.dreamsType)
                    val bean = DreamsEntity()
                    bean.type = item.dreamsType.toString()
                    dataBinding.title.text = bean.getType(true)
                    val mAdapter by lazy {
                        DreamsTypeListAdapter(mContext)
                    }
                    dataBinding.rec.adapter = mAdapter

                    // Questions longer than 6 characters are skipped before the size check. The
                    // size check runs before each add, so at most 9 dreams are shown. For example,
                    // at size 8 the check 8 > 8 is false and the item is added, making 9. At the
                    // next short question 9 > 8 is true and the loop stops.
                    for (itemBean in dreamsList) {
                        if (itemBean.question.length > 6) {
                            continue
                        } else if (mAdapter.data.size > 8) {
                            break
                        }
                        mAdapter.addData(itemBean)
                    }

                    binding.tvMore.setOnClickListener {
                        val intent = Intent(context, MoreDreamsListActivity::class.java)
                        intent.putExtra("type", item.dreamsType)
                        context.startActivity(intent)
                    }

                    mAdapter.setOnItemClickListener { _, _, position ->
                        toDreamInfoActivity(mAdapter.data.get(position))
                    }

                }


                dataBinding?.executePendingBindings()

            }
        }
        // Flushes the holder's own binding as well, after the branch has flushed the one it bound
        // itself.
        holder.dataBinding?.executePendingBindings()
    }

    /**
     * The type must hold an integer string, otherwise toInt throws. The question is passed along
     * with it to identify the dream.
     */
    private fun toDreamInfoActivity(dreamsEntity: DreamsEntity) {
        val intent: Intent = Intent(context, DreamInfoActivity::class.java)
        val type = dreamsEntity.type
        intent.putExtra("type", type.toInt())
        intent.putExtra("question", dreamsEntity.question)
        context.startActivity(intent)
    }

    private fun initTips(
        dreams: List<DreamsEntity>,
        flowLayout: TagFlowLayout?,
        mInflater: LayoutInflater
    ) {
        // Each tag inflates item_tips_tv as a TextView showing the dream's question. A null entity
        // leaves the text null.
        val tipsAdapter: TagAdapter<DreamsEntity> =
            object : TagAdapter<DreamsEntity>(dreams) {
                override fun getView(parent: FlowLayout?, position: Int, s: DreamsEntity?): View {
                    val view =
                        mInflater.inflate(
                            R.layout.item_tips_tv,
                            flowLayout,
                            false
                        ) as TextView
                    view.text = (s?.question)

                    return view
                }
            }
        flowLayout?.adapter = tipsAdapter

    }
}
