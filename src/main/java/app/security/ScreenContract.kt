package app.security

import app.mvp.TaggedPresenter2
import me.ondoc.patient.ui.screens.pincode.PinButtonType
import me.ondoc.patient.ui.screens.pincode.PinCodePanelState as PinPanelState

/**
 * Presenter contract for a PinCodeView: the PIN pad's keys, its extra buttons and its steps.
 */
internal interface ScreenContract<View : PinCodeView> : TaggedPresenter2<View> {
    fun reset()
    fun clearAndNavigate()
    fun onPinButtonClick(pinButton: PinButtonType)
    fun handleModeAction()
    fun onErase()
    fun isEnterPinToAccess(): Boolean
    fun setPanelState2(state: PinPanelState)
    fun onAdditionalAction()
    fun isTouchIdEnabled(): Boolean
}
