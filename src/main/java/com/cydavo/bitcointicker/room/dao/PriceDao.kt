/*
 * Room access to the price table: reads every row as observable data, inserts, updates, and
 * deletes a row by its id.
 */
package com.cydavo.bitcointicker.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cydavo.bitcointicker.room.entries.Price

@Dao
interface PriceDao {

    @Query("SELECT * FROM price")
    fun getAllPrices(): LiveData<List<Price>>

    /**
     * A Price whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(price: Price)

    @Update
    fun update(price: Price)

    @Query("DELETE FROM price WHERE id = :id")
    fun delete(id: String)
}
