/*
 * Serializable wrapper around one read-only public key string.
 */
package me.ondoc.data.models

import java.io.Serializable

class CloudPaymentsConnection(val publicKey: String): Serializable
