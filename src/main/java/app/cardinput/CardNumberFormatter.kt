/*
 * Keeps a card-number field formatted as typed: text not already in grouped shape is rebuilt from
 * its first 19 digits in groups of four.
 */
package app.cardinput

import android.text.Editable
import app.ui.utils.EmptyTextWatcher

internal class CardNumberFormatter : EmptyTextWatcher() {
  fun format(digits: CharArray, every: Int, delimiter: Char): String {
    return buildString {
      digits.forEachIndexed { i, c ->
        if (c != 0.toChar()) {
          append(c)
          // With every = 4 a delimiter follows indexes 3, 7, 11 and 15, so eight digits give "1234
          // 5678 ".
          if (i > 0 && i < digits.size - 1 && (i + 1) % every == 0)
            append(delimiter)
        }
      }
    }
  }

  override fun afterTextChanged(s: Editable) {
    // up to 19 digits, grouped by four with a space between the groups
    if (!isFormatted(s, 23, every = 5, delimiter = ' ')) {
      // The replace re-enters this watcher; the new text passes isFormatted, which ends the loop.
      s.replace(0, s.length, format(s.extractDigits(19), every = 4, ' '))
    }
  }

  fun Editable.extractDigits(capacity: Int): CharArray {
    val array = CharArray(capacity)
    var digitsIndex = 0
    for (i in 0 until length) {
      if (digitsIndex >= capacity) break
      if (this[i].isDigit()) {
        array[digitsIndex] = this[i]
        digitsIndex += 1
      }
    }
    return array
  }

  fun isFormatted(
      s: Editable,
      maxLength: Int,
      every: Int,
      delimiter: Char
  ): Boolean {
    var result = s.length <= maxLength
    for (i in 0 until s.length) {
      result = result && when {
        i > 0 && (i + 1) % every == 0 -> delimiter == s[i]
        else -> s[i].isDigit()
      }
    }
    return result
  }
}
