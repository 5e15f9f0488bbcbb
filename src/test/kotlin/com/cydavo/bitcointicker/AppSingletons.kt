package com.cydavo.bitcointicker

import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.SingletonHolder
import com.cydavo.bitcointicker.repo.CurrencyRepo
import com.cydavo.bitcointicker.room.database.MyDb
import com.cydavo.bitcointicker.tools.CurrencyManager

/**
 * Robolectric keeps one class loader for all test classes, so the app's process-wide singletons
 * would carry one test's application, settings and server address into the next. Tests that start
 * the app call [reset] first.
 */
object AppSingletons {
    fun reset(vararg holders: SingletonHolder<*, *>) {
        clear(PreferenceManager::class.java, "instance", null)
        clear(MyDb::class.java, "instance", null)
        for (holder in listOf(CurrencyRepo, CurrencyManager) + holders) {
            clear(SingletonHolder::class.java, "instance", holder)
        }
        BillingData.isPaid = false
    }

    private fun clear(type: Class<*>, name: String, owner: Any?) {
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        field.set(owner, null)
    }
}
