/*
 * The two request encodings that encode chooses between: form or query values, or a JSON body.
 */
package app.network3

enum class EncodingType {
    URL,
    JSON
}
