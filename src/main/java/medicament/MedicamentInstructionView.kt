/*
 * Instruction screen contract: loading flag, loaded model display and captcha handling.
 */
package medicament

import app.mvp.CaptchaView
import me.ondoc.data.models.MedicamentInstructionModel

interface MedicamentInstructionView : CaptchaView {

    fun showLoading(isLoading: Boolean)

    fun showInstruction(model: MedicamentInstructionModel)
}
