/*
 * Collects a new card's details, or requests an invoice when the gateway is SBERBANK, and submits
 * the payment through the PaymentCardHandler presenter's delegates. onCreate reads the arguments:
 * limit flags, amount, transaction, auto-start and primary-card choice. It hands the transaction
 * to both the card and invoice delegates before any view exists. onViewCreated then shows or hides
 * the cancel button, title and card form, and may start payment at once. The presenter calls back
 * through the view interfaces to open the confirmation or form screens, whose results return in
 * onActivityResult and end in the parent's onRetry or onClose.
 */
package me.ondoc.patient.features.payments.handler.base

import app.logging.logError
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import analytics.Analytics
import auth.presenter.LogoutAware
import app.socket2.PaymentGateways.Gateway as PaymentGateway
import seldeza.ApiException2
import app.bootstrap.getSessionStore as sessionStore
import app.bootstrap.getSettingsStore as settingsStore
import app.extensions.hideKeyboard
import app.ui.utils.hideKeyboard
import app.extensions.resultOk
import me.ondoc.data.models.CurrencyType
import me.ondoc.patient.data.models.ConfirmationData
import me.ondoc.patient.data.models.TransactionInfo
import payment.ui.PaymentMethodsView as PaymentCardHandlerDelegateView
import me.ondoc.patient.features.payments.handler.PaymentCardHandlerCallbacks
import app.intent.getErrorCode
import org.koin.android.ext.android.get
import app.payments.handler.PaymentCardHandler
import payments.R
import patient.payment.ui.PaymentFormView
import patient.payment.ui.PaymentProgressContentView
import patient.payment.ui.PaymentVisibilityView
import uikit.StringRes
import app.ui.common.ThemeProvider
import app.viewfinder.fragmentView
import app.viewfinder.lazyFragmentView
import app.ui.ext.getTrimmedText
import app.ui.ext.isGone
import app.ui.ext.setGone
import app.ui.ext.setVisible

class NewCardPaymentFragment : BasePaymentCardFragment(), PaymentVisibilityView, PaymentProgressContentView, PaymentFormView, LogoutAware, View.OnClickListener {

    /**
     * Starts the payment, first asking whether to make the card primary when that applies; the
     * name comes from the interface, but nothing here hides views.
     */
    override fun hideContent() {
        // True when the save-card option is hidden or the user chose to save the card
        val shouldMakePrimary =
            saveCardContainer?.isVisible == false || saveCardSwitch?.isChecked == true
        // The dialog appears only when the argument asks for a primary card, the presenter reports
        // none yet, and the card would be saved; a null container counts as not hidden. Declining
        // submits with null, accepting with true. Example: makeCardPrimary false skips the dialog
        // and submits with false.
        if (makeCardPrimary && !presenter.hasPrimaryCard && shouldMakePrimary) {
            AlertDialog.Builder(
                requireContext(),
                get<ThemeProvider>().alertDialogTheme()
            )
                .setTitle(StringRes.set_card_as_primary_title)
                .setMessage(StringRes.set_card_as_primary_desc)
                .setNegativeButton(StringRes.not_now) { _, _ ->
                    submitPayment()
                }
                .setPositiveButton(StringRes.yes) { _, _ ->
                    submitPayment(true)
                }
                .show()
        } else {
            submitPayment(makeCardPrimary)
        }
    }

    /**
     * The form screen's result comes back to onActivityResult under sberbankRequestCode.
     */
    override fun showPaymentForm(formUrl: String) {
        SberbankPaymentActivity.startWithFormUrl(requireActivity(), this, formUrl, sberbankRequestCode)
    }

    /**
     * The parent must implement PaymentCardHandlerCallbacks, or the cast throws.
     */
    override fun onPaymentCompleted() {
        (parentFragment as PaymentCardHandlerCallbacks).onRetry()
    }

    override fun initPresenter() {
        presenter = PaymentCardHandler(settingsStore(), sessionStore())
    }

    /**
     * Only logs a non-null error; nothing is shown to the user here.
     */
    override fun showPaymentProgress(isInProgress: Boolean, error: Throwable?) {
        progressListener.onToggled(isInProgress)
        if (error != null) {
            logError(error = error)
        }
    }

