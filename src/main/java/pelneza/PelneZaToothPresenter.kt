/*
 * Presenter contract for editing one LocalToothModel, given through setTooth, with setters for its
 * notes and state.
 */
package pelneza

import app.mvp.TaggedPresenter2
import me.ondoc.data.models.local.LocalToothModel

interface PelneZaToothPresenter<View : PelneZaToothView> : TaggedPresenter2<View> {
    fun applyChanges()

    fun reset()

    fun setTooth(tooth: LocalToothModel)

    fun setBeforeTreatment(beforeTreatment: String?)

    fun setAfterTreatment(afterTreatment: String?)

    fun setState(toothState: String)
}
