/*
 * Shows chart pages for the symbol passed in the extra "param1" in a ViewPager and keeps the range
 * bar in step with it both ways. A change on either side moves the other through the listeners set
 * in onCreate.
 */
package com.cydavo.bitcointicker.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.cydavo.bitcointicker.databinding.FullScreenChartBinding
import com.cydavo.bitcointicker.ui.adapter.ChartPagerAdapter

/**
 * The symbol's chart pages (extra "param1") with the range bar above them. The bar's positions
 * run 1..8, the pages 0..7; each follows the other.
 */
class FullScreenChart : AppCompatActivity() {

    lateinit var binding: FullScreenChartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullScreenChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is absent, the adapter receives an empty symbol.
        binding.viewPager.adapter = ChartPagerAdapter(supportFragmentManager, intent.getStringExtra("param1") ?: "")
        binding.pageIndicatorView.timePositionChangeListener = object : BottomChartSegement.OnTimePositionChangeListener {
            override fun onTimePositionChanged(pos: Int) {
                // Bar position 3 selects page 2.
                binding.viewPager.currentItem = pos - 1
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.setTime(position + 1)
            }
        })
        // The page listener only fires on later changes, so the bar is set once here; on page 0 it
        // shows 1.
        binding.pageIndicatorView.setTime(binding.viewPager.currentItem + 1)

        binding.btnBackState.setOnClickListener {
            finish()
        }
    }
}
