/*
 * Each property looks up its view again with findViewById on every read. Nothing is cached, and
 * the activity must already show the activity_main layout.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.melsato.calendar.R
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The views of activity_main that MainActivity reaches by id, in the form of the Kotlin Android
 * Extensions' synthetic properties.
 */
val Activity.tab_weather: TextView get() = findViewById(R.id.tab_weather)
val Activity.tab_calendar: TextView get() = findViewById(R.id.tab_calendar)
val Activity.tab_calendar_y: TextView get() = findViewById(R.id.tab_calendar_y)
val Activity.tab_tool: TextView get() = findViewById(R.id.tab_tool)
/**
 * Typed as SmartRefreshLayout and TwoLevelHeader, so the views with these ids must be of those
 * types.
 */
val Activity.smartRefresh: SmartRefreshLayout get() = findViewById(R.id.smartRefresh)
val Activity.header: TwoLevelHeader get() = findViewById(R.id.header)
val Activity.vp: ViewPager2 get() = findViewById(R.id.vp)
