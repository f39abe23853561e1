/*
 * Shows the sign-up success screen with two buttons. One opens MainActivity with its default
 * intent and the other with its referral-code intent. The view binding lives only between
 * onCreateView and onDestroyView. A back-press callback tied to the view lifecycle keeps the user
 * on this screen.
 */
package com.belvevex.android.v3.shopper.fragments.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.belvevex.android.databinding.FragmentSignUpSuccessContentBinding
import com.belvevex.android.v2.activities.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpSuccessFragment : Hilt_SignUpSuccessFragment() {

    private var _binding: FragmentSignUpSuccessContentBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentSignUpSuccessContentBinding
        get() = checkNotNull(
            _binding
        )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentSignUpSuccessContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.findStoreButton.setOnClickListener {
            startActivity(
                MainActivity.prepareDefaultIntent(
                    context = requireContext()
                )
            )
        }
        binding.iHaveReferralCodeButton.setOnClickListener {
            startActivity(
                MainActivity.prepareReferralCodeIntent(
                    context = requireContext()
                )
            )
        }
        // Swallow back presses on the success screen
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Registered enabled and scoped to viewLifecycleOwner, so it is removed automatically
            // when the view is destroyed.
            override fun handleOnBackPressed() {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment holding the destroyed view hierarchy after
        // its view goes away.
        _binding = null
    }
}
