/*
 * Callback told when a checkable button's checked state changes, with the new state.
 */
package app.ui.buttons

import stdlib.kotlin.android.ui.widgets.CheckableButton

interface CheckableButtonListener
{
	fun onButtonChecked(button: CheckableButton,
						isChecked: Boolean)
}
