/*
 * Carries a cipher's output: the Base64 encrypted card data and its hash algorithm name.
 */
package cardbinding

class EncryptedCardData(
    val dataEncryptedBase64: String,
    val hashAlgorithm: String
)
