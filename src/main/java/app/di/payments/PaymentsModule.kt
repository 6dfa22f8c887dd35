package app.di.payments

import app.navigation8.CommandSource
import app.navigation8.NavigationCommands
import app.navigation8.NavigationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import payments.PaymentViewModelImpl
import android.os.Parcelable

public val paymentsModule: Module =
    module {
        // A single instance under the PAYMENTS_NAVIGATION qualifier, also bound as
        // NavigationCommands and CommandSource.
        single(named("PAYMENTS_NAVIGATION")) { NavigationDispatcher<Parcelable>() } binds
            arrayOf(NavigationCommands::class, CommandSource::class)

        // All constructor dependencies are resolved from Koin when the ViewModel is created.
        viewModel {
            PaymentViewModelImpl(
                config = get(),
                commandSource = get(),
                noSusPayUseCase = get(),
                requestSbpPaymentUseCase = get(),
                analyzesInteractor = get(),
                localeProvider = get()
            )
        }
    }
