package com.cydavo.bitcointicker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

object Screenshots {
    /** Draws [view] into a bitmap and writes target/<name>.png; returns the file. */
    fun save(view: View, name: String): File {
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val out = File("target/$name.png")
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
