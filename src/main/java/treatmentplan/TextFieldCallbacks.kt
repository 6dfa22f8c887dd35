package treatmentplan

import android.view.View

/**
 * Taps on a ClickableEditTextView or ChooserTextView: the clean button and the field in its
 * clickable state.
 */
interface TextFieldCallbacks {
    fun onPickerFieldClick(view: View)
    fun onFieldClick(view: View)
}
