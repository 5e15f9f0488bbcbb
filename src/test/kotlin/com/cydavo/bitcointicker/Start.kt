/*
 * Runs the app against the market-data server on a phone-sized Robolectric screen, captures the
 * home screen and prints what it shows. The test launches MainMenu through AppDriver and waits
 * until the home list holds more than one item. It then saves a PNG of the whole window and prints
 * the title and one line per laid-out row. The server is stopped in finally, even if the launch or
 * the wait fails.
 */
package com.cydavo.bitcointicker

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.bitcointicker.stub.MarketDataServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: `mvn -q test -Dtest=Start`. Starts the market-data stand-in, launches the app
 * on it, waits for the home list, writes target/start.png and prints the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
class Start {
    @Test
    fun start() {
        val server = MarketDataServer.start()
        try {
            val activity = AppDriver.launch(server)
            val list = activity.findViewById<RecyclerView>(R.id.itemsrv)
            // takeIf yields null until the adapter holds more than one item, so waitFor keeps
            // polling; 20000 is the limit handed to it.
            AppDriver.waitFor(20000) { list.adapter?.itemCount?.takeIf { it > 1 } }
            println("Screenshot: " + Screenshots.save(activity.window.decorView.rootView, "start").absolutePath)
            println(activity.findViewById<TextView>(R.id.tvTitle).text)
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                // Views a row lacks, or whose text is blank, are dropped, and a row with nothing
                // left prints no line.
                val texts = listOf(R.id.itemtextview, R.id.desctextview, R.id.pricetextview, R.id.currencytextview, R.id.percentextview)
                    .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }.filter { it.isNotBlank() }
                if (texts.isNotEmpty()) println(texts.joinToString("  "))
            }
        } finally {
            server.stop()
        }
    }
}
