/*
 * Koin module that provides one TermsEndpoints service, created from the Retrofit instance already
 * in the graph.
 */
package app.terms

import me.ondoc.patient.libs.network.terms.data.TermsEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val termsModule = module {
	single { get<Retrofit>().create(TermsEndpoints::class.java) }
}
