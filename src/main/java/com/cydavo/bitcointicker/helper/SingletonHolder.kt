package com.cydavo.bitcointicker.helper

/**
 * One instance per process, made from the first argument given to [getInstance].
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
    }
}
