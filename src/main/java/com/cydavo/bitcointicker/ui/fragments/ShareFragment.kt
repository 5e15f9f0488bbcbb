/*
 * Shows a small screen with one share button that sends a plain-text message through the system
 * chooser. The message is a resource string followed by a store link built from a URL resource and
 * this app's package name. The `open` method first makes the host activity's toolbar its action
 * bar, with a title and an up button. It then swaps this fragment into the activity's container
 * and adds it to the back stack. `newInstance` places two strings in the arguments.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydavo.bitcointicker.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ShareFragment : DialogFragment() {
    /**
     * The context must be an AppCompatActivity, or the cast throws. Its layout must hold both
     * R.id.toolbar and R.id.container. Each supportActionBar!! throws if no action bar was set.
     */
    fun open(context: Context, fm: FragmentManager,tag:String) {
        (context as AppCompatActivity).setSupportActionBar(context.findViewById(R.id.toolbar))
        assert(context.supportActionBar != null)
        context.supportActionBar!!.setDisplayShowTitleEnabled(true)
        context.supportActionBar!!.setTitle(R.string.rate_market)
        context.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        context.supportActionBar!!.setHomeButtonEnabled(true)

        // The fragment is placed into R.id.container through a transaction rather than shown on
        // its own, and the back stack entry under tag lets Back remove it again.
        fm.beginTransaction().apply {
            replace(R.id.container, this@ShareFragment)
            addToBackStack(tag)
            commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls run only when a dialog object exists; otherwise the safe calls skip them.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        initData(view)


    }

    @SuppressLint("InflateParams")
    private fun initData(view: View) {
        view.findViewById<Button>(R.id.btnShare).setOnClickListener {
            // The URL resource is joined directly to the package name with nothing in between, so
            // the resource must end where the package id belongs.
            val link = getString(R.string.url_store_app) + requireContext().packageName
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + link)
            // The fragment is dismissed right after the chooser is started, whatever target the
            // user picks.
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
            dismiss()
        }
    }

    /**
     * The two strings are stored under ARG_PARAM1 and ARG_PARAM2.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ShareFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
