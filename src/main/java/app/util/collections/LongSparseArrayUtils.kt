package app.util.collections

import android.annotation.SuppressLint
import android.util.LongSparseArray

// Iterates over the keys of this array in index order.
fun <T> LongSparseArray<T>.keyIterator(): LongIterator = object : LongIterator() {
    // hasNext reads size() on every call, so changing the array during iteration changes which
    // keys come back.
    private var index = 0

    @SuppressLint("ClassVerificationFailure")
    override fun nextLong(): Long = keyAt(index++)

    @SuppressLint("ClassVerificationFailure")
    override fun hasNext(): Boolean = index < size()
}
