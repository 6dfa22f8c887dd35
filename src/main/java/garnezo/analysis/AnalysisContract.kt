/*
 * Presenter contract for analysis indicator screens that also accepts a medical data id.
 */
package garnezo.analysis

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter2

interface AnalysisContract<View : AnalysisIndicatorsView>: TaggedPresenter2<View>, MedicalDataIdReceiver
