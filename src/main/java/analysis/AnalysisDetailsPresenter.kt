/*
 * Presenter contract for the analysis details view, also receiving the id of the analysis.
 */
package analysis

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface AnalysisDetailsPresenter<View : AnalysisDetailsView> : TaggedPresenter<View>, MedicalDataIdReceiver
