/*
 * Adds Android view helpers. One attaches a text watcher that passes only the text after each
 * change to a callback. The other converts density-independent pixels to whole device pixels.
 */
package app.common

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addBlockTextWatcher(block: (Editable) -> Unit): TextWatcher {
  val watcher = object : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
      if (text == null) return
      block(text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
  }
  addTextChangedListener(watcher)
  // Returned so the caller can detach it later with removeTextChangedListener.
  return watcher
}

/**
 * Truncates toward zero: 10.5dp at density 2.0 gives 21, and 1.3dp at density 1.5 gives 1 (from
 * 1.95).
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).toInt()
