/*
 * Registers the two referral endpoint interfaces as Koin singletons. Both are built from the same
 * Retrofit instance, which the dependency graph must already provide.
 */
package app.referrals.di

import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.LegacyZenleNexEndpoints
import me.ondoc.patient.libs.network.medical.referrals.endpoints.data.ZenleNexEndpoints
import app.di11.Module
import retrofit2.Retrofit

object ReferralsModule {
    val module: Module = org.koin.dsl.module {
        single { get<Retrofit>().create(ZenleNexEndpoints::class.java) }
        single { get<Retrofit>().create(LegacyZenleNexEndpoints::class.java) }
    }
}
