/*
 * Koin module: the splash repository is registered as a factory, so each injection gets a new
 * instance, and four view models get their constructor dependencies resolved by get().
 */
package app.di3

import app.patient.clinic.SplashScreenRepositoryImpl
import app.settings.SettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import me.ondoc.patient.legacy.splash.ui.splash.NavigationViewModel
import org.koin.dsl.module

val appModule = module {
    factory { SplashScreenRepositoryImpl(get(), get(), get(), get()) }
    viewModel { SettingsViewModel() }
    viewModel { viewmodel.SettingsViewModel(get()) }
    viewModel { connect.BaseViewModel(get()) }
    viewModel { NavigationViewModel(get(), get(), get()) }
}
