package app.webrtc

import org.webrtc.MediaConstraints

/**
 * Returns the first value for the key from the mandatory list, then from the optional list, or
 * null if neither has it.
 */
fun MediaConstraints.getConstraintValue(key: String): String? {
  return mandatory.firstOrNull { it.key == key }?.value
    ?: optional.firstOrNull { it.key == key }?.value
}
