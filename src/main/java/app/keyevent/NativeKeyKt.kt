package app.keyevent

/**
 * Reverses toKey's packing. For example, (66L shl 32).toNativeKeyCode() returns 66.
 */
fun Long.toNativeKeyCode(): Int = (this shr 32).toInt()

// The native key code is packed into the upper 32 bits.
public fun toKey(nativeKeyCode: Int): Key = Key((nativeKeyCode.toLong() shl 32) or (0L and 0xFFFFFFFFL))
