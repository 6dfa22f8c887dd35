/*
 * Koin factory function for TermsInteractor: builds a TermsInteractorImpl from the unqualified
 * TermsEndpoints in the resolving scope, ignoring any parameters.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import appointment.confirm.domain.TermsInteractor
import appointment.confirm.domain.TermsInteractorImpl
import me.ondoc.patient.libs.network.terms.data.TermsEndpoints

object TermsDefinition : (Scope, ParametersHolder) -> TermsInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): TermsInteractor =
        TermsInteractorImpl(
            termsEndpoints = scope.get<TermsEndpoints>(qualifier = null),
        )
}
