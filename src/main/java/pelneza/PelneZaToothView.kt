/*
 * View contract for a single-tooth screen: shows selection, choice and details, and sets state and
 * treatment notes.
 */
package pelneza

import app.mvp.CaptchaView
import me.ondoc.data.models.local.LocalToothModel

interface PelneZaToothView : CaptchaView {
    fun showToothSelection(tooth: LocalToothModel)
    fun showToothChoice()
    fun setAfterTreatment(afterTreatment: String?)
    fun setToothState(toothNumber: Long, toothState: String)
    fun showToothDetails(tooth: LocalToothModel)
    fun setBeforeTreatment(beforeTreatment: String?)
}
