/*
 * Joins TaggedPresenter for a schedule view with MedicalRecordIdReceiver in a single presenter
 * type.
 */
package medication.intake

import app.garnezo.presenter.MedicalRecordIdReceiver
import app.mvp.TaggedPresenter

interface MedicationTimeAwareView<View : MedicationScheduleView> : TaggedPresenter<View>, MedicalRecordIdReceiver
