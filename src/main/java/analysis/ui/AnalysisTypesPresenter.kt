/*
 * Groups three delegates for the analysis types screen, all built from the same PatientClinicsApi
 * and SubscriptionManager. Callers reach each delegate directly through its property.
 */
package analysis.ui

import analysis.AnalysisSchemeView
import analysis.AnalysisTypesView
import analysis.AnalysisSchemePresenterImpl
import analysis.AnalysisTypesPresenterImpl
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import auth.presenter.LogoutPresenter
import chat2.PatientClinicsApi

class AnalysisTypesPresenter(usecases: PatientClinicsApi, processor: SubscriptionManager)
    : ErrorHandlingPresenter<Any>() {

    val analyzesTypesListDelegate = AnalysisTypesPresenterImpl<AnalysisTypesView>(usecases, processor)
    val analysisSchemeDelegate = AnalysisSchemePresenterImpl<AnalysisSchemeView>(usecases, processor)
    val logoutDelegate = LogoutPresenter<Any>(usecases, processor)

    /**
     * Logout is handled entirely by the logout delegate.
     */
    override fun performLogout() {
        logoutDelegate.onPerformLogout()
    }
}
