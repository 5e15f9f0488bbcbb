/*
 * Base screen for the app's activities. It wraps the incoming context through LocaleManager, then
 * on creation sets the process default locale to en-US and pushes that into the base context's
 * resources before creating the shared PreferenceManager. It also hides the soft keyboard when a
 * touch ends outside the focused view, unless focus has moved to another EditText.
 */
package com.cydavo.bitcointicker.ui.activities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.cydavo.bitcointicker.helper.LocaleManager
import com.cydavo.bitcointicker.helper.PreferenceManager
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so subclasses may only read it after calling super.onCreate; any
     * earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: PreferenceManager


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after the attachBaseContext wrapping, and sets en-US both as the JVM default
        // and on the base context's resources.
        val locale = Locale("en", "US")
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
        preferenceManager = PreferenceManager.getInstance(this)
    }


   override fun applyOverrideConfiguration(cfgOverride: Configuration?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Touch the resources before the override is applied on these API levels
            resources
        }
        super.applyOverrideConfiguration(cfgOverride)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            // The lambda parameter shadows the property and holds the focus from before dispatch.
            // getCurrentFocus() below reads the focus after children have handled the event, and
            // falls back to the old view when nothing is focused.
            currentFocus?.let { currentFocus ->
                val ret = super.dispatchTouchEvent(ev)
                val view = getCurrentFocus() ?: currentFocus
                if (view == currentFocus) {
                    // Example: a focused field at screen position (100, 200), 300 by 50 pixels,
                    // gives the rect (100, 200, 400, 250); a release at (150, 220) falls inside
                    // it, so the keyboard stays open.
                    val rect = Rect()
                    val scrcoords = IntArray(2)
                    currentFocus.getLocationOnScreen(scrcoords)
                    rect.set(
                        scrcoords[0],
                        scrcoords[1],
                        scrcoords[0] + currentFocus.width,
                        scrcoords[1] + currentFocus.height
                    )
                    // Touch landed inside the focused view: keep the keyboard open
                    if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        return ret
                    }
                } else if (view is EditText) {
                    // Focus moved to a different EditText, which still needs the keyboard; every
                    // other case falls through and hides it.
                    return ret
                }
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken, 0
                )
                return ret
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
