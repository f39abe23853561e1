/*
 * Shows the user's referral rewards balance and referral link, and lets them copy the link.
 * initViews starts the credits request through applyData, caches the link views, then reads the
 * referralLink property to request the link when none is shown. The copy popup is built in
 * onAttach, anchored and wired in onViewCreated, and released in onDetach. The copy button and the
 * popup's one item both go through copyReferralLink.
 */
package com.belvevex.android.v2.fragments.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.belvevex.android.R
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.ReferralLinkResponse
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.utils.setTextAsPrice

class RewardsFragment : BaseFragment(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Set in initViews; the link request callbacks use them to swap the spinner for the copy
     * button and to check whether a link is already shown.
     */
    private var referralLinkView: TextView? = null
    private var copyButton: TextView? = null
    private var linkProgressBarView: ProgressBar? = null

    override fun initViews(view: View) {
        initCloseControl(view)

        applyData(view)

        linkProgressBarView = view!!.findViewById(R.id.linkProgressBar)
        referralLinkView = view.findViewById(R.id.referralLink)
        copyButton = view.findViewById(R.id.copyButton)

        // The link is fetched only when none is shown yet. These fields are assigned before the
        // request starts so that its callbacks can reach them.
        if (referralLinkView!!.text.isEmpty()) {
            referralLink
        }
    }

    /**
     * Requests the credit balance and shows it in the rewards view. It also binds the click
     * listeners and fills the email field from stored user data, or blank if there is none. It
     * does nothing when mView is null.
     */
    private fun applyData(mView: View? = view) {
        if (mView != null) {
            val vClient = client

            enqueue(vClient.userCredits, object : RestFactory.CallbackResponse<BaseResponse<Int?>>() {

                override fun result(data: BaseResponse<Int?>?) {
                    if (data!!.error.isNullOrEmpty()) {
                        // The server value is divided by 100 before display and analytics, so 1250
                        // becomes 12.5.
                        val amount = data.success!! / 100f
                        LeanplumAnalytics.updateUAReferrals(amount)

                        with(mView.findViewById<TextView>(R.id.rewards)) {
                            setTextAsPrice(amount)
                        }
                    } else {
                        // The toast appears only while the fragment is still added;
                        // cancelProgressDialog runs in both branches.
                        if (isAdded) showToastMessage(data.error)
                    }

                    cancelProgressDialog()
                }
            })

            mView.findViewById<View>(R.id.referralLink).setOnLongClickListener(this)
            mView.findViewById<View>(R.id.copyButton).setOnClickListener(this)

            mView.findViewById<View>(R.id.howTo).setOnClickListener(this)

            val emailView = mView.findViewById<TextView>(R.id.emailView)
            if (emailView != null) {
                val userData = UserStorage.getInstance().userData
                emailView.text = userData?.email ?: ""
            }
        }
    }

    /**
     * Dropdown with a single Copy entry, opened by a long press on the link and kept from onAttach
     * to onDetach.
     */
    private var mPopup: ListPopupWindow? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mPopup = ListPopupWindow(context)
        mPopup!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mPopup!!.promptPosition = ListPopupWindow.POSITION_PROMPT_BELOW
        mPopup!!.setAdapter(
            ArrayAdapter(
                context,
                R.layout.item_list_dropdown_item_name,
                arrayOf("Copy")
            ))
    }

    override fun onDetach() {
        super.onDetach()
        mPopup?.dismiss()
        mPopup = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Anchored to the link view cached in initViews. Any item click copies the link, since the
        // adapter holds one entry.
        mPopup?.anchorView = referralLinkView
        mPopup?.setDropDownGravity(Gravity.BOTTOM)
        mPopup?.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            copyReferralLink()
            mPopup?.dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_rewards
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.copyButton -> copyReferralLink()

            R.id.howTo -> Utils.openUrlInCustomTab(context, getString(R.string.url_referral))
        }
    }

    /**
     * Copies the text shown in the link view. It does nothing if the clipboard service is missing
     * or the text is empty; otherwise it sends the referral event, sets the clip and shows a
     * toast.
     */
    private fun copyReferralLink() {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (cm != null) {
            val link = requireView().findViewById<TextView>(R.id.referralLink)
            if (link.text.isNotEmpty()) {
                LeanplumAnalytics.userSendReferralTrack(
                    UserStorage.getInstance(context).userData, null
                )

                cm.setPrimaryClip(
                    ClipData.newPlainText(
                        "flashfood_referralLink",
                        requireView().findViewById<TextView>(R.id.referralLink).text
                    )
                )
                Toast.makeText(
                    context, R.string.shopper_referral_link_copied, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Only a long press on the link opens the popup and consumes the event; other views return
     * false.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.referralLink -> {
                mPopup?.show()
                return true
            }
        }
        return false
    }

    /**
     * Unit-typed property whose getter sends the referral link request, so each read sends a new
     * request.
     */
    private val referralLink: Unit
        get() {
            val vClient = client
            enqueue(vClient.referralLink, object :
                RestFactory.CallbackResponse<BaseResponse<ReferralLinkResponse>>() {

                override fun result(data: BaseResponse<ReferralLinkResponse>?) {
                    // The link view is looked up through the fragment's current view and skipped
                    // if it is gone; a missing URL leaves the text empty.
                    linkProgressBarView?.visibility = View.GONE
                    copyButton?.visibility = View.VISIBLE
                    //если быстро завершить вью
                    (this@RewardsFragment.view?.findViewById<View>(R.id.referralLink) as TextView?)?.text =
                        data?.success?.referralUrl ?: ""
                }

                // The spinner appears only while no link is displayed, so an existing link stays
                // visible.
                override fun showProgressDialogCallback() {
                    referralLinkView?.let {
                        if (it.text?.isEmpty() == true) {
                            linkProgressBarView?.visibility = View.VISIBLE
                        }
                    }
                }

                override fun showIfFailure(message: String?) {
                    linkProgressBarView?.visibility = View.GONE
                    super.showIfFailure(message)
                }
            })
        }

    companion object {
        fun newInstance(): RewardsFragment {
            return RewardsFragment()
        }
    }
}
