// Stands in for the input-mask library's mask descriptor (not served): a raw mask such as
// "__.__.____"; a terminated mask takes no input beyond its last slot.
package mask

class MaskSpec private constructor(val rawMask: String, val terminated: Boolean) {
    companion object {
        fun fromRawMask(rawMask: String, terminated: Boolean) = MaskSpec(rawMask, terminated)
    }
}
