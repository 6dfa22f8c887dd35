// Stands in for MaskedEditText (ru.egslava:MaskedEditText, not served): an EditText whose
// trimmedText is the typed text without the mask's filler characters.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    val trimmedText: String
        get() = text?.toString().orEmpty().filterNot { it == '_' || it == '#' }.trim()
}
