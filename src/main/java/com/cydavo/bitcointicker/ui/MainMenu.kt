/*
 * Runs the app's single activity, which holds a drawer menu, a toolbar and a navigation host.
 * Drawer clicks and the public open* methods that fragments call share one pattern: pop back to
 * the target destination if it is on the back stack, otherwise navigate to it, usually with a
 * Bundle keyed "param1", "param2" and so on. A destination-changed listener sets the toolbar
 * title. The homeItem and searchItem menu entries are swapped so that search shows on the home
 * screen and a home button shows elsewhere. A BillingProcessor drives the in-app purchase, and its
 * callbacks store the paid flag and hide the purchase item in the drawer; because those callbacks
 * use binding and preferenceManager, onCreate sets both before setupBilling.
 */
package com.cydavo.bitcointicker.ui

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.ActivityMainMenuBinding
import com.cydavo.bitcointicker.helper.BillingData
import com.cydavo.bitcointicker.helper.PreferenceManager
import com.cydavo.bitcointicker.helper.acceptTerms
import com.cydavo.bitcointicker.helper.isGooglePlayServicesAvailable
import com.cydavo.bitcointicker.helper.openBitcoinWebsite
import com.cydavo.bitcointicker.helper.openCurrencyConverter
import com.cydavo.bitcointicker.helper.openStockMargetPrices
import com.cydavo.bitcointicker.helper.openWebsite
import com.cydavo.bitcointicker.helper.rateApp
import com.cydavo.bitcointicker.helper.Utils.displayStringForDescription
import com.cydavo.bitcointicker.models.CurrencyItem
import com.cydavo.bitcointicker.ui.fragments.CalculatorFragment
import com.cydavo.bitcointicker.ui.fragments.ConvertFragment
import com.cydavo.bitcointicker.ui.fragments.MainFragment
import com.cydavo.bitcointicker.ui.fragments.PercentageFragment
import com.cydavo.bitcointicker.ui.fragments.TradeCalculator
import java.util.Locale

/**
 * Implements RemoveRewardAdsListener so TradeCalculator can start the purchase through
 * removeRewardAds, and implements IBillingHandler so the BillingProcessor created in setupBilling
 * reports its results to this activity.
 */
class MainMenu : AppCompatActivity(),TradeCalculator.RemoveRewardAdsListener,BillingProcessor.IBillingHandler {

    /**
     * Set in onCreate; reading these lateinit fields before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainMenuBinding
    lateinit var navController: NavController
    lateinit var preferenceManager: PreferenceManager

    /**
     * Kept as a field so onOptionsItemSelected can attach the same listener again when the search
     * item is tapped.
     */
    private  var queryTextListener:SearchView.OnQueryTextListener? = null
    private var searchView: SearchView? = null
    /**
     * Stays null until onCreateOptionsMenu runs, so the many safe-call visibility toggles have no
     * effect before then.
     */
    private var searchItem: MenuItem? = null
    private var homeItem: MenuItem? = null
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Stays null until setupBilling runs; while it is null, removeRewardAds does nothing.
     */
    var bp: BillingProcessor? = null

    private val TAG: String = "PaymentActivity"

    /**
     * Holds the last name given to openDetailCoin; the destination listener and popBackDetailCoin
     * read it to title the detail screen, and while it is empty the title is left unchanged.
     */
    var nameDetails = ""
    var currencyDetails:CurrencyItem? = null

    companion object{

        /**
         * Starts this activity and leaves the caller running.
         */
        fun start(context: Context) {
            val starter = Intent(context, MainMenu::class.java)
            context.startActivity(starter)

        }

        /**
         * Kotlin picks this overload for any Activity argument; it finishes the caller, so back
         * does not return to it.
         */
        fun start(context:Activity){
            val starter = Intent(context, MainMenu::class.java)
            context.startActivity(starter)
            context.finish()
        }
    }
    private val UPDATE_INTERVAL = (2000 ).toLong() /* 2 secs */
    private val FASTEST_INTERVAL: Long = UPDATE_INTERVAL / 2 /* 1 sec */


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the default Locale and the resource configuration to en-US before the layout is
        // inflated, so the views and any default-locale formatting use en-US no matter what the
        // device is set to.
        val newLocale = Locale("en", "US")
        Locale.setDefault(newLocale)
        val config = Configuration()
        config.locale = newLocale
        baseContext.resources.updateConfiguration(
            config, baseContext.resources
                .displayMetrics
        )
        binding = ActivityMainMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be assigned before setupBilling, because onBillingInitialized and
        // onProductPurchased call setPaid on it.
        preferenceManager = PreferenceManager.getInstance(this)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        setSupportActionBar(binding.appbar.toolbar)

