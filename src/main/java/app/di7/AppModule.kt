/*
 * Registers payment and saved-card definitions in a Koin module. Factory definitions build a new
 * object on every injection, and four singletons are each exposed under two interfaces so that
 * both sides share one instance. Three view models receive a navigation argument through
 * parametersOf. View models resolve use cases, and use cases resolve their own dependencies by
 * constructor parameter type. Koin resolves lazily, so a missing binding fails only when it is
 * first requested, not when the module loads.
 */
package app.di7

import androidx.lifecycle.SavedStateHandle
import app.appointment.flow.FlowInteractor
import app.payments.cards.CardEventListener
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import finances.cards.BankCardEventsChannel
import finances.cards.BankCardEventsDispatcher
import finances.cards.BankCardEventsSource
import app.payment.data.CardData as FetchAllSavedCardsUseCase
import payments.PaymentEvents
import app.payment5.BankSelectionCallback
import app.payment5.PaymentEventListener
import paymentui.PaymentEventsBus
import app.payment5.PaymentFlowStore
import app.payment5.PaymentController as PaymentFlowStoreImpl
import app.payment5.PaymentFlowViewModel
import app.payment5.PaymentViewModelImpl
import app.payment5.SbpDialogState
import app.payment5.SbpDialogViewModel
import app.payment5.SbpDialogViewModelImpl
import app.payment5.SbpPaymentEventsDispatcher
import app.payment5.SbpPaymentEventsDispatcherImpl
import app.payment.usecase.ConfirmCloudPayments3DSecureUseCase
import app.payment.usecase.ConfirmCloudPayments3DSecureUseCaseImpl
import app.payment.usecase.FetchAllSavedCardsUseCaseImpl
import app.payment.usecase.PayByNewCardViaCloudPaymentsUseCase
import app.payment.usecase.PayByNewCardViaCloudPaymentsUseCaseImpl
import app.payment.usecase.PayByNewCardViaSberUseCase
import app.payment.usecase.PayByNewCardViaSberUseCaseImpl
import app.payment.usecase.PayBySavedCardUseCase as PayBySavedCardViaCloudPaymentsUseCase
import app.payment.usecase.PayBySavedCardViaCloudPayments as PayBySavedCardViaCloudPaymentsUseCaseImpl
import app.payment.usecase.PayBySavedCardUseCase2 as PayBySavedCardViaSberUseCase
import app.payment.usecase.PayBySavedCardViaSber as PayBySavedCardViaSberUseCaseImpl
import app.payment.usecase.PayWithSberPayUseCase
import app.payment.usecase.PayWithSberPay as PayWithSberPayUseCaseImpl
import app.payment.usecase.PrepareSaveCardTransactionUseCase
import app.payment.usecase.PrepareSaveCardTransaction as PrepareSaveCardTransactionUseCaseImpl
import app.payment.usecase.RequestPaymentUseCase
import app.payment.usecase.RequestPayment as RequestPaymentUseCaseImpl
import app.payment.usecase.AnalyzesPaymentInteractor as RequestPaymentWithSbpStatusUseCase
import app.payment.usecase.RequestPaymentWithSbpStatusUseCaseImpl
import checkout.analyzes.AnalyzesPaymentInteractor
import checkout.analyzes.AnalyzesPaymentInteractorImpl
import app.payment.usecase.RequestPaymentWithSbpUseCase
import app.payment.usecase.RequestPaymentWithSbpUseCaseImpl
import app.finances.replenish.RequestDepositReplenishmentUseCaseImpl
import app.payments.PaymentRepository
import emc.finances.RequestEmcInvoicesPaymentUseCaseImpl
import me.ondoc.patient.libs.network.finance.data.FinanceEndpoints
import payment.PaymentApi
import retrofit2.Retrofit
import finances.cards.MakeCardAsPrimaryUseCase
import finances.cards.MakeCardAsPrimaryUseCaseImpl
import finances.cards.delete.DeleteSavedCardUseCase
import finances.cards.delete.DeleteSavedCardUseCaseImpl
import finances.savedcards.vm.SavedCardsBaseViewModel
import finances.savedcards.vm.SavedCardsViewModelImpl

/**
 * The module does nothing until it is passed to Koin's startup or loaded later, and every get()
 * inside it resolves against the whole started graph.
 */
