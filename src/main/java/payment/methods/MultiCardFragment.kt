/*
 * Shows a list of payment methods inside a parent payment fragment and starts the payment with the
 * chosen one: a saved card, Google Pay, PaymentMethod.Sberbank or PaymentMethod.Sbp. onCreate
 * reads limit flags and the transaction from the arguments and has PaymentPresenter load the
 * cards. showCards and three asynchronous readiness checks fill four tri-state flags, and
 * updatePaymentState combines them to either hand over to the parent's new-card flow or hide the
 * content container. hideContent starts the payment through the presenter's delegates or through
 * MultiCardViewModel. Results arrive in onActivityResult by request code, and Google Pay results
 * arrive through a BaseActivity listener.
 */
package payment.methods

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.args.PaymentArgs
import app.bootstrap.DependencyAccess
import app.intent.BaseActivity
import app.core.CardUtils
import app.ui.common.ThemeProvider
import app.core.R as CoreR
import app.di.payments.R
import seldeza.ApiException as ErrorResult
import app.extensions.resultCanceled
import app.extensions.resultOk
import app.fragments.LambdaFragmentFactory
import app.payment.PaymentFactory
import app.intent.ActivityResultListener
import app.intent.getErrorCode as resultError
import app.logging.Loggable
import app.logging.logError
import app.logging.logException
import app.logging.logWarning
import app.logging.logger
import billing.PaymentMethod
import app.ui.BaseFragment
import app.ui.ext.setGone
import app.ui.ext.setVisible
import app.utils.isSberPayAvailable
import auth.presenter.LogoutAware
import app.viewfinder.bindView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates
import me.ondoc.patient.data.models.ConfirmationData
import me.ondoc.patient.data.models.TransactionInfo
import me.ondoc.patient.features.payments.handler.base.ConfirmPaymentHandlerActivity
import me.ondoc.patient.features.payments.handler.base.SberbankPaymentActivity
import me.ondoc.patient.features.payments.handler.editing.EditCardsActivity
import me.ondoc.platform.config.JsonConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payments.MultiCardViewModel
import payments.MultiCardViewModel.PaymentEffect
import payments.MultiCardViewModel.PaymentError
import payments.PaymentViewModelImpl
import payments.OnBankAppError
import payments.OnPaymentWithSberPayRequested
import payments.OnPaymentWithSbpRequested
import app.config2.AppBuildConfig as PaymentsConfig
import payment.ui.PaymentMethodsView as PaymentCardHandlerDelegateView
import me.ondoc.patient.features.payments.handler.PaymentCardHandlerCallbacks
import loyalty.bonus.PaymentCardHandlerFragment
import payments.sbp.banks.SbpAllowedBanksDialog
import patient.payment.ui.PaymentCardView
import patient.payment.ui.PaymentProgressContentView
import patient.payment.ui.PaymentProgressView
import patient.payment.ui.PaymentVisibilityView

/**
 * Fragment that handles payment cards and payments logic
 */
