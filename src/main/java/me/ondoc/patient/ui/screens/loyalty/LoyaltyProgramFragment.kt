/*
 * Drives the loyalty program screen: the presenter pushes status, card number, discount, expiry
 * and bonus points into the view methods, and those methods show or hide the matching containers.
 * initPresenter builds a LoyaltyPresenterHost, and onCreate hands the program id from the
 * arguments to its Google Pay and details delegates, so the presenter must already exist when
 * onCreate runs. Taps open the info, agreement, offers and points-transaction screens. Agreement
 * results with request codes 139 and 140 reload the details, and the Wallet save result 8882 is
 * passed to handleWalletResult.
 */
package me.ondoc.patient.ui.screens.loyalty

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import auth.presenter.LogoutAware
import app.ui.KoinActivity
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.bootstrap.DependencyAccess
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.CreateWalletObjectsRequest
import com.google.android.gms.wallet.Wallet
import coreres.R.plurals as PluralRes
import coreres.R.string as StringRes
import app.datetime.DateTimeHelper
import app.datetime.formatDotDate
import designres.R.color as ColorIds
import app.extensions.capitalizeWords
import app.extensions.formatNumber as formatted
import app.extensions.openPlayStore
import app.extensions.resultOk
import app.extensions.tintLeftDrawable
import loyalty.LoyaltyDetailsView
import loyalty.LoyaltyPresenterHost
import loyalty.LoyaltyWalletView
import loyaltyres.R
import me.ondoc.patient.ui.view.PointsProgressView
import app.intent.MessageHost
import org.koin.android.ext.android.get
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView

