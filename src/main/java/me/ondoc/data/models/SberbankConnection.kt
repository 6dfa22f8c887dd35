/*
 * Serializable settings holding a merchant string and whether to use the client SDK.
 */
package me.ondoc.data.models

import java.io.Serializable

class SberbankConnection(val merchant: String, val useClientSdk: Boolean) : Serializable
