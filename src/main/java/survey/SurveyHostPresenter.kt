/*
 * Holds the survey session presenter, built from patient endpoints and the session store, which
 * SurveyFragment calls.
 */
package survey

import app.bootstrap.DependencyAccess
import app.mvp.DelegatingPresenter

class SurveyHostPresenter : DelegatingPresenter<Any>() {

    val surveyDelegate: SurveySessionPresenter<SurveyView> = SurveySessionPresenter(
            endpoints = DependencyAccess.getPatientEndpoints(),
            processor = DependencyAccess.getSessionStore()
    )

}
