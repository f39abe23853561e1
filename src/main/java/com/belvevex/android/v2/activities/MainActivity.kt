/*
 * Hosts the signed-in main screen, showing one fragment at a time in mainFragmentContainer as the
 * bottom navigation bar, the side drawer, deep-link callbacks and view-model events ask for it.
 * Most tab changes go through bottomNavView: code sets selectedItemId, and the listener from
 * initBottomNavigationBar clears the back stack and shows that tab's fragment. The rewards screen
 * opens only after two network calls, credits and then program, have each been turned into a
 * suspend function and awaited in order. Back presses are decided by drawer state, the selected
 * tab, an optional backPressedListener and the back stack depth. The attribution listener is set
 * in onStart and onNewIntent, but only for a stored user, and is cleared in onStop.
 */
package com.belvevex.android.v2.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository
import com.belvevex.android.mParticle.DeepLinkExecutor
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.SavingsFragment
import com.belvevex.android.v2.fragments.StoresMapFragment
import com.belvevex.android.v2.fragments.menu.ReceiptsFragment
import com.belvevex.android.v2.fragments.menu.RewardsFragmentV2
import com.belvevex.android.v2.fragments.menu.UserMenuFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalEventHandler
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.OnMenuItemChanged
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.Program
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.views.FFDrawerLayout
import com.belvevex.android.v2.views.FFDrawerListener
import com.belvevex.android.v2.views.WindowInsetsFrameLayout
import com.belvevex.android.v3.shopper.activities.PurchaseSuccessActivity
import com.belvevex.android.v3.shopper.fragments.pickups.PickupsFragment
import com.belvevex.android.v3.shopper.fragments.redeem.RedeemCodeFragment
import com.belvevex.android.v3.shopper.fragments.redeem.RedeemStatusListener
import com.belvevex.android.v3.shopper.fragments.rewardhistory.RewardsHistoryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The show* deep-link callbacks wait 500 ms with bottomNavView.postDelayed before changing
 * screens, so they do nothing if bottomNavView has not been assigned yet.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), FFDrawerLayout.DrawerBackEventListener,
    RedeemStatusListener, DeepLinkExecutor {
    /**
     * Stays null until onCreate finds it, and every use is null-safe, so calls made before then do
     * nothing.
     */
    private var bottomNavView: BottomNavigationView? = null

    @Inject
    lateinit var engagementRepository: UserEngagementRepository

    /**
     * One instance is reused each time Explore is opened, so arguments written by showCart stay on
     * it, and dispatchTouchEvent can reach it while it is added.
     */
    private var storesMapFragment: StoresMapFragment = StoresMapFragment.newInstance()
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    private val NOTIFICATION_PERMISSION_CODE = 1441
    private val eventViewModel: GlobalViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_v3)
        FFMParticle.getInstance().identify()
        findViewById<RelativeLayout>(R.id.mainRelativeLayout).let {
            // The listener returns the insets unchanged, so it replaces the view's own inset
            // handling without consuming anything.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, windowInset ->
                windowInset
            }
        }
        // Runs before drawer is assigned below; the accessibility action reads drawer only when it
        // is triggered, after that assignment.
        initMenuFragment()
        bottomNavView = findViewById(R.id.bottomNavigationBar)
        initBottomNavigationBar()

        // The referral extra picks the redeem screen as the first screen, and
        // openRedeemCodeFragment then sets the extra back to false on this intent.
        if (intent != null && intent.getBooleanExtra(IS_I_HAVE_REFERRAL_CODE, false)) {
            openRedeemCodeFragment()
        } else {
            openStoresMapFragment()
        }

        drawer = findViewById(R.id.drawerLayout)
        drawer.setListener(this)

        // repeatOnLifecycle stops collecting when the activity leaves RESUMED and starts again on
        // the next resume, so events are applied only while it is in the foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.globalEventStateFlow.collect { globalEvent ->
                    updateUiByEvent(globalEvent)
                }
            }
        }
    }

    @VisibleForTesting
    fun updateUiByEvent(eventData: GlobalEventHandler) {
        observeOnMenuItemChangedEvent(eventData.onMenuItemChanged)
        displayBadge(eventData.pickupsCount)
    }

    private fun observeOnMenuItemChangedEvent(event: EventType?) {
        // Only pickups and savings ids switch tabs. Any other id is ignored, but the event is
        // still reset to default so the next emission does not apply it again. Setting
        // selectedItemId fires the bottom-bar listener, which opens the fragment for that tab.
        if (event is OnMenuItemChanged) {
            val temp = event as OnMenuItemChanged?
            when (temp!!.id) {
                R.id.action_pickups -> {
                    bottomNavView?.setSelectedItemId(temp.id)

                }
                R.id.action_savings -> {
                    bottomNavView?.selectedItemId = temp.id
                }
            }
            eventViewModel.dropOnMenuItemChangedEventToDefault()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == NOTIFICATION_PERMISSION_CODE) {
                // If the permission request is interrupted, grantResults can be empty and index 0
                // throws; the catch below logs that instead of crashing.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    UserStorage.getInstance(this).updateUserRationaleDeclineCounter()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        setAttributionListener()
    }

    override fun onStop() {
        // Cleared before super.onStop, pairing with the registration in onStart, so attribution
        // callbacks come only while the activity is started.
        FFMParticle.getInstance().setAttributionListener(null)
        super.onStop()
    }

    private fun setAttributionListener() {
        // Without stored user data no listener is set, so deep links produce no callbacks for a
        // signed-out user.
        if (UserStorage.getInstance().userData != null) {
            FFMParticle.getInstance().setAttributionListener(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Registers again for the new intent, then stores it so later getIntent calls return this
        // intent and not the one that launched the activity.
        setAttributionListener()
        setIntent(intent)
    }

    override fun openRewards() {
        openRewardsV2Screen(true)

    }


    override fun showHistory() {
    // Returns early only when the bottom back-stack entry (index 0) has that name; otherwise
    // history is added on the back stack.
    if (supportFragmentManager.backStackEntryCount != 0) {
        if (supportFragmentManager.getBackStackEntryAt(0).name == "RewardsHistoryFragment") return
    }
    FragmentUtils.simpleReplaceFragment(
        R.id.mainFragmentContainer,
        RewardsHistoryFragment.newInstance(),
        supportFragmentManager,
        true,
        0
    )
}

    override fun showCart() {
        // Reuses the map fragment's existing bundle or starts a new one, so other arguments are
        // kept while the cart flag is added.
        val args = if (storesMapFragment.getArguments() == null) {
            Bundle()
        } else {
            storesMapFragment.getArguments()
        }
        args?.putBoolean("deep link show cart", true)
        storesMapFragment.setArguments(args)
        // If Explore is already selected, the listener returns early without reopening the map, so
        // the flag stays on the fragment's arguments for whatever reads it later.
        bottomNavView?.postDelayed({ bottomNavView?.setSelectedItemId(R.id.action_explore) }, 500)
    }

    override fun showReceipts() {
        bottomNavView?.postDelayed({
            // Closes navigation first, then shows receipts without adding a back-stack entry.
            closeNavigation()
            FragmentUtils.simpleReplaceFragment(R.id.mainFragmentContainer, ReceiptsFragment.newInstance(), supportFragmentManager, false, 0)
        }, 500)
    }
    override fun showSavings() {
        bottomNavView?.postDelayed({ bottomNavView?.selectedItemId = R.id.action_savings }, 500)
    }

    override fun showPickups() {
        bottomNavView?.postDelayed({ bottomNavView?.setSelectedItemId(R.id.action_pickups) }, 500)
    }

    override fun onAttributionError() {
        Toast.makeText(this, "attribution error", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressedDrawer(): Boolean {
        // Always reports the back event as handled after passing it to onBackPressed.
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                237 -> {
                    // Request code 237 notifies the view model only if location permission is
                    // granted now.
                    if (LocationUtils.isLocationPermissionGranted(this)) {
                        eventViewModel.setPermissionGranted()
                    }
                }
                PURCHASE_SUCCESS_RESULT_CODE -> {
                    // A finished purchase switches to the pickups tab.
                    bottomNavView?.selectedItemId = R.id.action_pickups
                }
                else -> {
                }
            }
        }
    }

    fun setBottomNavigation() {
        // Selecting pickups opens PickupsFragment through the bottom-bar listener, unless pickups
        // is already selected.
        bottomNavView?.selectedItemId = R.id.action_pickups
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is passed to the map fragment before normal dispatch; the fragment's return
        // value is ignored.
        if (storesMapFragment.isAdded) {
            storesMapFragment.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun openRedeemCodeFragment() {
        intent?.putExtra(IS_I_HAVE_REFERRAL_CODE, false)
        FragmentUtils.simpleReplaceFragmentWithClearBackStack(
                R.id.mainFragmentContainer,
                RedeemCodeFragment.newInstance(),
                supportFragmentManager,
                false,
                0)
    }

    fun openRewardsV2Screen(addToBackStack: Boolean){
        lifecycleScope.launch(Dispatchers.Main) {
            // The two calls run one after the other: the program request starts only once credits
            // has resumed. A failed call gives null, and showRewards still runs with it.
            val credits = withContext(Dispatchers.IO) {
                getCredits()
            }
            val program = withContext(Dispatchers.IO) {
                getProgram()
            }
            showRewards(credits, program, addToBackStack)
        }
    }

    private suspend fun showRewards(credits: Int?, program: Program?, addToBackStack: Boolean) {
        withContext(Dispatchers.Main) {
            // If rewards is already the bottom back-stack entry, the existing fragment only gets
            // new arguments; no replace happens and navigation is not closed.
            if (supportFragmentManager.backStackEntryCount != 0) {
                if (supportFragmentManager.getBackStackEntryAt(0).name == "RewardsFragmentV2") {
                    cancelProgressDialog()
                    val rewardsFragment = supportFragmentManager.findFragmentByTag("RewardsFragmentV2")
                    rewardsFragment?.arguments = RewardsFragmentV2.getBundle(credits, program)
                    return@withContext
                }
            }

            // Otherwise it replaces the container, adding a back-stack entry only when
            // addToBackStack is true, then closes navigation and the progress dialog.
            FragmentUtils.simpleReplaceFragment(
                    R.id.mainFragmentContainer,
                    RewardsFragmentV2.newInstance(credits , program),
                    supportFragmentManager,
                    addToBackStack)
            closeNavigation()
            cancelProgressDialog()
        }
    }

    @VisibleForTesting
    internal suspend fun getProgram(): Program? = suspendCoroutine { continuation ->
        enqueue(client.getReferralProgram(),
                object : RestFactory.CallbackResponse<BaseResponse<Program>>() {
                    override fun result(data: BaseResponse<Program>?) {
                        if (data == null || !data.error.isNullOrEmpty()) {
                            showIfFailure()
                            continuation.resume(null)
                        } else {
                            continuation.resume(data.success)
                        }
                    }

                    override fun onFailure() {
                        continuation.resume(null)
                    }
                }
        )
    }

    @VisibleForTesting
    internal suspend fun getCredits(): Int? = suspendCoroutine { continuation ->
        enqueue(client.userCredits,
                object : RestFactory.CallbackResponse<BaseResponse<Int>>() {
                    override fun result(data: BaseResponse<Int>?) {
                        if (data == null || !data.error.isNullOrEmpty()) {
                            showIfFailure()
                            continuation.resume(null)
                        } else {
                            continuation.resume(data.success)
                        }
                    }

                    override fun onFailure() {
                        continuation.resume(null)
                    }
                }
        )
    }

    private fun openStoresMapFragment() {
        // Clears the back stack and shows the reused map fragment.
        FragmentUtils.simpleReplaceFragmentWithClearBackStack(
            R.id.mainFragmentContainer,
            storesMapFragment,
            supportFragmentManager,
            false,
            0
        )
    }

    private fun initBottomNavigationBar() {
        bottomNavView?.setOnNavigationItemSelectedListener { item: MenuItem ->
            if (bottomNavView != null && item.itemId == bottomNavView!!.selectedItemId) {
                return@setOnNavigationItemSelectedListener true
            }
            when (item.itemId) {
                R.id.action_explore -> openStoresMapFragment()
                R.id.action_pickups -> openPickupsFragment()
                R.id.action_savings -> openSavingsFragment()
                else -> {
                }
            }
            true
        }
    }

    private fun openSavingsFragment() {
        FragmentUtils.simpleReplaceFragmentWithClearBackStack(
            R.id.mainFragmentContainer,
            SavingsFragment.newInstance(null),
            supportFragmentManager,
            false,
            0
        )
    }

    private fun openPickupsFragment() {
        FragmentUtils.simpleReplaceFragmentWithClearBackStack(
            R.id.mainFragmentContainer,
            PickupsFragment.newInstance(),
            supportFragmentManager,
            false,
            0
        )
    }

    /**
     * Example: count 3 creates or reuses the pickups badge and shows 3; count 0 or a negative
     * count removes the badge.
     */
    fun displayBadge(count: Int) {
        if (count > 0) {
            // show the counter
            val bottomBarBadge = bottomNavView?.getOrCreateBadge(R.id.action_pickups)
            bottomBarBadge?.isVisible = true
            bottomBarBadge?.number = count
        } else {
            // hide the counter
            bottomNavView?.removeBadge(R.id.action_pickups)
        }
    }

    private fun initMenuFragment() {
        FragmentUtils.simpleReplaceFragment(
            R.id.menuContainerId, UserMenuFragment.newInstance(),
            supportFragmentManager, false
        )
        // The accessibility "Dismiss" action closes the left drawer only if it is open, and always
        // reports the action as handled.
        ViewCompat.addAccessibilityAction(
            this.findViewById<FrameLayout>(R.id.menuContainerId),
            "Dismiss"
        ) { _, _ ->
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT)
            }
            true
        }

        findViewById<FFDrawerLayout>(R.id.drawerLayout).addDrawerListener(
            object : FFDrawerListener() {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // Moves the main content along with the drawer: at slideOffset 0.5 with a 300
                    // px drawer, the content moves 150 px to the right.
                    val offsetX = slideOffset * drawerView.width
                    findViewById<WindowInsetsFrameLayout>(R.id.mainContainer).translationX = offsetX
                }

                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    // Calls getUserProfile each time the drawer finishes opening.
                    UserStorage.getInstance().getUserProfile()
                }

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    // After the drawer closes, the map screen is logged only when a fragment
                    // tagged StoresMapFragment is found and has that type.
                    val fragment = supportFragmentManager.findFragmentByTag("StoresMapFragment")
                    if (fragment != null && fragment is StoresMapFragment) {
                        fragment.logScreen()
                    }
                }
            })
    }

    @VisibleForTesting
    public override fun onBackPressed() {
        // An open drawer in any lock mode other than LOCKED_OPEN is closed.
        if (findViewById<FFDrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.START)
            && findViewById<FFDrawerLayout>(R.id.drawerLayout).getDrawerLockMode(Gravity.START) != DrawerLayout.LOCK_MODE_LOCKED_OPEN
        ) {
            findViewById<FFDrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
        } else if (findViewById<FFDrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.START)
            && findViewById<FFDrawerLayout>(R.id.drawerLayout).getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_OPEN
        ) {
            // A drawer locked open is not closed; the default back handling runs instead.
            super.onBackPressed()
        } else if (bottomNavView != null && bottomNavView!!.selectedItemId == R.id.action_explore) {
            if (backPressedListener != null) {
                if (backPressedListener!!.isBackCanBePressed()) {
                    if (supportFragmentManager.backStackEntryCount <= 0) {
                        finishAffinity()
                    } else {
                        super.onBackPressed()
                    }
                }
            } else {
                // Without a listener, rewards, redeem or receipts shown with an empty back stack
                // return to the map and show the bottom menu again instead of exiting.
                if (supportFragmentManager.backStackEntryCount == 0 &&
                    (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is RewardsFragmentV2||
                            supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is RedeemCodeFragment||
                            supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is ReceiptsFragment)) {
                    showBottomMenu()
                    openStoresMapFragment()
                } else {
                    super.onBackPressed()

                }
            }
        } else {
            // On other tabs, an empty back stack goes back to Explore rather than leaving the app.
            if (supportFragmentManager.backStackEntryCount < 1) {
                bottomNavView?.selectedItemId = R.id.action_explore
            } else {
                super.onBackPressed()
            }
        }
    }

    fun showSuccessPurchase(store: Store) {
        // The result comes back to onActivityResult under PURCHASE_SUCCESS_RESULT_CODE and is
        // acted on only with RESULT_OK.
        startActivityForResult(PurchaseSuccessActivity.prepareIntent(this, store),
            PURCHASE_SUCCESS_RESULT_CODE)
    }

    fun hideBottomMenu() {
        bottomNavView?.visibility = View.GONE
    }

    fun showBottomMenu() {
        bottomNavView?.visibility = View.VISIBLE
    }

    override fun startShopping() {
        // Shows the map without changing the selected bottom-bar item.
        openStoresMapFragment()
    }

    override fun viewRewards() {
        // If a rewards fragment is already present, going back returns to it; otherwise rewards
        // opens with no back-stack entry.
        val rewardsFragment = supportFragmentManager.findFragmentByTag("RewardsFragmentV2")
        if (rewardsFragment != null){
            onBackPressed()
        } else{
            openRewardsV2Screen(false)
        }
    }

    companion object {
        private const val IS_I_HAVE_REFERRAL_CODE = "referral_code_arg"
        private const val PURCHASE_SUCCESS_RESULT_CODE = 321
        /**
         * CLEAR_TASK with NEW_TASK makes this activity the only one in a new task.
         */
        fun prepareDefaultIntent(context: Context) = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * Same flags, plus the extra that makes onCreate open the redeem-code screen first.
         */
        fun prepareReferralCodeIntent(context: Context) = Intent(context, MainActivity::class.java)
                .putExtra(IS_I_HAVE_REFERRAL_CODE, true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }

}
