package com.belvevex.android.v2.adapters.map.vp

import com.belvevex.android.v2.fragments.BaseFragment

/**
 * Base of the pages of the stores gallery: a layout-driven screen (getLayoutRes and initViews)
 * that the gallery pager hosts.
 */
abstract class BaseItemStoreFragment : BaseFragment()
