/*
 * Operations the PIN presenter calls on its screen: drawing title, panel state, indicators and
 * buttons, and leaving the screen by navigation, logout, support or recovery.
 */
package app.security

import app.mvp.CaptchaView
import app.navigation7.Navigator.Screen
import me.ondoc.patient.ui.screens.pincode.IndicatorState
import me.ondoc.patient.ui.screens.pincode.PinCodePanelState as PinPanelState

interface PinCodeView : CaptchaView {

    fun setPanelState(panelState: PinPanelState)
    fun setMode(mode: Screen.PinCodeScreen.PinCodeMode)
    fun showSupport()
    /**
     * count is the number of indicators drawn in the given state.
     */
    fun setIndicators(indicatorsState: IndicatorState, count: Int)
    fun setButtonsVisibility(showCancel: Boolean, showDelete: Boolean, showBackButton: Boolean)
    fun navigateTo(mode: Screen.PinCodeScreen.PinCodeMode)
    fun logout()
    fun setTitle(title: Int)
    fun setFingerprintVisible(isVisible: Boolean)
    fun showError(errorMessage: EmptyViewModel = EmptyViewModel.create())
    fun showRecoveryScreen()
}
