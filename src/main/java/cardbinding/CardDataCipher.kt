/*
 * Encrypts the serialized card JSON asynchronously into the Base64 payload and hash algorithm that
 * addCard sends.
 */
package cardbinding

import app.network3.Call2

interface CardDataCipher {
    fun encryptCardData(data: String): Call2<EncryptedCardData>
}
