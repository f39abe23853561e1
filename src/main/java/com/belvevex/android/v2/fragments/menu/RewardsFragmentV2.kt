/*
 * Shows the user's referral rewards screen: the credit balance, the referral code with a share
 * action, a program message, a redeem-code link and, when a feature check allows, a reward history
 * link. Values arrive in the arguments Bundle built by getBundle. setCredits and
 * prepareProgramMessage read them in onViewCreated, and again in setArguments once a binding
 * exists. prepareProgramMessage stores the divided amounts in refereePA, referrerPA and triggerP,
 * which onStart and prepareMessage reuse, so it must run before either. While the screen is shown,
 * lifecycle callbacks hide the bottom menu and restyle the status bar and title, then restore them
 * in onStop and onDestroyView.
 */
package com.belvevex.android.v2.fragments.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentRewardsV2Binding
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.fragments.clearLightStatusBar
import com.belvevex.android.v2.fragments.hideBottomMenu
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v2.fragments.setStatusBarColor
import com.belvevex.android.v2.fragments.showBottomMenu
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.StoresMapFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.manager.ZendeskManager
import com.belvevex.android.v2.rest.models.response.Program
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.belvevex.android.v3.shopper.fragments.redeem.RedeemCodeFragment
import com.belvevex.android.v3.shopper.fragments.rewardhistory.RewardsHistoryFragment
import com.google.android.material.appbar.MaterialToolbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RewardsFragmentV2: Hilt_RewardsFragmentV2(), View.OnClickListener {


    companion object {
        private const val CREDITS = "credits"
        private const val REFERRER_PA = "referrer_payout_amount"
        private const val REFEREE_PA = "referee_payout_amount"
        private const val TRIGGER = "trigger_amount"
        private const val IS_ACTIVE = "is_active"

        /**
         * Defaults are in hundredths, like the Program amounts: prepareProgramMessage divides by
         * 100, so TRIGGER_DEF gives 10 and REFEREE_PA_DEF gives 5.
         */
        private const val TRIGGER_DEF = 1000
        private const val REFEREE_PA_DEF = 500

        fun newInstance(credits: Int?, program: Program?) =
            RewardsFragmentV2().apply {
                arguments = getBundle(credits, program)
            }

        /**
         * Missing program fields fall back to defaults, and the referrer amount also falls back to
         * REFEREE_PA_DEF. A null program gives is_active false, and null credits give 0.
         */
        fun getBundle(credits: Int?, program: Program?): Bundle = Bundle().apply {
            putInt(REFERRER_PA, program?.referrer_payout_amount ?: (REFEREE_PA_DEF))
            putInt(REFEREE_PA, program?.referee_payout_amount ?: (REFEREE_PA_DEF))
            putInt(TRIGGER, program?.trigger_amount ?: (TRIGGER_DEF))
            putBoolean(IS_ACTIVE, program?.is_active ?: false)
            putInt(CREDITS, credits ?: 0)
        }
    }

    private var _binding: FragmentRewardsV2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var zendeskManager: ZendeskManager

    private val toolbarManager: ToolbarManager = ToolbarManager()

    @Inject
    lateinit var featureStatusProvider: FeatureStatusProvider

    /**
     * Whole-unit amounts filled by prepareProgramMessage; they stay null until it runs.
     */
    private var refereePA: Int? = null
    private var referrerPA: Int? = null
    private var triggerP: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // A back press flags the store map to reinitialize, then pops this fragment off the parent
        // back stack.
        overrideOnBackPress {
            StoresMapFragment.setShouldReinitializeMap(true)
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items already in the menu, so only menu_rewards entries show.
        menu.clear()
        inflater.inflate(R.menu.menu_rewards, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.help -> zendeskManager.openZendesk(requireContext(), requireActivity())
        }
        // The super result is returned even after the help item opens Zendesk.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideBottomMenu()

        // A missing referral code is shown as an empty string.
        binding.code.text = UserStorage.getInstance(requireContext()).userData.referralCode ?: ""
        binding.share.setOnClickListener { share() }
        binding.redeemCode.setOnClickListener(this)

        // Moves the top system-bar inset onto the app bar as padding; returning CONSUMED keeps the
        // insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.appBarLayout.setPadding(
                0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0
            )
            WindowInsetsCompat.CONSUMED
        }

        setCredits()
        prepareProgramMessage()
        seeHistorySetup()
    }

    private fun setCredits() {
        // Credits are stored in hundredths, so 1250 becomes 12.5 before formatting. Missing
        // arguments give 0.
        binding.rewardsSum.setTextAsPrice(arguments?.getInt(CREDITS, 0)?.toFloat()?.div(100) ?: 0f)
    }

    private fun seeHistorySetup() {
        // The history link is shown and wired only when this feature is available; otherwise it
        // takes no space.
        if (featureStatusProvider.isFeatureAvailable("ShowSeeHistoryButton")) showSeeHistory(binding.seeHistory)
        else  hideSeeHistory(binding.seeHistory)
    }

    private fun hideSeeHistory(seeHistory: TextView) {
        seeHistory.visibility = View.GONE
    }

    private fun showSeeHistory(seeHistory: TextView) {
        seeHistory.visibility = View.VISIBLE
        seeHistory.text =
            resources.getString(R.string.n_rewards_see_history_button) + " \u276F"

        seeHistory.setOnClickListener{
            showRewardsHistory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRewardsV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    private fun prepareProgramMessage() {
        // Integer division truncates: 550 gives 5, and the default trigger of 1000 gives 10. These
        // whole numbers fill the message, the app bar title and the shared text.
        refereePA = (arguments?.getInt(REFEREE_PA, REFEREE_PA_DEF) ?: REFEREE_PA_DEF)/100
        referrerPA = (arguments?.getInt(REFERRER_PA, REFEREE_PA_DEF) ?: REFEREE_PA_DEF)/100
        triggerP = (arguments?.getInt(TRIGGER, TRIGGER_DEF) ?: TRIGGER_DEF)/100

        binding.programMessage.text = resources.getString(R.string.n_rewards_use_your_unique_code_text, triggerP, refereePA)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Before the view exists, onViewCreated reads the new arguments itself. After that, the
        // visible text is refreshed here.
        if (_binding != null) {
            setCredits()
            prepareProgramMessage()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated, so refereePA and referrerPA are already set when the title is
        // formatted.
        initToolbar()
        (activity as? MainActivity)?.supportActionBar?.title = resources.getString(R.string.n_rewards_give_5_get_5_app_bar, refereePA, referrerPA)
        setStatusBarColor(resources.getColor(R.color.zs_colorPrimaryDark, null))
        clearLightStatusBar()
    }

    override fun onStop() {
        // Undoes onStart by clearing the title and returning to a light, transparent status bar.
        super.onStop()
        (activity as? MainActivity)?.supportActionBar?.title = ""
        setLightStatusBar()
        setStatusBarColor(resources.getColor(R.color.transparent, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the bottom menu hidden in onViewCreated before the binding is released.
        showBottomMenu()
        _binding = null
    }

    private fun initToolbar() {
        val toolbar = binding.toolbar as MaterialToolbar
        // When the host is a MainActivity, the close icon triggers that activity's back press.
        toolbarManager.initMaterialToolbar(toolbar, activity as? AppCompatActivity) {
            (activity as? MainActivity)?.onBackPressed()
        }
        toolbarManager.setNavigationIcon(activity as? AppCompatActivity, R.drawable.ic_close_action)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.redeem_code -> redeemCode()
        }
    }

    private fun redeemCode() {
        // Redeem and history both replace the content of fragment_container through the parent
        // fragment manager.
        FragmentUtils.simpleReplaceFragment(R.id.fragment_container, RedeemCodeFragment.newInstance(), parentFragmentManager, true, 0)
    }

    private fun showRewardsHistory() {
        FragmentUtils.simpleReplaceFragment(R.id.fragment_container, RewardsHistoryFragment.newInstance(), parentFragmentManager, true, 0)
    }

    private fun share() {
        val intent = prepareIntent()
        requireActivity().startActivity(intent)
    }

    private fun prepareIntent(): Intent {
        val sendIntent: Intent = Intent().apply {
            type = "text/plain"
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, prepareMessage())
        }
        // The send intent is wrapped in an untitled chooser, so the user picks the sharing app.
        return Intent.createChooser(sendIntent, null)
    }

    /**
     * A missing code becomes a single space here, unlike the empty string shown on screen.
     * triggerP and refereePA must already be set by prepareProgramMessage.
     */
    private fun prepareMessage(): String = resources.getString(
        R.string.n_rewards_shared_text,
        UserStorage.getInstance(requireContext()).userData.referralCode ?: " ",
        triggerP,
        refereePA
    )
}
