/*
 * Maps each PayButtonSize to the ButtonSize of the same name, one to one.
 */
package app.ui.theme

import app.ui.button.PayButtonSize

public fun PayButtonSize.toButtonSize(): ButtonSize {
    return when (this) {
        PayButtonSize.SMALL -> ButtonSize.SMALL
        PayButtonSize.MEDIUM-> ButtonSize.MEDIUM
        PayButtonSize.LARGE -> ButtonSize.LARGE
    }
}
