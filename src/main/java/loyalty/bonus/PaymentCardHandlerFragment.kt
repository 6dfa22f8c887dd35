/*
 * Runs a card payment screen that hands work to the two delegates on its presenter and swaps child
 * fragments in and out as those delegates call back. onCreate passes the arguments to the payment
 * delegate. Later callbacks put either the new-card form, the saved-methods list or a placeholder
 * into the child container, or open the bonus dialogs, whose chosen points go back to the bonus
 * delegate. The arguments bundle is shared state: create fills it, and showInvoice and the two
 * switchTo methods write into it before it is passed to a child. The session expiry date outlives
 * the view so the countdown can be restarted.
 */
package loyalty.bonus

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.bootstrap.AppInjector
import app.di.payments.R
import app.extensions.isNetworkAvailable
import app.logging.Loggable
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ViewIds
import app.ui.BaseFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.ui.util.show
import app.viewfinder.fragmentView
import auth.presenter.LogoutAware
import common.PluralRes
import common.StringRes
import androidx.core.content.ContextCompat
import currency.CurrencyExtras
import java.util.Date
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.PaymentInvoice
import me.ondoc.patient.data.models.LoyaltyInfo
import me.ondoc.patient.data.models.PaymentInfoWrapper
import me.ondoc.patient.data.models.TransactionInfo
import me.ondoc.patient.features.payments.handler.PaymentCardHandlerCallbacks
import me.ondoc.patient.features.payments.handler.base.NewCardPaymentFragment
import me.ondoc.patient.features.payments.handler.rules.PaymentRulesActivity
import patient.payment.ui.PaymentProgressContentView
import payment.methods.MultiCardFragment
import payment.ui.LoyaltyView
import payment.ui.PaymentMethodsView

/**
 * One object acts as both delegates' view and as the callback target for its bonus dialogs and
 * child fragments, so every path returns here.
 */
