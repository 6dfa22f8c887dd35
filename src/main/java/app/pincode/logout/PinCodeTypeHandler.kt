/*
 * Callback for a screen that reacts to each pin button press.
 */
package app.pincode.logout

import me.ondoc.patient.ui.screens.pincode.PinButtonType

interface PinCodeTypeHandler {
    fun onPinCodeType(type: PinButtonType)
}
