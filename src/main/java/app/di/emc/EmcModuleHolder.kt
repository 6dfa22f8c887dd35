package app.di.emc

import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import me.ondoc.patient.libs.network.emc.data.EmcStartScreenEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import retrofit2.Retrofit

internal object EmcModuleHolder {
    val module = org.koin.dsl.module {
        // Each endpoint interface gets its own singleton proxy from the shared Retrofit instance.
        single { get<Retrofit>().create(EmcEndpoints::class.java) }
        single { get<Retrofit>().create(EmcFinanceEndpoints::class.java) }
        single { get<Retrofit>().create(EmcStartScreenEndpoints::class.java) }
        // The profile screen's membership status.
        viewModel { config.ConfigModule(get(), get()) }
    }
}
