/*
 * Koin module providing one shared payments navigation dispatcher and the payment view model.
 */
package app.di.payments

import app.navigation.destinations.Destinations
import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import payments.PaymentViewModelImpl

public val paymentsModule: Module =
    module {
        // A single instance under the PAYMENTS_NAVIGATION qualifier, also bound as
        // NavigationCommands and CommandSource, so both roles share it.
        single(named("PAYMENTS_NAVIGATION")) { NavigationDispatcher<Destinations>() } binds
            arrayOf(NavigationCommands::class, CommandSource::class)

        viewModel {
            // Each constructor argument is resolved by type with get(), so an unregistered type
            // fails when the view model is created.
            PaymentViewModelImpl(
                savedStateHandle = get(),
                activityNavigation = get(),
                payWithSberPay = get(),
                requestPaymentWithSbp = get(),
                requestPaymentWithSbpStatus = get(),
                localeProvider = get()
            )
        }
    }
