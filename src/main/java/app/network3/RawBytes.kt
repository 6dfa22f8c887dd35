/*
 * Holds a byte array that is readable only within this module.
 */
package app.network3

class RawBytes(internal val bytes: ByteArray)
