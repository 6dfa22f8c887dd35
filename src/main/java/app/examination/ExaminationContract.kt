/*
 * Declares the presenter contract for editing one medical record by id.
 */
package app.examination

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface ExaminationContract<View : ExaminationView> : TaggedPresenter<View>, MedicalDataIdReceiver
