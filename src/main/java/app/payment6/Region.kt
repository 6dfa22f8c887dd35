/*
 * Public region enum in which each constant wraps the api.model Region constant of the same name.
 */
package app.payment6

public enum class Region(internal val xplat: api.model.Region) {

    /**
     * Russia
     */
    RU(api.model.Region.RU),

    /**
     * United States
     */
    US(api.model.Region.US);

    /**
     * Returns lowercase codes, so "ru" and "us" differ from the constant names RU and US.
     */
    override fun toString(): String = when (this) {
        RU -> "ru"
        US -> "us"
    }

    public companion object
}
