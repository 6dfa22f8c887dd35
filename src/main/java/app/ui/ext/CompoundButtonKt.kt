/*
 * Sets a compound button's checked state with its change listener detached, then attaches the
 * given listener.
 */
package app.ui.ext

import android.widget.CompoundButton

fun CompoundButton.setCheckedWithoutListener(
    checked: Boolean,
    listener: CompoundButton.OnCheckedChangeListener?,
) {
    setOnCheckedChangeListener(null)
    if (isChecked != checked) {
        isChecked = checked
    }
    setOnCheckedChangeListener(listener)
}