val appModule = module {
    // Each injection creates a new use case, so no state carries over between screens; get()
    // resolves the type of the single constructor parameter.
    factory<FetchAllSavedCardsUseCase> { FetchAllSavedCardsUseCaseImpl(get()) }
    factory<PayByNewCardViaCloudPaymentsUseCase> { PayByNewCardViaCloudPaymentsUseCaseImpl(get()) }
    factory<ConfirmCloudPayments3DSecureUseCase> { ConfirmCloudPayments3DSecureUseCaseImpl(get()) }
    factory<PayBySavedCardViaCloudPaymentsUseCase> { PayBySavedCardViaCloudPaymentsUseCaseImpl(get()) }

    // This implementation takes two dependencies, both resolved by the inferred type of each
    // constructor position.
    factory<PayByNewCardViaSberUseCase> { PayByNewCardViaSberUseCaseImpl(get(), get()) }

    factory<PayBySavedCardViaSberUseCase> { PayBySavedCardViaSberUseCaseImpl(get()) }

    factory<RequestPaymentWithSbpUseCase> { RequestPaymentWithSbpUseCaseImpl(get()) }
    // The interface bound here is the one imported under the alias
    // RequestPaymentWithSbpStatusUseCase, and a request for that alias resolves to this
    // implementation.
    factory<RequestPaymentWithSbpStatusUseCase> { RequestPaymentWithSbpStatusUseCaseImpl(get()) }
    factory<PayWithSberPayUseCase> { PayWithSberPayUseCaseImpl(get()) }

    // Four constructor arguments are resolved by position type, and each one is itself a fresh
    // factory instance where its definition is a factory.
    factory<RequestPaymentUseCase> { RequestPaymentUseCaseImpl(get(), get(), get(), get()) }
    // Paying an analyses order, which RequestPayment asks for its order mode.
    factory<AnalyzesPaymentInteractor> { AnalyzesPaymentInteractorImpl(get()) }
    // A request for PaymentApi yields this implementation, built with one resolved dependency.
    factory<PaymentApi> { RequestEmcInvoicesPaymentUseCaseImpl(get()) }
    // This needs a Retrofit definition somewhere in the started graph, and it calls create for a
    // new FinanceEndpoints proxy each time the repository is requested.
    factory<PaymentRepository> { RequestDepositReplenishmentUseCaseImpl(get<Retrofit>().create(FinanceEndpoints::class.java)) }
    factory<PrepareSaveCardTransactionUseCase> { PrepareSaveCardTransactionUseCaseImpl(get()) }
    factory<MakeCardAsPrimaryUseCase> { MakeCardAsPrimaryUseCaseImpl(get()) }
    factory<DeleteSavedCardUseCase> { DeleteSavedCardUseCaseImpl(get()) }

    // A single bus instance answers requests for CardEventListener, PaymentEvents and its own
    // class, so any state it holds is seen by every holder of those types.
    single {
        PaymentEventsBus()
    } binds arrayOf(CardEventListener::class, PaymentEvents::class)

    // PaymentViewModelImpl gets this same instance as paymentFlowStore, so the flow state outlives
    // any one view model.
    single {
        PaymentFlowStoreImpl()
    } binds arrayOf(PaymentEventListener::class, PaymentFlowStore::class)

    // The same dispatcher answers as BankSelectionCallback, which is what the payment view model
    // receives as bankSelectionCallback.
    single {
        SbpPaymentEventsDispatcherImpl()
    } binds arrayOf(SbpPaymentEventsDispatcher::class, BankSelectionCallback::class)

    // SavedCardsViewModelImpl asks for both the source and the dispatcher, and both resolve to
    // this one channel.
    single {
        BankCardEventsChannel()
    } binds arrayOf(BankCardEventsSource::class, BankCardEventsDispatcher::class)

    // Callers must pass PaymentArgs as the first parametersOf value, or resolution fails. The
    // explicit NavigationCommands<Destinations> type tells the qualified get() which definition to
    // return.
    viewModel<PaymentFlowViewModel> { (args: Destinations.Finances.PaymentArgs) ->
        val navigationCommands: NavigationCommands<Destinations> = get(Destinations.Scopes.navigation)
        // Arguments without a qualifier are resolved by parameter type; only navigationCommands
        // uses the navigation scope qualifier.
        PaymentViewModelImpl(
            savedStateHandle = get(),
            navigationCommands = navigationCommands,
            paymentArgs = args,
            requestPayment = get(),
            payBySavedCardViaCloudPayments = get(),
            payBySavedCardViaSber = get(),
            payByNewCardViaCloudPayments = get(),
            confirmCloudPayments3DSecure = get(),
            payByNewCardViaSber = get(),
            paymentFlowStore = get(),
            requestPaymentWithSbp = get(),
            analyzesPayment = get(),
            bankSelectionCallback = get(),
        )
    }

    // The destination names whose cards are shown; callers pass it through parametersOf.
    viewModel<SavedCardsBaseViewModel> { (destination: Destinations.Payment.SavedCardsDestination) ->
        SavedCardsViewModelImpl(
            savedStateHandle = get(),
            navigation = get(Destinations.Scopes.navigation),
            destination = destination,
            fetchAllSavedCards = get(),
            deleteSavedCard = get(),
            makeCardAsPrimary = get(),
            familyUserInteractor = get(),
            bankCardEventsSource = get(),
            bankCardEventsDispatcher = get(),
            localeProvider = get(),
        )
    }

    // BankList comes from parametersOf and fills the second constructor position; the other three
    // positions are resolved by their parameter types.
    viewModel<SbpDialogViewModel> { (bankList: SbpDialogState.BankList) ->
        SbpDialogViewModelImpl(get(), bankList, get(), get())
    }
}
