/*
 * Each property calls findViewById on every read, so the activity must show the activity_web
 * layout; nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import com.melsato.calendar.R
import com.melsato.calendar.widget.CustomToolBar

/**
 * The views of activity_web that WebActivity reaches by id, in the form of the Kotlin Android
 * Extensions' synthetic properties.
 */
val Activity.webView: WebView get() = findViewById(R.id.webView)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
val Activity.toolbar: CustomToolBar get() = findViewById(R.id.toolbar)
