/*
 * Presenter contract for deleting a note, which receives the note's medical data id.
 */
package notes3

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface DeleteNoteContract<View: DeleteNoteView>: TaggedPresenter<View>, MedicalDataIdReceiver
