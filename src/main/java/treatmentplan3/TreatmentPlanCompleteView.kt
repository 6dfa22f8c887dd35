/*
 * Loading view that is told when a treatment plan has been completed.
 */
package treatmentplan3

import app.mvp.LoadingView

interface TreatmentPlanCompleteView : LoadingView {

    fun onPlanCompleted()

}
