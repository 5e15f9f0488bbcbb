/*
 * Creates a context copy whose resources use the JVM default locale, leaving the given context's
 * configuration unchanged.
 */
package com.cydavo.bitcointicker.helper

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    /** A context whose resources use the default locale. */
    fun setLocale(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        return context.createConfigurationContext(configuration)
    }
}
