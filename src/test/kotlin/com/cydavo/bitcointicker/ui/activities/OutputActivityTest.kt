/*
 * Tests the PDF export of OutputActivity. start() resets AppSingletons together with
 * CalculationsRepo, passes the TradeData under TRADE_DATA, builds the activity through setup and
 * idles the main looper. The test taps the generate button on the pager's first page and finds the
 * single PDF in the app's external files directory. It checks the file's header and page count,
 * then checks that a chooser wraps a SEND intent of type application/pdf whose stream is the
 * FileProvider URI of that file.
 */
package com.cydavo.bitcointicker.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.core.content.FileProvider
import com.cydavo.bitcointicker.AppSingletons
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.models.TradeData
import com.cydavo.bitcointicker.repo.CalculationsRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class OutputActivityTest {

    private fun start(tradeData: TradeData): OutputActivity {
        AppSingletons.reset(CalculationsRepo)
        val intent = Intent(RuntimeEnvironment.getApplication(), OutputActivity::class.java)
            .putExtra(OutputActivity.TRADE_DATA, tradeData)
        val activity = Robolectric.buildActivity(OutputActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun thePdfButtonWritesTheResultsIntoAPdfAndOffersItForSharing() {
        val activity = start(TradeData(BigDecimal("1000"), BigDecimal("10"), BigDecimal("100"),
            feeValueBuy = BigDecimal("5"), feeValueSell = BigDecimal("5"), stopLoss = BigDecimal("50")))

        activity.pagerAdapter!!.getItem(0).requireView().findViewById<TextView>(R.id.btnGenerate).performClick()

        // single fails if the directory holds no PDF or more than one.
        val pdf = activity.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.endsWith(".pdf") }
        // ISO-8859-1 maps each byte to exactly one char, so the binary file survives as text and
        // its markers can be searched.
        val text = pdf.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-"))
        // \b keeps "/Type /Pages" from matching, so the count is the number of page objects, which
        // must be one.
        assertEquals(1, Regex("/Type /Page\\b").findAll(text).count())
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        // The expected URI is built for the authority "<package>.fileprovider" and the same file,
        // so both the authority and the path must match.
        assertEquals(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", pdf),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
