/*
 * Presenter contract for deleting a medicine, given the medical data id.
 */
package medicine

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface DeleteMedicinePresenter<View : DeleteMedicineView> : TaggedPresenter<View>, MedicalDataIdReceiver
