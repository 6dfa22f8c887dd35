package app.finances.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Returns the position in [formattedInput] right after as many digits as stand before the
 * cursor of [textFieldValue], or null if no such position is reached.
 */
fun findCursorPosition(textFieldValue: TextFieldValue, formattedInput: String): Int? {
    // Digits are counted up to the selection start, so a range selection maps from its lower end.
    val digitsInFront = textFieldValue.text.take(textFieldValue.selection.min).filter { it.isDigit() }
    // With no digits before the cursor this goes negative first, so null is returned.
    var digitsToFind = digitsInFront.length
    var result: Int? = null
    formattedInput.forEachIndexed { index, char ->
        if (result == null && !char.isWhitespace() && char.isDigit()) {
            digitsToFind--
            if (digitsToFind == 0) {
                // Example: two digits before the cursor and "1 234" give 3, right after '2'.
                result = index + 1
            }
        }
    }

    return result
}
