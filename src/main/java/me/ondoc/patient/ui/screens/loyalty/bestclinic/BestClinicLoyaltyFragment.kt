/*
 * Shows the patient's loyalty card screen and switches it between loading, error, empty and card
 * states. The view model's summary result drives all of it. Once the view exists, the fragment
 * observes that result and asks the view model to load the loyalty data and its summary. A
 * successful result shows the bonus amount as a localized plural, the last-update date, and the
 * first card's number with a barcode. One button opens the bonus details screen and another opens
 * loyalty activation.
 */
package me.ondoc.patient.ui.screens.loyalty.bestclinic

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import app.notifications.BarcodeGenerator
import app.locale.LocaleProvider
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.bootstrap.AppInjector
import app.extensions.capitalize
import app.extensions.formatNumber
import infoclinic.R
import loyalty2.LoyaltyViewModel
import loyalty2.LoyaltyWithSummary
import me.ondoc.data.models.infoclinic.InfoClinicLoyaltyModel
import me.ondoc.patient.data.models.base.NetworkResult
import app.navigation7.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ToolbarFragment
import app.viewfinder.fragmentView
import common.R as CommonR

class BestClinicLoyaltyFragment: ToolbarFragment() {

    private val viewModel by viewModel<LoyaltyViewModel>()
    private val navigator : Navigator by inject()
    private val localeProvider: LocaleProvider by inject()

    val emptyView by fragmentView<Group>(R.id.emptyGroup)
    val cardGroup by fragmentView<Group>(R.id.cardGroup)
    val bonusSummary by fragmentView<TextView>(R.id.bonusAmount)
    val date by fragmentView<TextView>(R.id.date)
    val bonusCardView by fragmentView<CardView>(R.id.bonusCardView)
    val bonusDetailsBtn by fragmentView<TextView>(R.id.bonusDetailsBtn)
    private val progress by fragmentView<ProgressBar>(R.id.progress)
    val barcode by fragmentView<ImageView>(R.id.barcode)
    val cardNumber by fragmentView<TextView>(R.id.cardNumber)
    val blankView by fragmentView<View>(R.id.blankView)
    val activateBtn by fragmentView<View>(R.id.activate)

    override val layoutResId: Int = R.layout.fragment_loyalty_infoclinic
    override val titleResId: Int = CommonR.string.loyalty

    /**
     * Maps each result state onto view visibility. A Success result must carry non-null data.
     * NotFound only turns off the shared progress indicator and leaves every other view as the
     * previous state set it.
     */
    private fun setLoyaltyNetworkResult(result: NetworkResult<LoyaltyWithSummary>) {
        when(result) {
            is NetworkResult.Success -> {
                progressListener.showProgress(false)
                setCardVisible(true)
                setEmptyVisible(false)
                progress.visibility = View.GONE
                blankView.visibility = View.GONE
                showLoyaltyInfo(result.data!!)
            }
            is NetworkResult.Loading -> {
                // While loading, the blank view covers the area, so neither the card nor the empty
                // group shows stale content.
                progressListener.showProgress(true)
                setEmptyVisible(false)
                blankView.visibility = View.VISIBLE
                setCardVisible(false)
            }
            is NetworkResult.Error -> {
                progressListener.showProgress(false)
                setEmptyVisible(false)
                progress.visibility = View.GONE
                // The error message is shown, but the card stays hidden and the blank view stays
                // visible until a later result arrives.
                displayError(result.message)
                blankView.visibility = View.VISIBLE
                setCardVisible(false)
            }
            is NetworkResult.Empty -> {
                progressListener.showProgress(false)
                blankView.visibility = View.GONE
                setCardVisible(false)
                progress.visibility = View.GONE
                // The empty group is the only content visible in this state, with both the card
                // and the blank view hidden.
                setEmptyVisible(true)
            }
            is NetworkResult.NotFound -> {
                progressListener.showProgress(false)
            }
        }
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        emptyView.isVisible = isVisible
    }

    fun openLoyaltyDetails() {
        LoyaltyDetailsActivity.start(requireContext())
    }

    fun navigateToScreen() {
        navigator.navigate(Navigator.Screen.LoyaltyActivation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedsPadding(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and re-registered on recreation. It is attached before the two load calls so their
        // results reach the screen.
        viewModel.summaryResult.observe(viewLifecycleOwner, ::setLoyaltyNetworkResult)
        viewModel.getInfoClinicLoyalty()
        viewModel.getInfoClinicSummary()

        bonusDetailsBtn.setOnClickListener { openLoyaltyDetails() }
        activateBtn.setOnClickListener { navigateToScreen() }
    }

    fun showLoyaltyInfo(loyaltyWithSummary: LoyaltyWithSummary) {
        // The plural form is chosen from bonusAmount converted to Int, while the displayed number
        // is formatted for the current locale. For example, an amount of 12.5 selects the form for
        // 12 but still shows the formatted 12.5.
        val text = resources.getQuantityString(CommonR.plurals.label_points_formatted, loyaltyWithSummary.summary.bonusAmount.toInt(), loyaltyWithSummary.summary.bonusAmount.formatNumber(localeProvider.locale))
        bonusSummary.text = text.capitalize()
        val dateUtil = DateTimeHelper.parseIsoDateTime(loyaltyWithSummary.summary.updatedAt)
        // If updatedAt cannot be parsed, dateString is null and the date label is set to null
        // text. The date is formatted in the device's current time zone.
        val dateString = dateUtil?.let {
            val timeZone = DateTimeHelper.getCurrentTimeZone().toTimeZone()
            DateFormats.formatDate(dateUtil, timeZone)
        }
        date.text = dateString?.let { getString(CommonR.string.loyalty_ic_bonus_updated, it) }
        // The loyalty list must hold at least one card, because first() throws on an empty list.
        val infoClinicLoyaltyModel : InfoClinicLoyaltyModel = loyaltyWithSummary.loyaltyList.first()
        // The bitmap is sized to the ImageView's width and height once the view has been laid out.
        barcode.doOnLayout {
            barcode.setImageBitmap(BarcodeGenerator.createBarcode(infoClinicLoyaltyModel.cardNumber, it.width, it.height))
        }
        cardNumber.text = infoClinicLoyaltyModel.cardNumber
    }

    /**
     * Showing re-checks the JSON config flag for the details button each time. Hiding leaves that
     * button's own visibility unchanged.
     */
    fun setCardVisible(isVisible: Boolean) {
        bonusCardView.isVisible = isVisible
        cardGroup.isVisible = isVisible

        if (isVisible) {
            bonusDetailsBtn.isVisible = AppInjector.jsonConfig.infoclinicaLoyaltyDetailsEnabled
        }
    }
}
