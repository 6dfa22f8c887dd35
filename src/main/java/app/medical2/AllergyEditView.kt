/*
 * View contract for the allergy editor: shows the allergen, state and files, opens file selection,
 * and can hide deletion.
 */
package app.medical2

import app.garnezo.presenter.EditProgressListener
import me.ondoc.data.models.local.LocalFileModel
import app.mvp.CaptchaView

interface AllergyEditView : CaptchaView, EditProgressListener {

    fun showState(state: String)

    fun showAllergen(allergen: String)

    fun showFiles(files: List<LocalFileModel>)

    fun showFileSelection(ids: LongArray, selectedId: Long)

    fun hideDeleteButton()
}
