/*
 * Declares the presenter contract for deleting one medical record by id.
 */
package app.examination

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface DeletionContract<View : DeletionView> : TaggedPresenter<View>, MedicalDataIdReceiver
