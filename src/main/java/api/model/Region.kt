/*
 * Two regions, RU and US, as plain enum constants with no extra data.
 */
package api.model

enum class Region {
    RU, US
}