class LoyaltyProgramFragment : PresenterViewFragment<LoyaltyPresenterHost>(),
    LoyaltyDetailsView, LogoutAware, LoyaltyWalletView, View.OnClickListener {

    companion object {
        // Opens Google Wallet after the card was saved, or its store page when it can't be launched
        @SuppressLint("QueryPermissionsNeeded")
        fun handleWalletResult(context: KoinActivity?, resultCode: Int) {
            if (resultCode == Activity.RESULT_OK) {
                val intent = context!!.packageManager!!.getLaunchIntentForPackage("com.google.android.apps.walletnfcrel")

                // A null launch intent, or one that no activity resolves, sends the user to the
                // store page for the same package instead of starting it.
                if (intent == null || intent.resolveActivity(context.packageManager) == null) {
                    context.openPlayStore("com.google.android.apps.walletnfcrel")
                } else {
                    context.startActivity(intent)
                }
            } else if (resultCode != Activity.RESULT_CANCELED && context != null) {
                context.showMessage(StringRes.cannot_save_gpay_card)
            }
        }
    }

    override val titleRes: Int = StringRes.notifications_loyalty

    override val layoutId: Int = R.layout.fragment_loyalty_program

    override lateinit var presenter: LoyaltyPresenterHost

    val buttonInfo: View by fragmentView(R.id.flp_btn_info)
    val containerRegistration: View by fragmentView(R.id.flp_container_registration)
    val containerConnect: View by fragmentView(R.id.flp_container_connect)
    val containerWaiting: View by fragmentView(R.id.flp_container_waiting)
    val numberText: TextView by fragmentView(R.id.flp_tv_number)
    val discountSubtitle: TextView by fragmentView(R.id.flp_tv_discount_subtitle)
    val discountText: TextView by fragmentView(R.id.flp_tv_discount)
    val discountContainer: ViewGroup by fragmentView(R.id.flp_discount_container)
    private val progress: View by fragmentView(R.id.progress)
    val saveToGPayButton: ImageButton by fragmentView(R.id.flp_saveToGPayButton)
    val pointsView: PointsProgressView by fragmentView(R.id.flp_points_progress)
    val containerBonusPoints: View by fragmentView(R.id.flp_container_points)
    val bonusPointsCount: TextView by fragmentView(R.id.flp_tv_points_count)
    val bonusPointsExpireAt: TextView by fragmentView(R.id.flp_tv_points_expire_at)
    val offersTitleContainer: ViewGroup by fragmentView(R.id.flp_container_offers_title)

    /**
     * Replaced in onCreate. A fragment with no arguments gets -1. Bundle.getLong returns 0 when
     * arguments exist but lack the key.
     */
    private var programId: Long = 1L
    /**
     * Kept after menu creation so showBonusPoints can toggle it. Before the menu is inflated it is
     * null, and toggling has no effect.
     */
    private var listMenuItem: MenuItem? = null

    override fun onLoadStart() {
        setVisible(progress)
    }

    override fun setCardVisible(show: Boolean) {
        setVisible(buttonInfo, show)
    }

    override fun showBarcode() {
        setVisible(saveToGPayButton)
    }

    /**
     * Each known status makes at most one of the waiting, connect and registration containers
     * visible. A null status falls back to registration and also shows the discount, points and
     * info views. An unrecognised string leaves every view as it was.
     */
    override fun showStatus(status: String?, isDiscountEnabled: Boolean) {
        when (status) {
            "active" -> {
                setGone(containerConnect)
                setGone(containerRegistration)
                setGone(containerWaiting)
            }
            "waiting_for_number" -> {
                setVisible(containerWaiting)
                setGone(containerRegistration)
                setGone(containerConnect)
            }
            "number_expired" -> {
                setVisible(containerConnect)
                setGone(containerRegistration)
                setGone(containerWaiting)
                discountSubtitle.setText(StringRes.loyalty_program_expired)
                // Resets the card number to the placeholder and the discount line to its generic
                // text, so data from the expired number is not left on screen.
                showCardNumber(null)
                showDiscount(null, isDiscountEnabled)
            }
            "required_terms_accept" -> {
                setVisible(containerRegistration)
                setGone(containerConnect)
                setGone(containerWaiting)
            }
            null -> {
                setVisible(discountContainer)
                setVisible(containerBonusPoints)
                setGone(containerConnect)
                setVisible(containerRegistration)
                setGone(containerWaiting)
                setVisible(buttonInfo)
            }
            else -> {
            }
        }
    }

    override fun onLoadComplete() {
        setGone(progress)
    }

    override fun showCardNumber(number: String?) {
        // A null number shows an all-zero placeholder instead of an empty field.
        numberText.setText(number ?: "0000 0000 0000 0000")
    }

    override fun initPresenter() {
        this.presenter = LoyaltyPresenterHost(
            get(),
            DependencyAccess.settingsStore,
            DependencyAccess.sessionStore
        )
    }

    override fun showDiscount(percent: Int?, isDiscountEnabled: Boolean) {
        // Visibility follows only isDiscountEnabled. The text below is still set when the
        // container is hidden.
        setVisible(discountContainer, isDiscountEnabled)

        // A null percent shows the generic discount text. For example, 10 fills the format string
        // with 10.
        if (percent == null) {
            discountText.setText(getString(StringRes.services_discount))
        } else {
            val discountString = resources.getString(StringRes.services_discount_format, percent)
            discountText.setText(discountString)
        }
    }

    override fun showLoadError(error: Throwable) {
        // Errors only stop the progress indicator; no message is shown here.
        setGone(progress)
    }

    override fun showBarcodeImage(request: CreateWalletObjectsRequest, options: Wallet.WalletOptions) {
        val walletClient = Wallet.getWalletObjectsClient(requireActivity(), options)
        val task = walletClient.createWalletObjects(request)
        // 8882 must match the branch in onActivityResult that passes the outcome to
        // handleWalletResult.
        AutoResolveHelper.resolveTask(task, requireActivity(), 8882)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 139 comes from the connect container. Only a successful result reloads, and any
            // other result falls through to super.
            requestCode == 139 && resultCode == resultOk() -> {
                presenter.loyaltyDetailsDelegate.reload()
            }
            // 140 comes from showTermsAcceptance. Declining the terms leaves this screen through
            // back navigation instead of showing it without acceptance.
            requestCode == 140 -> {
                if (resultCode == resultOk()) {
                    presenter.loyaltyDetailsDelegate.reload()
                } else {
                    activity?.onBackPressed()
                }
            }
            requestCode == 8882 -> {
                handleWalletResult((activity as KoinActivity?)!!, resultCode)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(view: View?) {
        // Views with other ids are ignored. The points container opens transactions with 1, and
        // the options menu opens them with null.
        when (view?.id) {
            R.id.flp_btn_info -> openInfo()
            R.id.flp_container_registration -> openAgreement()
            R.id.flp_container_offers_title -> openOffers()
            R.id.flp_container_points -> openTransactions(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        programId = arguments?.getLong("extra::very_important_data") ?: -1L
        presenter.addToGPayDelegate.setProgramId(programId)
        presenter.loyaltyDetailsDelegate.setProgramId(programId)

        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.list, menu)
        listMenuItem = menu.findItem(R.id.list)
        // Starts hidden and is shown only when showBonusPoints is called with show set to true.
        listMenuItem?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.list) {
            // Handles the list item and still returns the super result, so other handlers keep
            // seeing the event.
            openTransactions(null)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonInfo.setOnClickListener(this)
        containerRegistration.setOnClickListener(this)
        saveToGPayButton.setOnClickListener { presenter.addToGPayDelegate.buildBarcode() }
        offersTitleContainer.setOnClickListener(this)
        containerBonusPoints.setOnClickListener(this)
        // Sets a fixed value and range that do not come from the presenter.
        pointsView.setPoints(7, 0..10)
        // Uses request 139, so a successful connection reloads the details through
        // onActivityResult.
        containerConnect.setOnClickListener {
            LoyaltyAgreementActivity.launch(
                requireActivity(),
                this,
                programId,
                isConnect = true,
                requestId = 139
            )
        }
    }

    override fun showTermsAcceptance() {
        // Request 140 ties this launch to the reload-or-leave branch in onActivityResult.
        LoyaltyAgreementActivity.launch(
            requireActivity(),
            this,
            arguments?.getLong("extra::very_important_data") ?: -1L,
            isConnect = false,
            requestId = 140
        )
    }

    override fun showExpiryDate(date: String?) {
        // The expiry string is built even when date is null, but it is only used when a date was
        // given.
        val parsedDate = DateTimeHelper.instance.parseIsoDateTime(date)
        val expireIn =
            getString(StringRes.loyalty_expire_date, parsedDate?.formatDotDate())

        // A null date means no expiry is known yet, so the "available soon" text is shown instead.
        discountSubtitle.text = if (date == null) {
            getString(StringRes.loyalty_will_be_available_soon)
        } else {
            expireIn
        }
    }

    override fun showBonusPoints(show: Boolean, points: Int, expireAt: String?) {
        // The transactions menu item and the points container share the show flag, so the full
        // list is offered only when points are displayed.
        listMenuItem?.isVisible = show

        setVisible(containerBonusPoints, show)
        // The plural form is chosen by the raw count, while the number shown is formatted and its
        // words capitalized.
        bonusPointsCount.text = resources.getQuantityString(
            PluralRes.label_points_formatted,
            points,
            points.formatted()
        ).capitalizeWords()
        bonusPointsExpireAt.text = expireAt?.let { getString(StringRes.points_valid_until, DateTimeHelper.instance.parseIsoDateTime(expireAt)?.formatDotDate()) }
        // The expiry line is hidden when there is no expiry, so a stale value never shows.
        setVisible(bonusPointsExpireAt, expireAt != null)
        bonusPointsCount.tintLeftDrawable(
            if (points == 0) ColorIds.gray else ColorIds.loyalty_gold
        )
    }

    private fun openInfo() {
        LoyaltyInfoActivity.launch(
            requireActivity(),
            arguments?.getLong("extra::very_important_data") ?: -1L
        )
    }

    fun openAgreement() {
        // Launched without an explicit request id, unlike the connect container and the terms
        // flow, which pass 139 and 140.
        LoyaltyAgreementActivity.launch(
            requireActivity(),
            this,
            arguments?.getLong("extra::very_important_data") ?: -1L,
            isConnect = true
        )
    }

    fun openOffers() {
        LoyaltyOffersActivity.launch(requireActivity(), programId)
    }

    /**
     * Opens the transaction list for the current programId, passing expireBeforeMonths through
     * unchanged.
     */
    fun openTransactions(expireBeforeMonths: Int? = null) {
        LoyaltyPointsTransactionsActivity.launch(requireActivity(), programId, expireBeforeMonths)
    }
}