    /**
     * Handles only the two request codes this fragment starts; any other goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == confirmPaymentRequestCode ||
            requestCode == sberbankRequestCode
        ) {
            // On success the form path authenticates with empty strings, while the confirmation
            // path needs the result intent and passes the extra pair's second value, then its
            // first.
            if (resultCode == resultOk()) {
                if (requestCode == sberbankRequestCode) {
                    presenter.confirmPaymentDelegate.processAuthentication(transactionInfo!!, "", "")
                    Analytics.track("Payment success", mapOf("amount" to paymentAmount, "patient type" to "sberpay"))
                } else {
                    // A missing result intent is logged and ends handling without closing or
                    // retrying.
                    if (data == null) {
                        logError(error = ApiException2(1500))
                        return
                    }
                    val error = data.getSerializableExtra("extra::very_important_data") as Pair<String, String>
                    presenter.confirmPaymentDelegate.processAuthentication(
                        transactionInfo!!, error.second, error.first
                    )
                    Analytics.track("Payment success", mapOf("amount" to paymentAmount, "patient type" to "карта"))
                }
            } else if (resultCode == getErrorCode()) {
                // An error result without a String extra returns silently; otherwise the text is
                // logged and the parent closes. Any other result code just closes.
                val errorText = data?.getSerializableExtra("extra::very_important_data") as? String ?: return
                logError(message = errorText)
                (parentFragment as PaymentCardHandlerCallbacks).onClose()
                Analytics.track("Error view", mapOf("error text" to ApiException2(1500).errorMessage))
            } else {
                (parentFragment as PaymentCardHandlerCallbacks).onClose()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Cancel returns the parent to the payment-method list with all four limit flags; other clicks
     * go to the base class.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.lpc_btn_cancel) {
            val view = parentFragment as PaymentCardHandlerDelegateView
            view.switchToPaymentMethods(paymentLimitExceeded, gpayLimitExceeded, sberpayLimitExceeded, sbpLimitExceeded)
        } else {
            super.onClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentLimitExceeded = arguments?.getBoolean("extra::payment_limit_exceeded") ?: false
        gpayLimitExceeded = arguments?.getBoolean("extra::gpayment_limit_exceeded") ?: false
        sberpayLimitExceeded = arguments?.getBoolean("extra::sberpayment_limit_exceeded") ?: false
        sbpLimitExceeded = arguments?.getBoolean("extra::sbp_limit_exceeded") ?: false
        paymentAmount = arguments?.getString("extra::payment_amount") ?: ""
        // Requires a TransactionInfo in the arguments: the cast throws when it is missing, and the
        // later non-null asserts on transactionInfo rely on this.
        transactionInfo = arguments?.getSerializable("extra::payment_transaction_info") as TransactionInfo
        needToStart = arguments?.getBoolean("is_need_to_start") ?: false
        makeCardPrimary = arguments?.getBoolean("extra::make_card_primary") ?: false
        val state = arguments?.getString("extra::payment_card_handler_state") ?: ""
        // The state handler gets one flag, true when any of the four limits is exceeded.
        presenter.setPaymentCardStateHandler(
            state,
            paymentLimitExceeded || gpayLimitExceeded || sberpayLimitExceeded || sbpLimitExceeded
        )
        // Both delegates get the same transaction, so either payment path in submitPayment can
        // run.
        presenter.payWithPaymentCardDelegate.setPaymentTransaction(transactionInfo!!)
        presenter.payWithSberbankDelegate.setPaymentTransaction(transactionInfo!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bCancel.setOnClickListener(this)
        // Cancel stays hidden unless the argument is explicitly true.
        bCancel.isVisible = arguments?.getBoolean("extra::payment_can_cancel_new_card") ?: false
        // The title hides whenever the "no_title" key is present, whatever its value, and shows
        // when the key is absent or there are no arguments.
        titleContainer.isVisible = arguments?.containsKey("no_title") != true
        // For SBERBANK the card form gives way to an empty container, since that path pays by
        // invoice and reads no card fields.
        if (transactionInfo!!.gateway == PaymentGateway.SBERBANK) {
            newCardContainer.setGone()
            sberEmptyContainer.setVisible()
        }
        // Auto-start runs here rather than in onCreate because submitPayment reads the form's
        // views.
        if (needToStart) {
            submitPayment()
        }
        // mirLogo shows unless the currency is KZT.
        setMirLogoVisible(transactionInfo?.merchantSettings?.currency !== CurrencyType.KZT)
    }

    /**
     * The confirmation result returns under confirmPaymentRequestCode.
     */
    override fun showConfirmation(confirmationData: ConfirmationData) {
        ConfirmPaymentHandlerActivity.start(requireActivity(), this, confirmationData, confirmPaymentRequestCode)
    }

