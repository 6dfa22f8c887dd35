package app.di.marketing

import me.ondoc.patient.libs.network.marketing.data.MarketingEndpoints
import app.di11.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val marketingModule: Module = module {
    // Same pattern: one shared proxy built from the graph's Retrofit.
    single { get<Retrofit>().create(MarketingEndpoints::class.java) }
}
