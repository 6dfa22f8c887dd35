/*
 * Presenter contract for completing a plan, adding nothing to a tagged presenter.
 */
package treatmentplan3

import app.mvp.TaggedPresenter

interface TreatmentPlanCompleteContract<View : TreatmentPlanCompleteView> : TaggedPresenter<View>
