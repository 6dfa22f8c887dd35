package app.ui.util2

import android.widget.TextView
import me.ondoc.patient.R

/**
 * Sets the text only when the value differs from the one this method was given last, so a rebind that repeats the
 * same value leaves alone what is being typed (the field's own watcher reports it later).
 */
fun TextView.setTextWhenChanged(text: String) {
    if (getTag(R.id.text_when_changed) == text) return
    setTag(R.id.text_when_changed, text)
    setTextIfChanged(text)
}