class PaymentCardHandlerFragment :
    BaseFragment(),
    PaymentMethodsView,
    LoyaltyView,
    LogoutAware,
    BonusPointsCallbacks,
    LoyaltyViewCallbacks,
    PaymentCardHandlerCallbacks
{

    // Assigned in createPresenter; onCreate reads it right after super.onCreate, so
    // createPresenter must have run by then or the lateinit access throws.
    override lateinit var presenter: PaymentCardPresenter

    private val progressBar: ProgressBar by fragmentView(R.id.progress)
    private val btnPaymentRules: View by fragmentView(R.id.btnPaymentRules)
    private val paymentTimer: TextView by fragmentView(R.id.paymentTimer)
    private val btnPerformPayment: Button by fragmentView(R.id.btnPerformPayment)

    private var progressVisible: Boolean = false

    // Read once and cached, so later writes to the bundle do not change it; missing arguments or
    // key give an empty string.
    private val handlerState: String by lazy {
        arguments?.getString("extra::payment_card_handler_state") ?: ""
    }

    // Null until showTransaction stores one; it is then copied into every child fragment's
    // arguments.
    private var transactionInfo: TransactionInfo? = null
    private var expiryTimer: CountDownTimer? = null
    // Kept as a field rather than on a view so onViewCreated can rebuild the countdown after the
    // view is recreated.
    private var expiryDate: Date? = null
    // Label restored by showActiveState after the expired state has replaced it with the update
    // text.
    private var payButtonText: String? = null

    companion object Factory : Loggable {

            override val loggerTag = "PaymentCardHandlerFragm"

            override val logEnabled = true

            /**
             * Defaults of -1L mean no clinic or order, matching the fallback onCreate uses when
             * reading them back.
             */
            fun create(
                handlerState: String,
                clinicId: Long = -1L,
                amount: String = "",
                currency: String?,
                args: Bundle? = null,
                makeCardPrimary: Boolean? = null,
                paymentBtnText: String? = null,
                orderId: Long = -1L,
            ): Bundle {
                return Bundle().apply {
                    // Only written when non-null, so a reader can tell "not given" from false.
                    makeCardPrimary?.let {
                        putBoolean("extra::make_card_primary", it)
                    }
                    putString("extra::payment_card_handler_state", handlerState)
                    putString("extra::payment_amount", amount)
                    putString(CurrencyExtras.currencyKey(), currency)
                    putLong("extra::clinic_id", clinicId)
                    putString("paymentButtonText", paymentBtnText)
                    putLong("extra::order_id", orderId)
                    // Merged last, so any key in args overrides the same key set above.
                    args?.let {
                        putAll(it)
                    }
                }
            }
    }

    override val layoutId: Int
        get() = R.layout.fragment_payment_card_handler

    override fun createPresenter() {
        presenter = PaymentCardPresenter(
            usecases = AppInjector.component().usecases(),
            processor = AppInjector.component().processor()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clinicId = arguments?.getLong("extra::clinic_id", -1L) ?: -1L
        val payAmount = arguments?.getString("extra::payment_amount") ?: ""
        // The whole bundle is passed as well, so the delegate can read keys beyond these three.
        presenter.paymentCardHandlerDelegate.initArgs(handlerState, clinicId, payAmount, arguments)
    }

    // Second cancel in case the fragment is destroyed without onDestroyView having cleared the
    // timer.
    override fun onDestroy() {
        expiryTimer?.cancel()
        expiryTimer = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The countdown writes to views, so it ends with them.
        expiryTimer?.cancel()
        expiryTimer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the default pay label when the caller passed no button text.
        payButtonText = requireArguments().getString("paymentButtonText")
            ?: resources.getString(StringRes.pay)

        // Stays hidden until showTransaction finds bank details on a transaction.
        btnPaymentRules.setVisible(false)

        // Starting listener; showActiveState and showExpiredState later replace it.
        btnPerformPayment.setOnClickListener {
            presenter.paymentCardHandlerDelegate.checkPaymentState()
        }
        // A recreated view gets back the countdown that onDestroyView cancelled.
        expiryDate?.let { showDate(it) }
    }

    // An empty result is treated the same as the user closing the screen.
    override fun showEmpty() {
        onClose()
    }

    override fun showRetry() {
        onRetry()
    }

    // Tries the parent fragment first, then the activity; if the chosen host does not implement
    // LoyaltyViewCallbacks the event is dropped.
    override fun onClose() {
        ((parentFragment ?: activity) as? LoyaltyViewCallbacks)?.onClose()
    }

    override fun onRetry() {
        ((parentFragment ?: activity) as? LoyaltyViewCallbacks)?.onRetry()
    }

    override fun onLoaded() {
        presenter.bonusPointsHoldDelegate.showLoyaltyInfo()
    }

    override fun showLoyaltyInfo(
        loyaltyInfo: LoyaltyInfo,
        selectedPoints: Int
    ) {
        // Without a network connection only a message is shown and no dialog opens.
        if (!requireContext().isNetworkAvailable()) {
            showMessage(message = getString(StringRes.network_connection_error))
            return
        }
        LoyaltyBonusDialog.newInstance(loyaltyInfo, selectedPoints)
            .show(childFragmentManager, "bonuses_dialog")
    }

    override fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo?) {
        loyaltyInfo?.let { presenter.bonusPointsHoldDelegate.setLoyaltyInfo(it) }
    }

    override fun showLoadingDone() {
        presenter.bonusPointsHoldDelegate.payWithPoints()
    }

    // A null invoice is ignored. Otherwise the host is told first, then the stored amount is
    // replaced so later child fragments get the invoice's unresolved amount, e.g. an
    // amountUnresolved of 1500 is stored as "1500".
    override fun showInvoice(model: PaymentInvoice?) {
        model ?: return
        onInvoiceSelected(model)
        arguments?.putString("extra::payment_amount", model.amountUnresolved.toString())
    }

    override fun onClinicSelected(clinic: ClinicModel) {
        ((parentFragment ?: activity) as? LoyaltyViewCallbacks)?.onClinicSelected(clinic)
    }

    override fun showPaymentInfo(model: PaymentInfoWrapper) {
        presenter.paymentCardHandlerDelegate.onPaymentInfoUpdated(model)
    }

    /**
     * + [isLimitExceeded] - Превышено
     * + [gpayLimitExceeded] - Превышено
     */
    override fun switchToPayWithNew(
        isLimitExceeded: Boolean,
        gpayLimitExceeded: Boolean,
        sberPayLimitExceeded: Boolean,
        sbpLimitExceeded: Boolean,
        canCancel: Boolean,
        isNeedToStart: Boolean,
        amount: String
    ) {
        // Writes straight into this fragment's own arguments and passes that same bundle, so the
        // flags stay there for later calls; with no arguments the child gets null args.
        addChildFragment(
            fragment = NewCardPaymentFragment::class.java.name,
            args = arguments?.also {
                it.putBoolean("extra::payment_limit_exceeded", isLimitExceeded)
                it.putBoolean("extra::gpayment_limit_exceeded", gpayLimitExceeded)
                it.putBoolean("extra::sberpayment_limit_exceeded", sberPayLimitExceeded)
                it.putBoolean("extra::sbp_limit_exceeded", sbpLimitExceeded)
                it.putSerializable("extra::payment_transaction_info", transactionInfo)
                it.putSerializable("extra::payment_can_cancel_new_card", canCancel)
                it.putBoolean("is_need_to_start", isNeedToStart)
                it.putString("extra::payment_amount", amount)
            }
        )
    }

    /**
     * + [isLimitExceeded] - Превышено
     * + [gpayLimitExceeded] - Превышено
     */
    override fun switchToPaymentMethods(
        isLimitExceeded: Boolean,
        gpayLimitExceeded: Boolean,
        sberPayLimitExceeded: Boolean,
        sbpLimitExceeded: Boolean,
        amount: String
    ) {
        // Same shared-bundle pattern as switchToPayWithNew, without the cancel and start flags.
        addChildFragment(
            fragment = MultiCardFragment::class.java.name,
            args = arguments?.also {
                it.putBoolean("extra::payment_limit_exceeded", isLimitExceeded)
                it.putBoolean("extra::gpayment_limit_exceeded", gpayLimitExceeded)
                it.putBoolean("extra::sberpayment_limit_exceeded", sberPayLimitExceeded)
                it.putBoolean("extra::sbp_limit_exceeded", sbpLimitExceeded)
                it.putString("extra::payment_amount", amount)
                it.putSerializable("extra::payment_transaction_info", transactionInfo)
            }
        )
    }

    override fun onInvoiceSelected(model: PaymentInvoice) {
        ((parentFragment ?: activity) as? LoyaltyViewCallbacks)?.onInvoiceSelected(model)
    }

    // A null transaction is ignored. The invoice id goes to the bonus delegate so points are held
    // against that invoice.
    override fun showTransaction(transactionInfo: TransactionInfo?) {
        transactionInfo ?: return
        this.transactionInfo = transactionInfo
        presenter.bonusPointsHoldDelegate.setInvoiceId(transactionInfo.invoiceId)
        // The rules button is shown only when the merchant has bank details; the click handler
        // captures this transaction.
        btnPaymentRules.setVisible(transactionInfo.merchantSettings.bankDetails != null)
        btnPaymentRules.setOnClickListener {
            PaymentRulesActivity.start(requireContext(), transactionInfo)
        }
    }

    override fun onMaxPointsSelected(maxPoints: Int) {
        BonusPointsInputDialog.newInstance(maxPoints).show(childFragmentManager, "bonuses_input_dialog")
    }

    override fun onPointsApplied(count: Int) {
        presenter.bonusPointsHoldDelegate.applyPoints(count)
    }

    override fun onPaymentCardDetailsProgress(
        isInProgress: Boolean,
        error: Throwable?
    ) {
        // The bar is shown while isInProgress is true; any error is shown whatever the progress
        // value.
        progressBar.setGone(isInProgress.not())
        error?.let {
            showMessage(error = it)
        }
    }

    // The placeholder takes the child container, and the pay button is relabelled for paying with
    // bonuses.
    override fun showLoading() {
        addChildFragment(fragment = PaymentPlaceholderFragment::class.java.name)
        btnPerformPayment.text = getString(StringRes.pay_with_bonuses)
    }

    override fun setProgressVisible(value: Boolean) {
        this.progressVisible = value
        progressBar.setVisible(value)
    }

    override fun hideProgress() {
        (findChildFragmentById(ViewIds.container_fragments) as? PaymentProgressContentView)?.hideContent()
    }

    override fun showDate(date: Date?) {
        date ?: return
        expiryDate = date
        paymentTimer.show()
        // Example: a date 90 s ahead gives the active state and a 90000 ms countdown; a date
        // already past switches to the expired state at once.
        val isExpired = Date().time > date.time
        if (isExpired) {
            showExpiredState()
        } else {
            showActiveState()
            startExpiryTimer(date)
        }
    }

    // Public so other code can block or unblock payment without going through the presenter.
    fun setPerformPaymentEnabled(isEnabled: Boolean) {
        btnPerformPayment.isEnabled = isEnabled
    }

    // Expired state: red styling, and the button is relabelled and now starts payment again
    // through payWithStrategy instead of checkPaymentState.
    private fun showExpiredState() {
        with(paymentTimer) {
            setBackgroundResource(DrawableIds.bg_rect_red)
            setTextColor(ContextCompat.getColor(requireContext(), ColorIds.default_reddish))
            setText(StringRes.payment_session_expired)
        }
        btnPerformPayment.setText(StringRes.update)
        btnPerformPayment.setOnClickListener {
            presenter.paymentCardHandlerDelegate.payWithStrategy()
        }
    }

    private fun showActiveState() {
        paymentTimer.setBackgroundResource(DrawableIds.bg_rect_gray)
        paymentTimer.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.text_primary))
        btnPerformPayment.text = payButtonText
        btnPerformPayment.setOnClickListener {
            presenter.paymentCardHandlerDelegate.checkPaymentState()
        }
    }

    private fun startExpiryTimer(expireDate: Date) {
        expiryTimer?.cancel()
        // Any earlier timer is cancelled first so only one countdown updates the label. It runs
        // for the remaining milliseconds, ticks every 1000 ms, and onFinish switches the screen to
        // the expired state.
        expiryTimer = object : CountDownTimer(expireDate.time - Date().time, 1000) {
            override fun onFinish() {
                showExpiredState()
            }

            override fun onTick(millisUntilFinished: Long) {
                val timerText = "${getString(StringRes.payment_session_expires)} ${
                    formatTimeLeft(millisUntilFinished)
                }"
                paymentTimer.text = timerText
            }
        }.start()
    }

    // Example: 125000 ms gives 125 s, so 2 minutes and 5 s, shown as "2:05" plus the plural label
    // for 2. The plural is chosen by whole minutes, so 45 s left uses the label for 0.
    private fun formatTimeLeft(millis: Long): String {
        val seconds = (millis / 1000).toInt()
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val timeLeftString = resources.getQuantityString(PluralRes.label_minutes, minutes)
        return "%d:%02d $timeLeftString".format(minutes, remainingSeconds)
    }
}
