/*
 * Shows the guest flow by inflating its layout through view binding and then getting the
 * navigation controller from the layout's nav host fragment.
 */
package com.belvevex.android.presentation.ui.guest

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.belvevex.android.R
import com.belvevex.android.databinding.ActivityGuestBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuestActivity : Hilt_GuestActivity() {

    private lateinit var binding: ActivityGuestBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupFragmentContainer()
    }

    private fun setupFragmentContainer() {
        val navHostFragment = findViewById<FragmentContainerView>(R.id.guest_nav_host_fragment)
        // The cast throws if the container holds no NavHostFragment, so this lookup relies on
        // setContentView having run first.
        navController = (supportFragmentManager.findFragmentById(navHostFragment.id) as NavHostFragment).navController
    }
}
