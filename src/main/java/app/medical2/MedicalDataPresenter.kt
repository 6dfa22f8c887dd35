/*
 * Presenter contract for a medical data screen that receives the id of the record it acts on.
 */
package app.medical2

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface MedicalDataPresenter<View : MedicalDataView> : TaggedPresenter<View>, MedicalDataIdReceiver
