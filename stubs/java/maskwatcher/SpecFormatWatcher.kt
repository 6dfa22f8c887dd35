// Stands in for the input-mask library's descriptor format watcher (not served): once installed on a
// TextView it keeps the typed digits laid out in the mask's slots, with the fixed characters between.
package maskwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import mask.MaskSpec
import maskparser.DigitSlotsParser

class SpecFormatWatcher(parser: DigitSlotsParser, private val spec: MaskSpec) : TextWatcher {
    private val slots = parser.parseSlots(spec.rawMask)
    private var selfChange = false

    fun installOn(textView: TextView) {
        textView.addTextChangedListener(this)
    }

    fun format(input: CharSequence): String {
        val digits = input.filter { it.isDigit() }
        val out = StringBuilder()
        var next = 0
        for (slot in slots) {
            if (next >= digits.length) break
            if (slot == null) out.append(digits[next++]) else out.append(slot)
        }
        if (!spec.terminated) out.append(digits, next, digits.length)
        return out.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val formatted = format(s)
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
    }
}
