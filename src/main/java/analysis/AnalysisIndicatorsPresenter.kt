/*
 * Presenter contract for editing an analysis's indicator list, also receiving the analysis id.
 */
package analysis

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter2

interface AnalysisIndicatorsPresenter<View : AnalysisIndicatorsView> : TaggedPresenter2<View>, MedicalDataIdReceiver
