/*
 * Builds one Koin module that registers the view models for the invoice and act lists, and hands
 * it out through module(). The invoices model comes from a separate factory that reads its
 * destination from the call parameters and resolves the remaining dependencies from the scope. The
 * acts list model is declared inline: its use case wraps FinanceEndpoints created from the shared
 * Retrofit instance. Both models look up one dependency under the PaymentScope qualifier.
 */
package app.finances.di

import finances.acts.domain.FetchActsUseCaseImpl
import finances.acts.list.ActsListViewModel
import finances.acts.list.ActsListViewModelBase
import finances.invoices.list.InvoiceListViewModel
import me.ondoc.patient.libs.network.finance.data.FinanceEndpoints
import retrofit2.Retrofit
import finances.invoices.list.InvoicesViewModel
import app.patient.mapping.FamilyUserInteractor
import app.navigation.destinations.Destinations
import app.navigation8.NavigationCommands
import payments.PaymentEvents
import app.clinic.repository.ClinicRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module as KoinModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module as createModule

object FinancesModules {
	/**
	 * Built once when the object is first used, with false as the first argument. Every call to
	 * module() returns this same instance.
	 */
	private val module: KoinModule = createModule(false, ModuleSetup.INSTANCE);

	@JvmStatic
	fun module(): KoinModule {
		return module
	}

	private class ModuleSetup : Function1<KoinModule, Unit> {
		override fun invoke(module: KoinModule) {
			module.viewModel<InvoicesViewModel>(null, ViewModelFactory.INSTANCE)
			// The acts list gets the clinic ids of Destinations.Finances.Acts as its parameter.
			module.viewModel<ActsListViewModelBase> { params ->
				ActsListViewModel(
					FetchActsUseCaseImpl(get<Retrofit>().create(FinanceEndpoints::class.java)),
					get(Destinations.PaymentScope.qualifier()),
					params.get<List<Long>>(),
				)
			}
		}

		companion object {
			val INSTANCE: ModuleSetup = ModuleSetup()
		}
	}

	private class ViewModelFactory : Function2<Scope, ParametersHolder, InvoicesViewModel> {
		override fun invoke(factory: Scope, params: ParametersHolder): InvoicesViewModel {
			// Whoever requests the invoices view model must pass a Destinations.Payment.Invoices
			// as the first parameter.
			val element = params.elementAt<Destinations.Payment.Invoices>(0, Destinations.Payment.Invoices::class)
			val qualifier = Destinations.PaymentScope.qualifier()
			// Only navigation is qualified, by PaymentScope. The other three dependencies come
			// from unqualified bindings.
			val navigation: NavigationCommands<Destinations> = factory.get(NavigationCommands::class, qualifier, null)
			val repository: ClinicRepository = factory.get(ClinicRepository::class, null, null)
			val familyUserInteractor: FamilyUserInteractor = factory.get(FamilyUserInteractor::class, null, null)
			val paymentEvents: PaymentEvents = factory.get(PaymentEvents::class, null, null)
			return InvoiceListViewModel(element, navigation, repository, familyUserInteractor, paymentEvents)
		}

		companion object {
			val INSTANCE: ViewModelFactory = ViewModelFactory()
		}
	}
}
