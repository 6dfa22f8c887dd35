/*
 * Platform identifier whose toString yields the lowercase string, for example "android" for
 * ANDROID.
 */
package api.model

enum class ClientPlatform(private val value: String) {
    ANDROID("android");

    override fun toString(): String = value
}
