/*
 * Presenter contract that takes a medical data id and handles the add-medication click.
 */
package medication.intake

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter
import java.util.Date

interface AddMedicationView<View : IntakeView> : TaggedPresenter<View>, MedicalDataIdReceiver {

    fun addNewMedicationClick(date: Date? = null)

}
