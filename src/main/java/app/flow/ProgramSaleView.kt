/*
 * Captcha-capable view that shows a program's name, description and payment details.
 */
package app.flow

import app.mvp.CaptchaView

interface ProgramSaleView : CaptchaView {

    fun showProgramName(name: String)

    fun showDescription(description: String)

    fun showPaymentInfo(programId: Long, amount: String, currency: String?)

}
