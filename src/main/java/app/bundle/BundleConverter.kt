/*
 * Converts between an Android Bundle and a map of byte arrays in both directions; a null Bundle
 * yields an empty map.
 */
package app.bundle

import android.os.Bundle

object BundleConverter {

    @JvmStatic
    fun toByteArrayMap(input: Bundle?): Map<String, ByteArray> {
        val bundleMap = HashMap<String, ByteArray>()
        if (input != null) {
            for (key in input.keySet()) {
                val value = input.getByteArray(key)
                // Keys whose value is missing or not a byte array are skipped, so only byte-array
                // entries come through.
                if (value != null)
                    bundleMap[key] = value
            }
        }
        return bundleMap
    }

    @JvmStatic
    fun toBundle(input: Map<String, ByteArray>): Bundle {
        val bundle = Bundle(input.size)
        for ((key, value) in input) {
            bundle.putByteArray(key, value)
        }
        return bundle
    }
}
