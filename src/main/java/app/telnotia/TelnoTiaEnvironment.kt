/*
 * Lists the two payment backends, production and sandbox, each with its base URL.
 */
package app.telnotia

internal enum class TelnoTiaEnvironment(val baseUrl: String) {
    PROD("https://pay.yandex.ru/"),
    SANDBOX("https://sandbox.pay.yandex.ru/"),
}