    /**
     * Example: show true with makeCardPrimary false shows the save switch and hides the auto-save
     * note; makeCardPrimary true hides the switch and shows the note, whatever show is. Show false
     * with makeCardPrimary false hides both; a missing container also hides the note.
     */
    override fun setProgressVisible(show: Boolean) {
        saveCardContainer?.isVisible = show && !makeCardPrimary
        cardAutoSaveView?.isVisible = saveCardContainer?.isGone == true && makeCardPrimary
    }

    fun setMirLogoVisible(isVisible: Boolean) {
        mirLogo.isVisible = isVisible
    }

    /**
     * The parameter shadows the field; null means no primary choice was made. The save flag is
     * false only when the switch exists, is unchecked and makeCardPrimary is not true, so a
     * missing switch counts as saving. Example: switch off with makeCardPrimary true still saves.
     */
    fun submitPayment(makeCardPrimary: Boolean? = null) {
        hideKeyboard()
        if (transactionInfo!!.gateway == PaymentGateway.SBERBANK) {
            presenter.payWithSberbankDelegate.payByInvoice(
                if (saveCardSwitch?.isChecked == false && makeCardPrimary != true) false else true,
                makeCardPrimary
            )
        } else {
            presenter.payWithPaymentCardDelegate.payWithNewCard(
                cardNumberEditText.getTrimmedText(),
                monthEditText.getTrimmedText(),
                yearEditText.getTrimmedText(),
                cvcEditText.getTrimmedText(),
                cardOwnerEditText.getTrimmedText(),
                if (saveCardSwitch?.isChecked != false || makeCardPrimary == true) true else false,
                makeCardPrimary
            )
        }
    }

    companion object

    /**
     * Two distinct codes let onActivityResult tell the confirmation screen's result from the
     * payment form's.
     */
    private val confirmPaymentRequestCode = 77

    private val sberbankRequestCode = 78

    override val layoutResId = R.layout.layout_card_pay_with_new

    private val newCardContainer by fragmentView<View>(R.id.ppca_container_add)

    private val cardSpace by fragmentView<View>(R.id.cardSpace)

    /**
     * Used through safe calls, so a missing container is treated as neither visible nor gone.
     */
    private val saveCardContainer by lazyFragmentView<ViewGroup>(R.id.lpc_container_save_card)

    /**
     * When absent, submitPayment treats it as checked, and hideContent treats it as not checked.
     */
    private val saveCardSwitch by lazyFragmentView<SwitchCompat>(R.id.lpc_switch_save_card)

    private val bCancel by fragmentView<TextView>(R.id.lpc_btn_cancel)

    private val titleContainer by fragmentView<View>(R.id.titleContainer)

    private val cardAutoSaveView by lazyFragmentView<AppCompatTextView>(R.id.lpc_tv_card_autosave)

    private val sberEmptyContainer by fragmentView<View>(R.id.payment_sber_empty)

    private val mirLogo by fragmentView<ImageView>(R.id.mirIv)

    /**
     * Limit flags come from the arguments in onCreate and go back to the parent on cancel.
     */
    private var paymentLimitExceeded = false

    private var gpayLimitExceeded = false

    private var sberpayLimitExceeded = false

    private var sbpLimitExceeded = false

    /**
     * Set in onCreate; the non-null asserts elsewhere depend on that.
     */
    private var transactionInfo: TransactionInfo? = null

    private var needToStart = false

    /**
     * Argument asking for the new card to become primary; it drives the dialog in hideContent and
     * the save-switch visibility.
     */
    private var makeCardPrimary = false

    /**
     * Sent with success analytics; empty when the argument is absent.
     */
    private var paymentAmount = ""

    override lateinit var presenter: PaymentCardHandler
}
