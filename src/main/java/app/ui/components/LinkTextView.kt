/*
 * Text view contract taking a CharSequence and a MovementMethod that governs how the text handles
 * cursor and link input.
 */
package app.ui.components

import android.text.method.MovementMethod

interface LinkTextView {

    fun setText(text: CharSequence)
    fun setMovementMethod(movement: MovementMethod)
}
