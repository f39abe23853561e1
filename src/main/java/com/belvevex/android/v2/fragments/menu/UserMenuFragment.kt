/*
 * Shows the drawer menu with the signed-in user's first name and email, read from UserStorage's
 * userData. Each menu click first closes the drawer. It then either replaces the main fragment
 * container with a menu screen, calls a MainActivity method, opens Zendesk or logs out. The
 * fragment registers itself as UserStorage's listener in onResume, which also redraws the user,
 * and swaps in a do-nothing listener in onPause, so profile updates reach it only while it is
 * resumed.
 */
package com.belvevex.android.v2.fragments.menu

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.drawerlayout.widget.DrawerLayout
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentUserMenuV3Binding
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsFragmentRef
import com.belvevex.android.v2.fragments.menu.developersettings.DeveloperSettingsFragment
import com.belvevex.android.v2.fragments.menu.settings.ui.SettingsFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.manager.UserStorageEvent
import com.belvevex.android.v2.manager.ZendeskManager
import com.belvevex.android.v3.authentication.AuthenticationProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The drawer menu of the shopper app: who is signed in, and the way to payments, pickups,
 * receipts, rewards, settings, help and signing out.
 */
@AndroidEntryPoint
class UserMenuFragment : Hilt_UserMenuFragment(), UserStorageEvent {

    /**
     * Both the help and the contact-us rows open Zendesk through this manager with the fragment's
     * context and activity.
     */
    @Inject
    lateinit var zendeskManager: ZendeskManager

    private var _binding: FragmentUserMenuV3Binding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears _binding, and reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserMenuV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.paymentCards.setOnClickListener { openScreen(PaymentCardsFragmentRef.newInstance()) }
        // mainActivity() is a safe cast, so if the host is not a MainActivity these rows only
        // close the drawer.
        binding.pickUps.setOnClickListener { closeDrawer(); mainActivity()?.showPickups() }
        binding.receipts.setOnClickListener { closeDrawer(); mainActivity()?.showReceipts() }
        binding.rewards.setOnClickListener { closeDrawer(); mainActivity()?.openRewards() }
        binding.settings.setOnClickListener { openScreen(SettingsFragment.newInstance()) }
        binding.developerSettings.setOnClickListener { openScreen(DeveloperSettingsFragment.newInstance()) }
        binding.help.setOnClickListener { zendeskManager.openZendesk(requireContext(), requireActivity()) }
        binding.contactUs.setOnClickListener { zendeskManager.openZendesk(requireContext(), requireActivity()) }
        binding.signOut.setOnClickListener {
            closeDrawer()
            // The drawer is closed first, and no screen change happens here.
            AuthenticationProvider.getAuthenticationExecutor().logout()
        }
    }

    override fun onResume() {
        super.onResume()
        // MainActivity asks for the profile each time the drawer opens; it arrives here.
        UserStorage.getInstance(requireContext()).setListener(this)
        showUser()
    }

    override fun observeEvent() {
        // An event can arrive after the view is destroyed, and the null check avoids the throwing
        // binding getter then.
        if (_binding != null) showUser()
    }

    private fun showUser() {
        val user = UserStorage.getInstance(requireContext()).userData
        // A missing user or a missing field shows as empty text rather than "null".
        binding.userName.text = user?.firstName.orEmpty()
        binding.userEmail.text = user?.email.orEmpty()
    }

    private fun mainActivity() = activity as? MainActivity

    private fun closeDrawer() {
        // The drawer is looked up in the activity's layout, and if no view with that id exists the
        // safe call does nothing.
        requireActivity().findViewById<DrawerLayout>(R.id.drawerLayout)?.closeDrawer(Gravity.START)
    }

    /**
     * Menu screens open over the main content and go back to it.
     */
    private fun openScreen(fragment: Fragment) {
        // The drawer is closed before the replacement, so the new screen is not left under an open
        // drawer.
        closeDrawer()
        FragmentUtils.simpleReplaceFragment(
            R.id.mainFragmentContainer,
            fragment,
            requireActivity().supportFragmentManager,
            true
        )
    }

    override fun onPause() {
        // A listener that does nothing takes this fragment's place, so events during pause are
        // dropped, and onResume registers the fragment again.
        UserStorage.getInstance(requireContext()).setListener(object : UserStorageEvent {
            override fun observeEvent() {}
        })
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released with the view, and onCreateView inflates a new one.
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no bundle to be recreated.
         */
        fun newInstance() = UserMenuFragment()
    }
}
