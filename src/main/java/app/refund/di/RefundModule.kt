/*
 * Koin wiring for refunds: one shared Retrofit-built endpoints instance, a fresh use case per
 * lookup, and the refund view model.
 */
package app.refund.di

import me.ondoc.patient.libs.network.refund.data.RefundEndpoints
import app.refund.RequestRefundViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import refund.domain.RequestRefundUseCase
import refund.domain.RequestRefundUseCaseImpl
import app.di11.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create

val refundModule: Module = module {
    single<RefundEndpoints> {
        // Resolves Retrofit from the graph.
        get<Retrofit>().create<RefundEndpoints>()
    }
    // Both arguments resolve by type from the graph.
    factory<RequestRefundUseCase> { RequestRefundUseCaseImpl(get(), get()) }
    viewModel { RequestRefundViewModelImpl(get()) }
}
