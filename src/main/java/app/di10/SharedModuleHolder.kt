/*
 * Declares a Koin module with one shared EventBus, resolvable as both VerificationEventListener
 * and EventSource, and a confirmation view model that takes its VerificationScreen as a parameter
 * at request time and gets its other two arguments from the container.
 */
package app.di10

import confirmation.vm.ConfirmationViewModelImpl
import confirmation.vm.EventBus
import confirmation.vm.EventSource
import confirmation.vm.VerificationEventListener
import confirmation.vm.VerificationScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

internal val module = module {
    single {
        EventBus()
    } binds arrayOf(VerificationEventListener::class, EventSource::class)
    viewModel { (s: VerificationScreen) ->
        ConfirmationViewModelImpl(s, get(), get())
    }
}
