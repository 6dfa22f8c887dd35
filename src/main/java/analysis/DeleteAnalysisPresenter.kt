/*
 * Presenter contract for deleting the analysis whose id it receives.
 */
package analysis

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface DeleteAnalysisPresenter<View : DeleteAnalysisView> : TaggedPresenter<View>, MedicalDataIdReceiver