class MultiCardFragment : BaseFragment(), PaymentProgressView, PaymentCardView, PaymentProgressContentView,
    PaymentCardsView, PaymentVisibilityView, LogoutAware, View.OnClickListener, Loggable {

    /**
     * Holds the view model for the bank-app payment flows, whose state and effects are collected
     * in subscribeToViewModel. The same instance is handed to SbpAllowedBanksDialog.
     */
    private val viewModel: MultiCardViewModel by viewModel<PaymentViewModelImpl>()

    private val logDelegate = logger()

    private val jsonConfig: JsonConfig by inject()

    private val paymentsConfig: PaymentsConfig by inject()

    private lateinit var adapter: PaymentMethodAdapter

    /**
     * These four flags come from the fragment arguments in onCreate. Each flag switches off one
     * method: saved cards, Google Pay, PaymentMethod.Sberbank or PaymentMethod.Sbp. All four are
     * also passed on unchanged whenever the parent's switchToPayWithNew is called.
     */
    private var paymentLimitExceeded = false
    private var gPaymentLimitExceeded = false
    private var sberPaymentLimitExceeded = false
    private var sbpLimitExceeded = false

    private var transactionInfo: TransactionInfo? = null

    /**
     * The instance is lazy, so it is first created when the loading state is collected, after the
     * fragment is attached and requireContext works.
     */
    private val cardUtils by lazy { CardUtils(requireContext()) }

    /**
     * When this is true, paying with a card that is not already the default first asks whether to
     * make it primary (see hideContent).
     */
    private var makeCardPrimary: Boolean = false

    private val rvCards by bindView<RecyclerView>(R.id.mcf_rv_cards)
    private val progressBar by bindView<ProgressBar>(R.id.progress)
    private val bAddCard by bindView<View>(R.id.mcf_btn_new_card)
    private val bEditCards by bindView<View>(R.id.mcf_btn_edit_cards)
    private val vRoot by bindView<View>(R.id.mcf_content_container)

    /**
     * The setter gets its own JVM name so that it does not clash with the private
     * setCurrentPaymentMethod(PaymentMethod) function, which would have the same signature.
     * Reading the property before the first assignment throws IllegalStateException, so
     * hideContent needs updatePaymentMethods or an adapter click to have run first.
     */
    @set:JvmName("assignCurrentPaymentMethod")
    private var currentPaymentMethod: PaymentMethod by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because the super call recreates saved child fragments.
        // A restored SbpAllowedBanksDialog needs the factory in place to get the view model.
        initFragmentFactory()
        super.onCreate(savedInstanceState)
        paymentLimitExceeded = arguments?.getBoolean("extra::payment_limit_exceeded") ?: false
        gPaymentLimitExceeded = arguments?.getBoolean("extra::gpayment_limit_exceeded") ?: false
        sberPaymentLimitExceeded = arguments?.getBoolean("extra::sberpayment_limit_exceeded") ?: false
        sbpLimitExceeded = arguments?.getBoolean("extra::sbp_limit_exceeded") ?: false
        paymentAmount = arguments?.getString("extra::payment_amount") ?: "0"
        // The transaction info argument is required. The non-null cast throws if it is absent, and
        // later code uses transactionInfo!! on that basis.
        transactionInfo = arguments?.getSerializable("extra::payment_transaction_info") as TransactionInfo
        makeCardPrimary = arguments?.getBoolean("extra::make_card_primary") ?: false
        // The handler state string defaults to empty. The second argument is true if any one of
        // the four limits is exceeded.
        presenter.setPaymentCardStateHandler(
            arguments?.getString("extra::payment_card_handler_state") ?: "",
            paymentLimitExceeded || gPaymentLimitExceeded || sberPaymentLimitExceeded || sbpLimitExceeded
        )
        presenter.basePayWithGooglePayDelegate.setAmount(arguments?.getString("extra::payment_amount").orEmpty(), arguments?.getString(PaymentArgs.txHoldIdKey))
        presenter.multiCardDelegate.setMerchantId(transactionInfo!!.merchantId)
        presenter.setPaymentTransaction(transactionInfo!!)
        // Loading the cards ends in a call to showCards, which sets hasCards and so unblocks
        // updatePaymentState.
        presenter.multiCardDelegate.loadCards()
    }

    // Lets the bank selection dialog be recreated with the view model
    private fun initFragmentFactory() {
        childFragmentManager.fragmentFactory = LambdaFragmentFactory.build {
            factories[SbpAllowedBanksDialog::class.java] = { SbpAllowedBanksDialog.newInstance(viewModel) }
        }
    }

    /**
     * resolveTask in showRequest is given the activity with code 777, so that result reaches the
     * activity and not this fragment. This listener receives it: on success it passes the
     * PaymentData to the presenter, and on RESULT_ERROR it logs and shows the status. The status
     * text falls back to the status code with a leading space.
     */
    private val activityResultListener = object : ActivityResultListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                777 -> {
                    when (resultCode) {
                        Activity.RESULT_OK ->
                            if (data != null) {
                                val paymentData = PaymentData.getFromIntent(data)
                                paymentData?.also {
                                    presenter.basePayWithGooglePayDelegate.onPaymentData(it)
                                }
                            }
                        AutoResolveHelper.RESULT_ERROR -> {
                            AutoResolveHelper.getStatusFromIntent(data)?.also {
                                val message = it.statusMessage ?: " ${it.statusCode}"
                                logError(loggerTag, message)
                                this@MultiCardFragment.showError(errorMessage = message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The listener is registered here and removed in onDestroyView, so Google Pay results are
     * handled only while the view exists. If the host is not a BaseActivity, they are not handled
     * at all.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as? BaseActivity)?.addActivityResultListener(activityResultListener)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.removeActivityResultListener(activityResultListener)
        super.onDestroyView()
    }

    override val layoutResId: Int = R.layout.fragment_multi_card

    override lateinit var presenter: PaymentPresenter

    override fun initPresenter() {
        presenter = PaymentPresenter(DependencyAccess.getSettingsStore(), DependencyAccess.getSessionStore())
    }

    private lateinit var paymentsClient: PaymentsClient
    /**
     * Each of these flags is null while its check is still pending, true when that method can be
     * offered and false when it cannot. hasCards stays null until showCards runs.
     */
    private var googlePayReady: Boolean? = null
    private var sberPayReady: Boolean? = null
    private var sbpReady: Boolean? = null
    private var hasCards: Boolean? = null
    private var paymentAmount: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap makes the tapped method current. The list is then rebuilt so that only the item
        // equal to it is marked as selected.
        adapter = PaymentMethodAdapter { item ->
            setCurrentPaymentMethod(item.paymentMethod)
            adapter.items = adapter.items.map { it.copy(isSelected = it.paymentMethod == currentPaymentMethod) }
        }

        rvCards.layoutManager = LinearLayoutManager(context)
        rvCards.adapter = adapter
        bAddCard.setOnClickListener(this)
        bEditCards.setOnClickListener(this)
        initGooglePay()
        initSberPay()
        initSbpPay()
        subscribeToViewModel()
    }

    /**
     * With no termUrl, confirmation goes through ConfirmPaymentHandlerActivity under request code
     * 77. Otherwise it goes through SberbankPaymentActivity under code 99. Both results come back
     * to onActivityResult.
     */
    override fun showConfirmation(confirmationData: ConfirmationData) {
        if (confirmationData.termUrl.isNullOrEmpty()) {
            ConfirmPaymentHandlerActivity.start(requireActivity(), this, confirmationData, 77)
        } else {
            SberbankPaymentActivity.startWithConfirmationData(requireActivity(), this, confirmationData, 99)
        }
    }

    override fun showProgress(show: Boolean) {}

    /**
     * Adds the method only if the list does not already contain it. This keeps the method from
     * appearing twice when showCards and a readiness callback both add it, in either order.
     */
    private fun PaymentMethodAdapter.addCardToAdapter(newPaymentMethod: PaymentMethod) {
        if (items.isNotEmpty()) {
            val paymentMethods = items.map { it.paymentMethod }
            if (paymentMethods.none { paymentMethod -> paymentMethod == newPaymentMethod }) {
                updatePaymentMethods(items.map { it.paymentMethod } + newPaymentMethod)
            }
        } else {
            updatePaymentMethods(items.map { it.paymentMethod } + newPaymentMethod)
        }
    }

    private fun setCurrentPaymentMethod(paymentMethod: PaymentMethod) {
        currentPaymentMethod = paymentMethod
    }

    private fun subscribeToViewModel() {
        // Only changes of isLoading reach CardUtils. Both collections run in the view lifecycle
        // scope, so they stop when the view is destroyed.
        viewModel.state
            .map { it.isLoading }
            .distinctUntilChanged()
            .onEach { cardUtils.showLoading(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects
            .onEach {
                when (it) {
                    is PaymentEffect.OpenBankApp -> openBankApp(it.bankPackage)

                    is PaymentEffect.ShowError -> {
                        val message = when (val message = it.error) {
                            is PaymentError.MessageError -> message.message
                            is PaymentError.ResourceError -> getString(message.resId)
                        }
                        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
                    }

                    PaymentEffect.ShowOptions -> showBankSelectDialog()

                    is PaymentEffect.OpenDeepLink -> {
                        openDeepLink(it.deepLink)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * If no app can handle the link, the error is logged and a snackbar is shown.
     */
    private fun openDeepLink(deepLink: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logException(loggerTag, e, "Failed to open app for sber pay")
            Snackbar.make(requireView(), CoreR.string.bank_app_error, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The string is parsed as an intent: URI. Any failure, whether parsing or no matching
     * activity, is logged and reported to the view model as OnBankAppError, so the view model
     * decides what happens next.
     */
    private fun openBankApp(androidUrl: String) {
        try {
            startActivity(Intent.parseUri(androidUrl, Intent.URI_INTENT_SCHEME))
        } catch (e: Exception) {
            logException(loggerTag, e, "Failed to open bank app with url: $androidUrl")
            viewModel.dispatch(OnBankAppError)
        }
    }

    // g pay
    private fun initGooglePay() {
        // When there is no activity or the Google Pay limit is exceeded, the flag is set to false
        // at once so that updatePaymentState can decide without waiting.
        if (activity != null && !gPaymentLimitExceeded) {
            paymentsClient = PaymentFactory.createPaymentsClient(requireActivity(), paymentsConfig)
            PaymentFactory.isReadyToPay(paymentsClient)
                .addOnCompleteListener { onGooglePayReadyResult(it) }
        } else {
            googlePayReady = false
            updatePaymentState()
        }
    }

    // sber pay
    private fun initSberPay() {
        // PaymentMethod.Sberbank is considered only if isSberPayAvailable approves the installed
        // packages, and the same conditions as for Google Pay also apply. Otherwise the flag is
        // set to false at once.
        if (isSberPayAvailable(requireContext().packageManager) && activity != null && !sberPaymentLimitExceeded) {
            paymentsClient = PaymentFactory.createPaymentsClient(requireActivity(), paymentsConfig)
            PaymentFactory.isReadyToPay(paymentsClient)
                .addOnCompleteListener { onSberPayReadyResult(it) }
        } else {
            sberPayReady = false
            updatePaymentState()
        }
    }

    // g pay
    override fun showRequest(request: PaymentDataRequest) {
        // Request code 777 ties this request to activityResultListener.
        paymentsClient.loadPaymentData(request).also {
            AutoResolveHelper.resolveTask(it, requireActivity(), 777)
        }
    }

    /**
     * Does nothing if the parent is not a PaymentCardHandlerFragment.
     */
    override fun setBlocked(isBlocked: Boolean) {
        (parentFragment as? PaymentCardHandlerFragment)?.setPerformPaymentEnabled(!isBlocked)
    }

    /**
     * The parent must implement PaymentCardHandlerCallbacks, otherwise the cast throws
     * ClassCastException. The same holds for every other hard cast of parentFragment here.
     */
    override fun onPaymentCompleted() {
        (parentFragment as PaymentCardHandlerCallbacks).onPaymentCompleted()
        Analytics.logEvent("Payment success", mapOf("amount" to paymentAmount, "payment method" to "карта"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // card
            77 -> {
                if (resultCode == resultOk()) {

                    Analytics.logEvent("Payment success", mapOf("amount" to paymentAmount, "payment method" to "карта"))

                    if (data == null) {
                        showError(error = ErrorResult(1500))
                        return
                    }
                    val extra = data.getSerializableExtra("extra::very_important_data") as Pair<String, String>
                    presenter.confirmPaymentDelegate.processAuthentication(transactionInfo!!, extra.second, extra.first)
                } else if (resultCode == resultError()) {
                    showError(error = ErrorResult(1500))
                    (parentFragment as PaymentCardHandlerCallbacks).onRetry()

                    Analytics.logEvent("Error view", mapOf("error text" to ErrorResult(1500).errorMessage))
                } else {
                    (parentFragment as PaymentCardHandlerCallbacks).onRetry()
                }
            }
            // Code 89 comes back from EditCardsActivity, and the cards are reloaded whatever the
            // result was.
            89 -> {
                presenter.multiCardDelegate.loadCards()
            }
            // Code 99 is SberbankPaymentActivity from showConfirmation. A result that is not OK,
            // cancelled or error is ignored.
            99 -> {
                if (resultCode == resultOk()) {
                    (parentFragment as PaymentCardHandlerCallbacks).onPaymentCompleted()

                    Analytics.logEvent("Payment success", mapOf("amount" to paymentAmount, "payment method" to "sberpay"))
                } else if (resultCode == resultCanceled()) {
                    (parentFragment as PaymentCardHandlerCallbacks).onRetry()
                } else if (resultCode == resultError()) {
                    showError(error = ErrorResult(1500))
                    (parentFragment as PaymentCardHandlerCallbacks).onRetry()

                    Analytics.logEvent("Error view", mapOf("error text" to ErrorResult(1500).errorMessage))
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun setAddCardVisible(visible: Boolean) {
        bAddCard.setVisible(visible)
    }

    override fun showCards(cards: List<PaymentMethod>) {
        // When the card limit is exceeded, saved cards are dropped, hasCards becomes false and the
        // edit button is hidden. Wallet methods are appended only if their check has already
        // succeeded. A check that finishes later adds its method through addCardToAdapter.
        val filteredCards = if (paymentLimitExceeded) {
            emptyList()
        } else {
            cards
        }
        val paymentMethods = mutableListOf<PaymentMethod>().apply {
            addAll(filteredCards)
            hasCards = filteredCards.isNotEmpty()
            bEditCards.setVisible(hasCards!!)
            if (this@MultiCardFragment.googlePayReady == true) {
                add(PaymentMethod.GooglePay)
            }
            if (this@MultiCardFragment.sberPayReady == true) {
                add(PaymentMethod.Sberbank)
            }
            if (sbpReady == true) {
                add(PaymentMethod.Sbp)
            }
        }
        updatePaymentMethods(paymentMethods)
        updatePaymentState()
    }

    /**
     * Nothing happens until all four flags are known. If all four are false, the parent switches
     * to paying with a new card. Otherwise the content container is set to gone. For example, with
     * hasCards true and the other three false, the container is hidden, while with hasCards false
     * and the other three false the parent switches.
     */
    private fun updatePaymentState() {
        if (hasCards == false && googlePayReady == false && sberPayReady == false && sbpReady == false) {
            (parentFragment as PaymentCardHandlerDelegateView)
                .switchToPayWithNew(paymentLimitExceeded, gPaymentLimitExceeded, sberPaymentLimitExceeded, sbpLimitExceeded, false, amount = paymentAmount)
        } else if (hasCards == null || googlePayReady == null || sberPayReady == null || sbpReady == null) {
            //wait for results
        } else {
            vRoot.setGone()
        }
    }

    override fun showPaymentProgress(isInProgress: Boolean, error: Throwable?) {
        progressBar.setVisible(isInProgress)
        if (error != null) {
            showError(error = error)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mcf_btn_edit_cards -> {
                if ((context != null)) {
                    EditCardsActivity.launchForResult(requireContext(), this@MultiCardFragment, transactionInfo!!.merchantId, 89)
                }
            }

            R.id.mcf_btn_new_card -> {
                (parentFragment as PaymentCardHandlerDelegateView)
                    .switchToPayWithNew(paymentLimitExceeded, gPaymentLimitExceeded, sberPaymentLimitExceeded, sbpLimitExceeded, amount = paymentAmount)
            }
        }
    }

    private fun updatePaymentMethods(paymentMethodsList: List<PaymentMethod>) {
        // An empty list leaves the adapter as it was. For a non-empty list, first throws if
        // toUiModels marks no item as selected.
        if (paymentMethodsList.isEmpty()) return
        val uiModels = toUiModels(paymentMethodsList, jsonConfig)
        setCurrentPaymentMethod(uiModels.first { it.isSelected }.paymentMethod)
        adapter.items = uiModels
    }

    private fun payWithCard(paymentMethod: PaymentMethod, makeCardPrimary: Boolean) {
        presenter.setPaymentCardId(paymentMethod.id)
        presenter.payWithPaymentCardDelegate.payWithSavedCard(makeCardPrimary)
    }

    /**
     * Starts payment with the current method. Google Pay goes through the presenter, and
     * PaymentMethod.Sberbank and PaymentMethod.Sbp are dispatched to the view model with the
     * invoice ID and amount. For a card, the make-primary question comes first. Then, if the
     * merchant uses the client SDK, control goes to the parent's new-card flow. Otherwise the
     * saved card is paid for directly.
     */
    override fun hideContent() {
        when (val paymentMethod = currentPaymentMethod) {
            is PaymentMethod.GooglePay -> {
                presenter.basePayWithGooglePayDelegate.submitPayment()
            }
            is PaymentMethod.Sberbank -> {
                viewModel.dispatch(OnPaymentWithSberPayRequested(requireNotNull(transactionInfo).invoiceId, paymentAmount))
            }
            is PaymentMethod.Sbp -> {
                viewModel.dispatch(OnPaymentWithSbpRequested(requireNotNull(transactionInfo).invoiceId, paymentAmount))
            }
            else -> {
                // The dialog asks only when a primary card was requested and this card is not
                // already the default. Either answer pays, with or without making the card
                // primary.
                if (makeCardPrimary && !paymentMethod.isDefault) {
                    AlertDialog.Builder(requireContext(), get<ThemeProvider>().alertDialogTheme())
                        .setTitle(CoreR.string.set_card_as_primary_title)
                        .setMessage(CoreR.string.set_card_as_primary_desc)
                        .setNegativeButton(CoreR.string.not_now) { _, _ ->
                            payWithCard(paymentMethod, false)
                        }
                        .setPositiveButton(CoreR.string.yes) { _, _ ->
                            payWithCard(paymentMethod, true)
                        }.show()
                } else if (transactionInfo?.merchantSettings?.sberbankConnection?.useClientSdk == true) {
                    (parentFragment as PaymentCardHandlerDelegateView).switchToPayWithNew(paymentLimitExceeded, gPaymentLimitExceeded, sberPaymentLimitExceeded, sbpLimitExceeded, false, true, paymentAmount)
                } else {
                    payWithCard(paymentMethod, makeCardPrimary)
                }
            }
        }
    }

    fun onLogout(show: Boolean) {}

    /**
     * A missing result counts as false, and any exception counts as false. In both cases
     * updatePaymentState runs afterwards so that the decision can move on.
     */
    private fun onGooglePayReadyResult(completedTask: Task<Boolean>) {
        try {
            googlePayReady = completedTask.getResult(ApiException::class.java) ?: false
            if (googlePayReady == true) {
                adapter.addCardToAdapter(PaymentMethod.GooglePay)
            }
        } catch (e: Exception) {
            if (logEnabled) {
                logWarning(loggerTag, "isReadyToPay failed $e")
            }
            googlePayReady = false
        }
        updatePaymentState()
    }

    private fun onSberPayReadyResult(completedTask: Task<Boolean>) {
        try {
            sberPayReady = completedTask.getResult(ApiException::class.java) ?: false
            if (sberPayReady == true) {
                adapter.addCardToAdapter(PaymentMethod.Sberbank)
            }
        } catch (e: Exception) {
            if (logEnabled) {
                logWarning(loggerTag, "isReadyToPay failed $e")
            }
            sberPayReady = false
        }
        updatePaymentState()
    }

    /**
     * Follows the same pattern as initGooglePay, gated by sbpLimitExceeded and completing in
     * onSbpReadyResult.
     */
    private fun initSbpPay() {
        if (activity != null && !sbpLimitExceeded) {
            paymentsClient = PaymentFactory.createPaymentsClient(requireActivity(), paymentsConfig)
            PaymentFactory.isReadyToPay(paymentsClient)
                .addOnCompleteListener { onSbpReadyResult(it) }
        } else {
            sbpReady = false
            updatePaymentState()
        }
    }

    private fun onSbpReadyResult(completedTask: Task<Boolean>) {
        try {
            sbpReady = completedTask.getResult(ApiException::class.java) ?: false
            if (sbpReady == true) {
                adapter.addCardToAdapter(PaymentMethod.Sbp)
            }
        } catch (e: Exception) {
            if (logEnabled) {
                logWarning(loggerTag, "isReadyToPay failed $e")
            }
            sbpReady = false
        }
        updatePaymentState()
    }

    private fun showBankSelectDialog() {
        // The dialog is shown in the child fragment manager, so the fragment factory from
        // initFragmentFactory can recreate it with the view model.
        SbpAllowedBanksDialog.newInstance(viewModel).show(childFragmentManager, "select_allowed_bank")
    }

    companion object
}
