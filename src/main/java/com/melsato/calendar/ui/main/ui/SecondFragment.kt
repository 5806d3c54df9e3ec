/*
 * Fills a ViewPager with one ImageFragment per image in the view model's list, each tagged with a
 * date counted back from today. It uses the same reordering as MainActivity. Indices below today's
 * day-of-month come first in reverse, then the rest in order. Each image gets firstCalendar before
 * stepBackOneDay moves it a day earlier. The fragment list is then reversed so today's page is
 * last and selected.
 */
package com.melsato.calendar.ui.main.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseFragment
import com.melsato.calendar.bean.ImageListBean
import com.melsato.calendar.ui.main.adapter.FragmentLazyPagerAdapter
import com.melsato.calendar.ui.main.viewmodel.MainViewModel

class SecondFragment : BaseFragment<MainViewModel, ViewDataBinding>() {
    /**
     * newInstance方法对Fragment进行实例化
     */
    companion object {
        fun newInstance(): SecondFragment {
            return SecondFragment()
        }
    }

    /**
     * Next date to hand out; after the loop it sits one day before the oldest page.
     */
    private lateinit var firstCalendar: Calendar
    var fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_second
    }

    override fun initView(view: View) {
        super.initView(view)

        val calendar = Calendar()
        val instance = java.util.Calendar.getInstance()
        calendar.year = instance.get(java.util.Calendar.YEAR)
        calendar.month = instance.get(java.util.Calendar.MONTH) + 1
        calendar.day = instance.get(java.util.Calendar.DATE)
        firstCalendar = calendar

        mViewModel?.getImageList()?.observe(this){
            if (it==null)return@observe
            val imageList = mutableListOf<ImageListBean>()
            for (i in it.indices){
                if (i<calendar.day)imageList.add(it[i]) else imageList.add(0,it[i])
            }
            imageList.reverse()
            for (imageListBean in imageList){
                fragments.add(ImageFragment.newInstance(firstCalendar,imageListBean.takl,imageListBean.url))
                stepBackOneDay()
            }
            fragments.reverse()
            requireView().findViewById<ViewPager>(R.id.vp).adapter =
                FragmentLazyPagerAdapter(childFragmentManager, fragments)
            // The position equals the page count, one past the end; ViewPager clamps it to the
            // last page, today's image.
            requireView().findViewById<ViewPager>(R.id.vp).setCurrentItem(fragments.size,false)
        }
    }
    fun stepBackOneDay() {
        firstCalendar= CalendarUtil.getPreCalendar(firstCalendar)
    }
}
