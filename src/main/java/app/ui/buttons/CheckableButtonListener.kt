package app.ui.buttons

import stdlib.kotlin.android.ui.widgets.CheckableButton

interface CheckableButtonListener
{
	// button may be null, so handlers must check it before use.
	fun onButtonChecked(button: CheckableButton?,
						isChecked: Boolean)
}
