package app.language

/**
 * The languages the app can be shown in, with their BCP 47 tags.
 */
enum class AppLanguage(val languageTag: String) {
    ENGLISH("en"),
    ITALIAN("it"),
    GERMAN("de"),
    FRENCH("fr"),
    RUSSIAN("ru"),
    SPANISH("es"),
    KAZAKH("kk"),
}
