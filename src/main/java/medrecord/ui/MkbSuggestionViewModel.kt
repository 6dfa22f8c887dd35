/*
 * Presenter that owns an Mkb suggestions delegate built from the clinics API and subscription
 * manager; logout needs no work.
 */
package medrecord.ui

import app.garnezo.presenter.MkbSuggestionsPresenter
import app.mvp.ErrorHandlingPresenter
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import app.garnezo.presenter.MkbSuggestionsView

class MkbSuggestionViewModel(
    usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : ErrorHandlingPresenter<MkbSuggestionsView>() {

    val mkbSuggestionDelegate: MkbSuggestionsPresenter<MkbSuggestionsView> =
        MkbSuggestionsPresenter(usecases, processor)

    override fun performLogout() {}
}
