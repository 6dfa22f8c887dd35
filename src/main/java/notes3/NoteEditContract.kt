/*
 * Presenter contract for editing a note, which receives the note's medical data id.
 */
package notes3

import app.garnezo.presenter.MedicalDataIdReceiver
import app.mvp.TaggedPresenter

interface NoteEditContract<View: NoteEditView>: TaggedPresenter<View>, MedicalDataIdReceiver
