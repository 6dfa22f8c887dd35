/*
 * Converts between LongSparseArray and Long-keyed maps, presizing the target with the source size.
 */
package app.extensions

import android.annotation.SuppressLint
import androidx.collection.LongSparseArray

@SuppressLint("UseSparseArrays")
fun <T> LongSparseArray<T>.toHashMap(): HashMap<Long, T> {
  val map = HashMap<Long, T>(size())
  for (i in 0 until size()) {
    // Walks by index, so keys are taken in the sparse array's ascending order.
    map[keyAt(i)] = valueAt(i)
  }
  return map
}

fun <T> Map<Long, T>.toSparseArray(): LongSparseArray<T> {
  return LongSparseArray<T>(size).also { sparse ->
    for ((key, value) in this) {
      sparse.put(key, value)
    }
  }
}
