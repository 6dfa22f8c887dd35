/*
 * Contract that PinCodePresenter drives: showing the stub, change-pin control, period label and
 * period picker, answering hasPinCode, and opening pin code screens.
 */
package pincode

import app.mvp.CaptchaView
import app.security.PinCodeTime
import me.ondoc.patient.ui.screens.pincode.PinCodeMode as PinCodeScreenType

interface PinCodeView : CaptchaView {
    fun showPinCodeTime(period: PinCodeTime)

    fun setStubVisible(show: Boolean)

    fun setChangePinEnabled(enable: Boolean)

    fun hasPinCode(): Boolean

    fun openScreen(screen: PinCodeScreenType)

    fun showPeriodLabel(periodLabel: Int)
}
