/*
 * Shows a screen where the user either adds a new payment card or picks a saved one, placing the
 * matching child fragment in one shared container. The saved-cards delegate of the presenter
 * drives the screen through showTransaction, which shows the new-card form, and
 * showMerchantTransaction, which shows the saved-card list. Each of these swaps which of the two
 * containers is visible and relabels the skip button. onCreate passes the merchant id from the
 * arguments to the delegate, so the presenter must already be set by then. showEmpty ends the
 * flow, and a subclass may override it.
 */
package app.appointment3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.analytics.Analytics
import app.bootstrap.DependencyAccess
import app.common.R as CommonR
import app.core.R as CoreR
import app.di.payments.R
import app.extensions.booleanArgument
import app.extensions.finishActivity
import app.extensions.setActivityResult
import app.logging.Loggable
import paymentstate.OnlineAppointmentStateHandler
import app.ui.TypedPresenterViewFragment as PresenterViewFragment
import app.ui.ext.setGone as makeGone
import app.ui.ext.setVisible as makeVisible
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import loyalty.bonus.LoyaltyViewCallbacks
import me.ondoc.data.models.CurrencyType
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.TransactionInfo
import me.ondoc.patient.features.payments.handler.base.NewCardPaymentFragment
import me.ondoc.patient.features.payments.handler.editing.SavedCardsFragment as EditCardsFragment
import me.ondoc.patient.features.payments.handler.rules.PaymentRulesActivity
import patient.payment.ui.PaymentCardSelectionView
import patient.payment.ui.PaymentProgressContentView
import billing.PaymentMethod
import payment.ui.PaymentCardView

