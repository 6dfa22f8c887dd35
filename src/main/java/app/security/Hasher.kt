/*
 * Turns text into a lowercase hexadecimal digest string. digest encodes the text as UTF-8, feeds
 * it to a MessageDigest chosen from the given RecommendationState and hex-encodes the result. Null
 * or empty text returns an empty string without hashing, and a digest that cannot be created
 * yields null.
 */
package app.security

import java.security.MessageDigest
import java.util.Locale

internal object Hasher {

    fun digest(text: String?, algorithm: RecommendationState): String? {

        return when {
            text == null || text.isEmpty() -> ""
            else -> {
                digestFor(algorithm)?.let {
                    val data = text.toByteArray(Charsets.UTF_8)
                    it.update(data, 0, data.size)
                    it.digest().toHex()
                }
            }
        }
    }

    private fun digestFor(algorithm: RecommendationState): MessageDigest? {
        // SHA256 uses the state's algorithmName and SHA1 asks for SHA-1 by name. Every other state
        // falls back to the name from defaultAlgorithm, and a failed lookup returns null.
        return when (algorithm) {
            RecommendationState.SHA256 -> {
                try {
                    MessageDigest.getInstance(algorithm.algorithmName)
                } catch (e: Exception) {
                    try {
                        MessageDigest.getInstance(algorithm.algorithmName)
                    } catch (e: Exception) {

                        null
                    }

                }
            }
            RecommendationState.SHA1 -> {
                try {
                    MessageDigest.getInstance("SHA-1")
                } catch (e: Exception) {
                    null
                }
            }
            else -> {
                try {
                    MessageDigest.getInstance(RecommendationState.defaultAlgorithm().algorithmName)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    private fun ByteArray.toHex(): String {
        val hash = StringBuffer()
        for (b in this) {
            var hex = Integer.toHexString(b.toInt())
            // Pads single-digit values, so a byte of 10 becomes "0a" instead of "a".
            if (hex.length == 1) {
                hex = "0$hex"
            }
            hash.append(hex)
        }
        return hash.toString().lowercase(Locale.ENGLISH)
    }

}
