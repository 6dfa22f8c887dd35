// Stands in for the input-mask library's underscore digit-slots parser (not served): each '_' of a
// raw mask is a slot for one digit (null here), every other character is fixed text.
package maskparser

class DigitSlotsParser {
    fun parseSlots(rawMask: String): List<Char?> = rawMask.map { if (it == '_') null else it }
}