open class PaymentCardSaveFragment : PresenterViewFragment<CardSavePresenter>(), PaymentCardView,
    PaymentCardSelectionView, LogoutAware, LoyaltyViewCallbacks {

    private val progressBar by fragmentView<ProgressBar>(R.id.progress)
    val btnPaymentRules by fragmentView<View>(R.id.btnPaymentRules)
    val btnPerformPayment by fragmentView<Button>(R.id.btnPerformPayment)
    val addCardContainer by fragmentView<ViewGroup>(R.id.fesc_container_add_card)
    val selectCardContainer by fragmentView<ViewGroup>(R.id.fesc_container_select_card)
    val cancelAddingButton by fragmentView<TextView>(R.id.fesc_cancel_adding)
    val skipButton by fragmentView<Button>(R.id.fesc_btn_skip)
    val cardDescView by fragmentView<TextView>(R.id.fecs_tv_card_desc)
    val writeOffTipView by fragmentView<TextView>(R.id.fesc_tv_write_off)

    /**
     * Defaults to true when the argument is absent. When false, the skip button is hidden and the
     * description may switch to the KZT text.
     */
    private val showSavedCards by booleanArgument("showSavedCards", true)

    override lateinit var presenter: CardSavePresenter

    /**
     * Set by showTransaction. onViewCreated reads it to choose the description, and it is null
     * there unless a transaction was shown before.
     */
    private var transactionInfo: TransactionInfo? = null

    /**
     * The perform-payment button only asks the delegate to hide progress.
     */
    private fun onSaveCardClicked(
        v: View
    ) = presenter.cardSaveDelegate.hideProgress()

    private fun onAddCardLaterClicked(
        v: View
    ) {
        // Runs before the analytics event, and in a subclass it may navigate instead of closing
        // the activity.
        showEmpty()
        Analytics.logEvent("Card add later click")
    }

    private fun onCancelAddingClicked(
        v: View
    ) = presenter.cardSaveDelegate.setShowNewCard(false)

    private fun onPaymentRulesClicked(
        transactionInfo: TransactionInfo,
        v: View
    ) {
        PaymentRulesActivity.start(requireActivity(), transactionInfo)
    }

    override fun hideProgress() {
        // Does nothing when the child in the shared container does not implement
        // PaymentProgressContentView.
        val content = (findChildFragmentById(CommonR.id.container_fragments)
                as? PaymentProgressContentView)
            ?: return

        content.hideContent()
    }

    @get:LayoutRes
    override val layoutId: Int get() = R.layout.fragment_emc_save_card

    override fun onRetry() = presenter.cardSaveDelegate.showCardsList()

    override fun onClose() = Unit

    override fun showSelectedCard(card: PaymentMethod) = Unit

    override fun showEmpty() {
        // Shows a success message, returns an OK result to the caller and closes the activity.
        showMessage(CoreR.string.payment_succeeded)
        // -1 is Activity.RESULT_OK
        setActivityResult(this, -1)
        finishActivity()
    }

    override fun onInvoiceSelected(model: PaymentInvoice) = Unit

    override fun onPaymentCardDetailsProgress(isInProgress: Boolean, error: Throwable?) {
        // The progress bar is visible only while in progress. An error is shown whatever the
        // progress state is.
        progressBar.setGone(!isInProgress)

        error?.let {
            showError(error = it)
        }
    }

    fun getAddCardContainerView(): ViewGroup = addCardContainer

    override fun showTransaction(
        transactionInfo: TransactionInfo?,
        refreshView: Boolean,
        canCancel: Boolean

    ) {
        this.transactionInfo = transactionInfo
        // The KZT text applies only when saved cards are off and the merchant currency is KZT.
        // Otherwise the text set in onViewCreated stays.
        if (!showSavedCards && transactionInfo?.merchantSettings?.currency == CurrencyType.KZT) {
            cardDescView.setText(CoreR.string.adding_new_card_desc_kz)
        }

        skipButton.setVisible(showSavedCards)
        writeOffTipView.makeVisible()

        updateBankDetailsVisibility(transactionInfo)

        // The new-card form is added again only when a refresh is requested. Otherwise the current
        // child stays in the container.
        if (refreshView) {
            val name = NewCardPaymentFragment::class.java.name
            // The new card form gets this fragment's own arguments, extended with the payment flags
            addChildFragmentInContainer(name, arguments?.apply {
                // apply changes the bundle in place, so these entries stay in this fragment's
                // arguments afterwards. If arguments is null, the child gets null.
                putBoolean("extra::payment_limit_exceeded", true)
                putBoolean("extra::gpayment_limit_exceeded", false)
                putSerializable("extra::payment_transaction_info", transactionInfo)
                putSerializable("extra::payment_can_cancel_new_card", false)
                putString("extra::payment_card_handler_state", OnlineAppointmentStateHandler.handlerTag)
                putBoolean("no_title", true)
                putBoolean("extra::make_card_primary", true)
            }, CommonR.id.container_fragments)
        }

        // Exactly one mode is visible: the add container is shown and the select container is
        // hidden.
        cancelAddingButton.setVisible(canCancel)
        addCardContainer.makeVisible()
        selectCardContainer.makeGone()

        skipButton.setText(CoreR.string.add_card_later)
    }

    override fun showMerchantTransaction(
        merchantId: Long,
        transactionInfo: TransactionInfo?
    ) {
        writeOffTipView.makeGone()
        skipButton.setVisible(showSavedCards)

        updateBankDetailsVisibility(transactionInfo)

        val name = EditCardsFragment::class.java.name
        // The cast relies on the call returning a fragment of the requested class. The listener
        // sends a save to showEmpty and an edit request back to new-card mode through the
        // delegate.
        val savedCardFragment = addChildFragmentInContainer(name, EditCardsFragment.buildArgs(
            merchantId, true
        ), CommonR.id.container_fragments)
        (savedCardFragment as EditCardsFragment).setListener(object :
            EditCardsFragment.CardsListener {
            override fun onSaved() = showEmpty()

            override fun onEditRequested() = presenter.cardSaveDelegate.setShowNewCard(true)
        })

        selectCardContainer.makeVisible()
        addCardContainer.makeGone()

        skipButton.setText(CoreR.string.select_card_later)
    }

    fun updateBankDetailsVisibility(transactionInfo: TransactionInfo?) {
        // Shown only when the merchant has bank details.
        btnPaymentRules.setVisible(transactionInfo?.merchantSettings?.bankDetails != null)
        // The listener is replaced on every call, so it opens the rules for the most recent
        // transaction.
        btnPaymentRules.setOnClickListener { onPaymentRulesClicked(transactionInfo!!, it) }
    }

    override fun initPresenter() {
        presenter = CardSavePresenter(
            usecases = DependencyAccess.getSettingsStore(),
            processor = DependencyAccess.getSessionStore()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getSerializable("extra::merchant_id")?.let {
            // The entry is read as Serializable and cast to Long. A missing entry leaves the
            // delegate's merchant id unset.
            presenter.cardSaveDelegate.setMerchantId(it as Long)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when the fragment has no arguments. Without a paymentButtonText
        // entry, the generic pay label is used.
        btnPerformPayment
            .setText(requireArguments().getString("paymentButtonText")
                ?: resources.getString(CoreR.string.pay))

        // Stays hidden until a transaction with bank details is shown.
        btnPaymentRules.setVisible(false)

        btnPerformPayment.setOnClickListener(::onSaveCardClicked)
        skipButton.setOnClickListener(::onAddCardLaterClicked)
        cancelAddingButton.setOnClickListener(::onCancelAddingClicked)

        // Keeps the delegate's saved-cards mode the same as the argument flag.
        presenter.cardSaveDelegate.setSavedCardsEnabled(showSavedCards)

        // Saved cards on gives the booking text. Off with currency KZT gives the KZT text, and off
        // with any other currency gives the generic new-card text.
        cardDescView.setText(if (showSavedCards) CoreR.string.booking_add_card_desc
        else if (transactionInfo?.merchantSettings?.currency == CurrencyType.KZT) CoreR.string.adding_new_card_desc_kz
        else CoreR.string.adding_new_card_desc)
    }

    override fun showLoading(isInProgress: Boolean) = Unit

    /**
     * Supplies the logger tag and turns logging on for this class.
     */
    companion object : Loggable {
        private val LOGGING_ENABLED: Boolean = true
        private val LOG_TAG: String = "EMCCardSaveFragm"

        override val logEnabled: Boolean
            get() = LOGGING_ENABLED

        override val loggerTag: String
            get() = LOG_TAG
    }
}
