/*
 * Holds the analysis list presenter, built from the session store and given endpoints, for the
 * fragment to read; logout is a no-op.
 */
package analysis.status

import analysis2.AnalysisListView
import analysis2.AnalysisListPresenter
import app.bootstrap.DependencyAccess
import app.mvp.ErrorHandlingPresenter
import me.ondoc.patient.data.EmcPatientCustomEndpoints

class AnalysisStatusPresenter(endpoints: EmcPatientCustomEndpoints) : ErrorHandlingPresenter<Any>() {

    val analysisStatusList = AnalysisListPresenter<AnalysisListView>(DependencyAccess.getSessionStore(), endpoints)

    override fun performLogout() {

    }
}
