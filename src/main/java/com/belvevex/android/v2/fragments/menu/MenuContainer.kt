/*
 * Hosts the menu section: as soon as its views are set up, it puts the user menu fragment into its
 * inner container.
 */
package com.belvevex.android.v2.fragments.menu

import android.view.View
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.BaseFragment

class MenuContainer : BaseFragment() {

    companion object {
        fun newInstance() = MenuContainer()
    }
    override fun initViews(view: View) {
        simpleReplaceFragment(R.id.fragmentContainer2, UserMenuFragment.newInstance(), true)
    }

    override fun getLayoutRes() = R.layout.fragment_menu_container_v3
}