        //setting header
        var headerView = binding.navView.getHeaderView(0)
        // Safe call: if the header layout has no view with this id, the image step is skipped.
        val imageView: ImageView? = headerView.findViewById(R.id.imageView)
        imageView?.setImageResource(R.drawable.ic_launcher_stock)

        acceptTerms(this)

        // Navigation is set up before billing so navController and the drawer listener already
        // exist when billing callbacks or purchases arrive.
        setUpNavigation()
        //billing
        setupBilling()

        isGooglePlayServicesAvailable(this)



        // Hides the purchase entry at once from the stored flag, without waiting for the store to
        // confirm ownership in onBillingInitialized.
        if(preferenceManager.isPaid()){
            val nav = binding.navView.menu
            nav.findItem(R.id.nav_in_app_purchase).setVisible(false)

        }
    }

    /**
     * Finds the visible screen through the NavHostFragment's primaryNavigationFragment. From the
     * Calculator, Convert or Percentage screens, back goes to the coin detail screen through
     * popBackDetailCoin instead of the previous back-stack entry; every other screen uses the
     * default back handling.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val currentFragment = fragment?.childFragmentManager?.primaryNavigationFragment

        if (currentFragment is CalculatorFragment) {
            popBackDetailCoin()
        } else if (currentFragment is ConvertFragment) {
            popBackDetailCoin()
        } else if (currentFragment is PercentageFragment) {
            popBackDetailCoin()
        } else if (currentFragment is MainFragment) {
            super.onBackPressed()
        }else {
           super.onBackPressed()
        }
    }

    /**
     * GONE hides the whole activity layout, toolbar and drawer included, and frees its space.
     */
    fun showHideContent(show:Boolean){
        if(show){
            binding.root.setVisibility(View.VISIBLE);
        }else{
            binding.root.setVisibility(View.GONE);
        }
    }

    private fun setUpNavigation() {
        // The host id must match the layout; otherwise findNavController throws.
        navController = findNavController(R.id.nav_host_fragment)

        binding.appbar.drawerMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }


        var nav = binding.navView.menu
        // Hidden on every launch, so its branch in the listener below runs only if the item is
        // shown again somewhere.
        nav.findItem(R.id.nav_stock_market_prices).setVisible(false)

        // For each click, home is shown and search hidden first, and the nav_home branch then
        // reverses this. popBackStack(id, false) returns false when the id is not on the back
        // stack, and only then is a new entry pushed; for example, with home under a detail
        // screen, choosing Home pops back to that home entry instead of adding a second one.
        binding.navView.setNavigationItemSelectedListener { item ->
            // handle navigation view item clicks here
            homeItem?.setVisible(true)
            searchItem?.setVisible(false)
            var id = item.itemId
            if (id == R.id.nav_home) {
                homeItem?.setVisible(false)
                searchItem?.setVisible(true)
                if (!navController.popBackStack(R.id.nav_home, false)) {
                    navController.navigate(R.id.nav_home)
                }
            } else if (id == R.id.nav_share) {
                if (!navController.popBackStack(R.id.nav_share, false)) {
                    navController.navigate(R.id.nav_share)
                }
            } else if (id == R.id.nav_settings) {
                if (!navController.popBackStack(R.id.nav_settings, false)) {
                    navController.navigate(R.id.nav_settings)
                }
            } else if (id == R.id.nav_convert) {
                if (!navController.popBackStack(R.id.nav_convert, false)) {
                    navController.navigate(R.id.nav_convert)
                }
            } else if (id == R.id.nav_calculator) {
                if (!navController.popBackStack(R.id.nav_calculator, false)) {
                    navController.navigate(R.id.nav_calculator)
                }
            }else if (id == R.id.nav_detail_coin) {
                if (!navController.popBackStack(R.id.nav_detail_coin, false)) {
                    navController.navigate(R.id.nav_detail_coin)
                }
            }else if (id == R.id.nav_full_screen_chart) {
                if (!navController.popBackStack(R.id.nav_full_screen_chart, false)) {
                    navController.navigate(R.id.nav_full_screen_chart)
                }
            }else if (id == R.id.nav_other_product) {
                if (!navController.popBackStack(R.id.nav_other_product, false)) {
                    navController.navigate(R.id.nav_other_product)
                }
            } else if (id == R.id.nav_trade_calculator) {
                if(!navController.popBackStack(R.id.nav_trade_calculator, false)){
                    navController.navigate(R.id.nav_trade_calculator)
                    // The title is set only when a new entry is pushed; on a pop, the destination
                    // listener's nav_trade_calculator branch sets the same text.
                    binding.appbar.tvTitle.setText(getString(R.string.trade_calculator))
                }
            }else if (id == R.id.nav_currency_converter) {
                // These entries open helper flows in place and leave the navigation back stack
                // unchanged.
                openCurrencyConverter(this)
            }  else if (id == R.id.nav_stock_market_prices) {
                openStockMargetPrices(this)
            } else if (id == R.id.nav_bit_coin) {
                openBitcoinWebsite(this)
            } else if (id == R.id.nav_in_app_purchase) {
                // Starts the store purchase instead of opening a destination.
                removeRewardAds()
            } else if (id == R.id.nav_percentage) {
                if (!navController.popBackStack(R.id.nav_percentage, false)) {
                    navController.navigate(R.id.nav_percentage)
                    binding.appbar.tvTitle.setText(getString(R.string.calculator))
                }

            } else if (id == R.id.nav_disclaimer) {
                if (!navController.popBackStack(R.id.nav_disclaimer, false)) {
                    navController.navigate(R.id.nav_disclaimer)
                }
            }  else if (id == R.id.nav_website) {
                openWebsite(this)
            }else if (id == R.id.nav_rate) {
                rateApp(this)
            }
            // The drawer closes after any item. Returning false means NavigationView does not mark
            // the clicked item as selected.
            binding.drawerLayout.closeDrawers()
            false
        }

        nav.findItem(R.id.nav_settings).setVisible(false)
        // Runs on every destination change, including back presses and pops, so the title follows
        // the visible screen. Destinations with no branch here, such as nav_full_screen_chart and
        // nav_trip_cost, keep whatever title the caller wrote.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            val homeTxt = getString(R.string.home)
            val homeStockTxt = getString(R.string.home_stock)
            when (destination.id) {
                R.id.nav_home -> {
                    binding.appbar.tvTitle.setText(homeStockTxt)
                    // Back on home by any way (back key, openHome): search again, no home item.
                    homeItem?.setVisible(false)
                    searchItem?.setVisible(true)
                }
                R.id.nav_convert -> {
                    binding.appbar.tvTitle.setText(getString(R.string.convert_calculator))
                }
                R.id.nav_detail_coin -> {
                    if (nameDetails.isNotEmpty()) {
                        // Strips the ".SW" suffix before formatting, so a stored name like
                        // "ABC.SW" shows as "ABC".
                        binding.appbar.tvTitle.setText(displayStringForDescription(nameDetails.replace(".SW", "")))
                    }
                }
                R.id.nav_percentage -> {
                    binding.appbar.tvTitle.setText(getString(R.string.calculator))
                }
                R.id.nav_calculator -> {
                    binding.appbar.tvTitle.setText(getString(R.string.calculator))
                }
                R.id.nav_textual_percentage -> {
                    binding.appbar.tvTitle.setText(getString(R.string.percentage))
                }
                R.id.nav_settings -> {
                    binding.appbar.tvTitle.setText(getString(R.string.settings))
                }
                R.id.nav_disclaimer -> {
                    binding.appbar.tvTitle.setText(getString(R.string.disclaimer))
                }
                R.id.nav_share -> {
                    binding.appbar.tvTitle.setText(getString(R.string.share))
                }
                R.id.nav_other_product -> {
                    binding.appbar.tvTitle.setText(getString(R.string.other_product))
                }
                R.id.nav_add_items_rva -> {
                    binding.appbar.tvTitle.setText(getString(R.string.add_items_srv))
                }
                R.id.nav_trade_calculator ->{
                    binding.appbar.tvTitle.setText(getString(R.string.trade_calculator))
                }
                R.id.nav_in_app_purchase ->{
                    binding.appbar.tvTitle.setText(getString(R.string.in_app_purchase))
                }
            }
        }

    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only request code 101 is handled, and only a cancel result has a visible effect, a short
     * toast. Super is always called so the result is still passed on to fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 -> when (resultCode) {
                RESULT_OK -> {
                }
                RESULT_CANCELED -> Toast.makeText(
                    this, "Unable to Access Location", Toast
                        .LENGTH_SHORT
                ).show()
                else -> {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Holds the latest text typed into the search field.
     */
    var strTextSearch = ""

    /**
     * Picks the menu state from the first child of the last top-level fragment. A MainFragment
     * gets a live SearchView; any other screen gets the home button. Returning true shows the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)

        searchItem = menu.findItem(R.id.search)
        homeItem = menu.findItem(R.id.home)

        val fragments = supportFragmentManager.fragments.lastOrNull()
        val currentFragment = fragments?.childFragmentManager?.fragments?.firstOrNull()

        if (currentFragment is MainFragment) {
            homeItem?.setVisible(false)
            searchItem?.setVisible(true)
            // Search configuration is looked up for this activity's own component.
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchItem?.let {
                searchView = it.actionView as SearchView
            }
            searchView?.apply {
                setSearchableInfo(searchManager.getSearchableInfo(componentName))

                queryTextListener = object :SearchView.OnQueryTextListener{
                    // Every keystroke filters the list at once through MainFragment.searchItems,
                    // so nothing waits for submit.
                    override fun onQueryTextChange(newText: String): Boolean {
                        strTextSearch = newText

                        val fragments = supportFragmentManager.fragments.lastOrNull()
                        val currentFragment = fragments?.childFragmentManager?.fragments?.firstOrNull()
                        (currentFragment as MainFragment).searchItems(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Returning true marks the submit as handled, so SearchView takes no
                        // default submit action.
                        return true
                    }

                }

                setOnQueryTextListener(queryTextListener)
                // Shows the title again on close; returning false lets SearchView go on with its
                // normal close behaviour.
                setOnCloseListener{
                    binding.appbar.tvTitle.setVisibility(View.VISIBLE)
                    false
                }

                // Hides the title while the search field is expanded so the field can use the
                // toolbar width.
                setOnSearchClickListener{
                    binding.appbar.tvTitle.setVisibility(View.GONE)
                }
            }
        } else {
            homeItem?.setVisible(true)
            searchItem?.setVisible(false)
        }

        return true
    }


    /**
     * Home returns to the home destination the same way the drawer does. Search attaches the
     * stored listener again. Both cases then fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.home) {
            homeItem?.setVisible(false)
            searchItem?.setVisible(true)
            if (!navController.popBackStack(R.id.nav_home, false)) {
                navController.navigate(R.id.nav_home)
            }
        } else if (item.itemId == R.id.search) {
            searchView?.setOnQueryTextListener(queryTextListener)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns to an existing detail entry when there is one. Only when none is on the stack does
     * it push a new one, with no arguments, and title it from nameDetails; "XYZ.SW" becomes "XYZ",
     * and nameDetails itself is overwritten with the shortened form.
     */
    fun popBackDetailCoin(){
        if (!navController.popBackStack(R.id.nav_detail_coin, false)) {
            navController.navigate(R.id.nav_detail_coin)
            if (!nameDetails.isEmpty()){
                if(nameDetails.contains(".SW")){
                    nameDetails = nameDetails.replace(".SW","")
                }
                binding.appbar.tvTitle.setText(displayStringForDescription(nameDetails))
            }
        }
    }

    /**
     * A null name does nothing. nameDetails is stored before navigating, so the listener's
     * nav_detail_coin branch titles the screen with this name. If a detail entry is already on the
     * stack, that entry is shown with the arguments it was first given, and this bundle is
     * dropped.
     */
    fun openDetailCoin(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            nameDetails = name
            currencyDetails = currency
            var nameCoin =  if (name.contains(".SW")){
                name.replace(".SW","")
            }else{
                name
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(nameCoin))
            if(!navController.popBackStack(R.id.nav_detail_coin, false)){
                navController.navigate(R.id.nav_detail_coin,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * Unlike openDetailCoin, the name is formatted without removing ".SW". Because
     * nav_full_screen_chart has no listener branch, this title stays after navigation.
     */
    fun openChartCoin(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(name))
            if(!navController.popBackStack(R.id.nav_full_screen_chart, false)){
                navController.navigate(R.id.nav_full_screen_chart,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * A member extension usable only inside MainMenu. Each map entry becomes a Bundle pair through
     * bundleOf, which throws IllegalArgumentException for a value type a Bundle cannot hold.
     */
    fun Map<String, Any>.toBundle(): Bundle = bundleOf(*this.toList().toTypedArray())

    /**
     * A null currency does nothing. The five arguments travel as param1 to param5, and the list
     * must stay Serializable to fit in the Bundle. nav_trip_cost has no listener branch, so this
     * fixed title stays.
     */
    fun openTripCost(currency: CurrencyItem?,editType:Boolean,hasEmptyList:Boolean,currentScrolly:Int,currencies:ArrayList<CurrencyItem>){
        currency?.let {
            val bundle = Bundle().apply {
                putBoolean("param1", editType)
                putSerializable("param2", currency)
                putBoolean("param3", hasEmptyList)
                putInt("param4", currentScrolly)
                putSerializable("param5", currencies)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription("Trip Cost"))
            if(!navController.popBackStack(R.id.nav_trip_cost, false)){
                navController.navigate(R.id.nav_trip_cost,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * This follows the same pop-or-navigate pattern. When the destination changes, the listener's
     * nav_convert branch replaces the name title written here with its fixed title.
     */
    fun openConvertFragment(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(name))
            if(!navController.popBackStack(R.id.nav_convert, false)){
                navController.navigate(R.id.nav_convert,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * This follows the same pattern. The listener's nav_calculator branch replaces this title once
     * the destination changes.
     */
    fun openCalculatorFragment(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(name))
            if(!navController.popBackStack(R.id.nav_calculator, false)){
                navController.navigate(R.id.nav_calculator,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * This follows the same pattern. The listener's nav_trade_calculator branch replaces this
     * title once the destination changes.
     */
    fun openTradeFragment(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(name))
            if(!navController.popBackStack(R.id.nav_trade_calculator, false)){
                navController.navigate(R.id.nav_trade_calculator,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * This follows the same pattern. The listener's nav_percentage branch replaces this title once
     * the destination changes.
     */
    fun openPercentageFragment(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(name))
            if(!navController.popBackStack(R.id.nav_percentage, false)){
                navController.navigate(R.id.nav_percentage,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * This follows the same pattern. The listener's nav_textual_percentage branch replaces this
     * title once the destination changes.
     */
    fun openTextualPercentageFragment(name:String?,currency: CurrencyItem?){
        name?.let {
            val bundle = Bundle().apply {
                putString("param1", it)
                putSerializable("param2", currency)
            }
            binding.appbar.tvTitle.setText(displayStringForDescription(name))
            if(!navController.popBackStack(R.id.nav_textual_percentage, false)){
                navController.navigate(R.id.nav_textual_percentage,bundle)
                homeItem?.setVisible(true)
                searchItem?.setVisible(false)
            }
        }
    }

    /**
     * Unlike the other open* methods, there is no null check: a null key or currency is put into
     * the Bundle as null. The title comes only from the listener's nav_add_items_rva branch.
     */
    fun openAddItemsRVA(currencyKey:String?,currency: CurrencyItem?){
        val bundle = Bundle().apply {
            putString("param1", currencyKey)
            putSerializable("param2", currency)
        }
        if(!navController.popBackStack(R.id.nav_add_items_rva, false)){
            navController.navigate(R.id.nav_add_items_rva,bundle)
            homeItem?.setVisible(true)
            searchItem?.setVisible(false)
        }
    }

    /**
     * Leaves the menu items alone; the listener's nav_home branch swaps search and home whenever
     * home becomes the destination.
     */
    fun openHome(){
            if(!navController.popBackStack(R.id.nav_home, false)){
                navController.navigate(R.id.nav_home)
            }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Calls removeRewardAds directly, so both paths start the same purchase.
     */
    fun requestPaymment(){
        removeRewardAds()
    }

        /**
     * Purchase Related methods
     */
    // Initializes the BillingProcessor instance used for purchases.
    private fun setupBilling() {
        // Passes this activity as the handler, so onBillingInitialized, onProductPurchased and
        // onBillingError are all delivered here.
        bp = BillingProcessor(this, BillingData.appLicense, this)
    }

    /**
     * Triggered when user selects the remove ads option
     */
    override fun removeRewardAds() {
        // Does nothing until bp exists; the purchase result comes back later through
        // onProductPurchased or onBillingError.
        bp?.purchase(this, BillingData.productId);
    }

    /**
     * Triggered when Product is purchased o subscribed successfully
     */
    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {

        if (productId.equals(BillingData.productId)) {
            preferenceManager.setPaid(true)
            BillingData.isPaid = true
            val nav = binding.navView.menu
            nav.findItem(R.id.nav_in_app_purchase).setVisible(false)
        }
    }

    override fun onPurchaseHistoryRestored() {

    }

    /**
     * Triggered in case of error
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // No store or no connection: the app stays unpaid and keeps running.
        Log.w(TAG, "Billing error $errorCode", error)
    }

    /**
     * Restores the paid state on each start from the store's list of owned products. A matching id
     * sets the stored flag and hides the purchase entry, and a repeated match only does the same
     * work again; a null list skips the loop.
     */
    override fun onBillingInitialized() {
        val listOfPurchases =  bp?.listOwnedProducts()
        listOfPurchases?.let {
            for (item in listOfPurchases){
                if (item.equals(BillingData.productId)){
                    preferenceManager.setPaid(true)
                    val nav = binding.navView.menu
                    nav.findItem(R.id.nav_in_app_purchase).setVisible(false)
                }
            }
        }
    }
}
