/*
 * Screens that extend this class get the shared settings object, fetched when attached, and a 50
 * ms vibration that uses VibrationEffect from API 26 and the older call below that level.
 */
package com.currencyc.app.base

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.helper.PreferenceManager

/**
 * Base of the app's screens: the settings and a short vibration as feedback.
 */
open class BaseFragment : Fragment() {

    lateinit var preferenceManager: PreferenceManager

    /**
     * Reading preferenceManager before the first onAttach throws, because the lateinit field has
     * no value until here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferenceManager = PreferenceManager.getInstance(context)
    }

    fun vibrateDevice() {
        // Does nothing when the fragment is detached, since context is then null, or when the
        // service is not a Vibrator.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_MS)
        }
    }

    companion object {
        private const val VIBRATION_MS = 50L
    }
}
