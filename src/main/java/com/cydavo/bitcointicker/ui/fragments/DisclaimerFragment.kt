/*
 * Inflates the disclaimer layout through view binding, then sets the launcher image, shows the
 * installed version and makes each link text open mail, a page or the website. The binding is set
 * in onCreateView and read in onViewCreated, so that order is needed.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentDisclaimerBinding
import com.cydavo.bitcointicker.helper.openAddress
import com.cydavo.bitcointicker.helper.openWebsite
import com.cydavo.bitcointicker.helper.showMessege

/**
 * The disclaimer, the app's version and the maker's addresses.
 */
class DisclaimerFragment : Fragment() {

    /**
     * lateinit: reading it before onCreateView runs throws.
     */
    lateinit var binding: FragmentDisclaimerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.imageView.setImageResource(R.drawable.ic_launcher_stock)
        // The version comes from the installed package's info, not from a constant, and fills the
        // app_version format string.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.tvAppVersion.text = getString(R.string.app_version, version)
        binding.tvEmail.setOnClickListener {
            try {
                // With no app that takes mailto links, startActivity throws
                // ActivityNotFoundException, and the catch shows the address in a message instead.
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email))))
            } catch (e: ActivityNotFoundException) {
                context.showMessege(getString(R.string.email))
            }
        }
        binding.tvPrivacyPolicy.setOnClickListener { openAddress(context, getString(R.string.url_privacy_policy)) }
        binding.tvTermsOfUse.setOnClickListener { openAddress(context, getString(R.string.url_terms_of_use)) }
        binding.tvWebsite.setOnClickListener { openWebsite(context) }
    }
}
