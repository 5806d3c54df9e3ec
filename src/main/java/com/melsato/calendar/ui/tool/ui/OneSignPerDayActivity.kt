/*
 * Runs a daily fortune-lot draw: it shows today's lunar date and almanac text, then steps the user
 * through a three-stage animated sequence that ends by loading a random lot from the assets. The
 * stages are swapped by visibility between the question panel ll_sign_q, the cons_sign_j panel and
 * the answer panel cons_sign_a, and tapping each panel's sign image moves to the next one.
 * initData reads a JSON lot file chosen by getRandomLots and parses it with Gson. It then feeds
 * the lot's status entries to GtListAdapter, which both RecyclerViews share.
 */
package com.melsato.calendar.ui.tool.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.Gson
import com.haibin.calendarview.almanac.utils.AlmanacUtils
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.LotsBean
import com.melsato.calendar.databinding.ActivityOneSignPerDayBinding
import com.melsato.calendar.databinding.ItemGtBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.utils.AssetsUtil
import com.melsato.calendar.utils.ImmersionModeUtil
import java.util.Calendar
import java.util.Random

class OneSignPerDayActivity : BaseActivity<NoViewModel, ActivityOneSignPerDayBinding>() {

    private val mAdapter by lazy {
        GtListAdapter(mContext)
    }

    override fun getLayoutId(): Int = R.layout.activity_one_sign_per_day

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        MobclickAgent.onEvent(this, "title", getString(R.string.one_sign_per_day))

        ImmersionModeUtil.setStatusBar(this, false, false)

        // One typeface loaded from assets is shared by the lunar date and both lot-text views.
        val typeface = Typeface.createFromAsset(assets, "fonts/calendar_tv_font.ttf")
        val lunarDate = findViewById<TextView>(R.id.lunar_date)
        lunarDate.typeface = typeface
        findViewById<TextView>(R.id.piwen1).typeface = typeface
        findViewById<TextView>(R.id.piwen2).typeface = typeface

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added; a March date passes month 3.
        val dto = AlmanacUtils.dayCalendar(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH]
        )
        findViewById<TextView>(R.id.huangli).text = "${dto.getHuangLi(false)}【${dto.zodiac}】"
        lunarDate.text = dto.lunarDateMonthDay
        findViewById<RecyclerView>(R.id.gt_rec).adapter = mAdapter
        findViewById<RecyclerView>(R.id.gt2_rec).adapter = mAdapter
        initListener()
    }

    private fun initListener() {
        // The rotation keyframes wiggle the image 10 degrees each way over two seconds before it
        // settles at 0.
        val animator1 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ic_ospd_sign), "rotation", 0F, 10f, -10f, 10f, -10f, 0f)
        animator1.duration = 2000

        // Slides the child up from 1000 px below to minus the container's height. The end value
        // uses cons_sign_j's height as measured when initListener runs.
        val animator2 = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cons_sign_j_child), "translationY", 1000f, (-(findViewById<ConstraintLayout>(R.id.cons_sign_j)).height).toFloat())
        animator2.duration = 500

        val animator3 = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cons_sign_a), "alpha", 0f, 1f)
        animator3.duration = 1000
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {}
            // The question panel is hidden only after the wiggle finishes, and then the next panel
            // is shown and slid in. The tap target is re-enabled here for the next round.
            override fun onAnimationEnd(p0: Animator?) {
                findViewById<ImageView>(R.id.ic_ospd_q_sign).isClickable = true
                findViewById<LinearLayout>(R.id.ll_sign_q).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cons_sign_j).visibility = View.VISIBLE
                animator2.start()
            }
            override fun onAnimationCancel(p0: Animator?) {}
            override fun onAnimationStart(p0: Animator?) {}
        })

        findViewById<ImageView>(R.id.ic_ospd_q_sign).setOnClickListener {
            animator1.start()
            // Disabled while the wiggle runs, so repeated taps cannot restart it.
            findViewById<ImageView>(R.id.ic_ospd_q_sign).isClickable = false
        }

        findViewById<ImageView>(R.id.ic_ospd_j_sign).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cons_sign_j).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cons_sign_a).visibility = View.VISIBLE
            animator3.start()
        }

        findViewById<ImageView>(R.id.ic_ospd_a_sign).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cons_sign_a).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_sign_q).visibility = View.VISIBLE
            // Going back to the question panel draws a fresh lot for the next round.
            initData()
        }
    }

    override fun initData() {
        // Cleared first so each draw replaces the previous lot's items instead of appending to
        // them.
        mAdapter.data.clear()
        val jsonString = AssetsUtil.getFromAssets(this, "lots/" + getRandomLots() + ".json")
        val lots = Gson().fromJson<LotsBean>(jsonString, LotsBean::class.java)
        val piwen = lots.piwen
        findViewById<TextView>(R.id.piwen1).text = piwen
        findViewById<TextView>(R.id.piwen2).text = piwen
        findViewById<TextView>(R.id.xiangjie).text = lots.xiangjie
        val status = lots.status
        val list = arrayListOf<String>()
        // Each element of status becomes one string item in the shared adapter.
        for (i in status) {
            list.add("$i")
        }
        mAdapter.addData(list)
    }

    // Lot file names are zero-padded to three digits (001..100)
    private fun getRandomLots(): String {
        val random = Random()
        // nextInt(100) yields 0 to 99, so lotId spans 1 to 100; 7 becomes "007", 42 becomes "042"
        // and 100 stays "100".
        val lotId = random.nextInt(100) + 1
        return when {
            lotId <= 9 -> {
                "00$lotId"
            }
            lotId < 100 && lotId >= 10 -> {
                "0$lotId"
            }
            else -> {
                "$lotId"
            }
        }
    }


    class GtListAdapter(private var mContext: Context) : BaseQuickAdapter<String, BaseDataBindingHolder<ItemGtBinding>>(R.layout.item_gt) {
        override fun convert(holder: BaseDataBindingHolder<ItemGtBinding>, item: String) {
            // Binds the string to the row and applies the asset font, which is recreated on every
            // bind. executePendingBindings then pushes the values to the views at once instead of
            // on the next frame.
            holder.dataBinding?.itemBean = item
            holder.dataBinding?.gt?.typeface = Typeface.createFromAsset(mContext.assets, "fonts/calendar_tv_font.ttf")
            holder.dataBinding?.executePendingBindings()
        }
    }

}
