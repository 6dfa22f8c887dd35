/*
 * Koin module exposing one shared PaymentEndpoints implementation, created from the Retrofit
 * instance resolved through Koin.
 */
package payment.di

import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

internal val paymentModule = module {

    single { get<Retrofit>().create(PaymentEndpoints::class.java) }
}
