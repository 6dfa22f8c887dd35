package app.telnotia

/** The language of the user interface. */
public enum class UiLocale {
    /** Follows the system language setting. */
    SYSTEM,

    /** Russian.*/
    RU,

    /** English.*/
    EN
}
