/*
 * Presenter contract for editing a medicine, given its medical data id.
 */
package medicine

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface MedicineEditingPresenter<View : MedicineEditingView> : TaggedPresenter<View>, MedicalDataIdReceiver
