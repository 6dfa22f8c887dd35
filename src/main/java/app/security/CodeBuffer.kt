/*
 * Holds up to four entered characters in order; once two buffers are both full, they are compared
 * slot by slot, and reset empties one for reuse.
 */
package app.security

internal class CodeBuffer {

    private val digits = arrayOfNulls<Char>(4)
    private var count: Int = 0

    fun add(symbol: Char?): Int {

        // Null symbols and any after the fourth are dropped, so the returned count stays within 0
        // to 4.
        if (count < digits.size && symbol != null) {
            digits[count] = symbol
            count++
        }

        return count
    }

    fun reset() {
        for (i in digits.indices) {
            digits[i] = null
        }
        count = 0
    }

    fun size(): Int = count

    fun text(): String = digits.joinToString("")

    fun isFull(): Boolean = count == 4

    fun contentEquals(another: CodeBuffer): Boolean {

        var result = isFull() && another.isFull()

        if (result) {
            for (i in digits.indices) {
                result = result && digits[i] == another.digits[i]
            }
        }

        return result
    }

}
