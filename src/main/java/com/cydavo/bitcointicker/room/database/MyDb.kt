/*
 * Room database holding the price table, with one shared instance built on demand under the name
 * Backup. Callers reach the PriceDao through that instance.
 */
package com.cydavo.bitcointicker.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cydavo.bitcointicker.room.dao.PriceDao
import com.cydavo.bitcointicker.room.entries.Price

@Database(entities = [Price::class], version = 1)
abstract class MyDb: RoomDatabase() {

    abstract fun priceDao(): PriceDao

    companion object {
        const val DATABASE_NAME = "Backup"
        private var instance: MyDb? = null
        fun getInstance(context: Context): MyDb? {
            if (instance == null) {
                synchronized(MyDb::class) {
                    // The application context is used, so the database never keeps a passed-in
                    // Activity alive.
                    instance = Room.databaseBuilder(context.applicationContext,
                        MyDb::class.java, DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return instance
        }
    }
}
