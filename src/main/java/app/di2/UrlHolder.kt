package app.di2

/**
 * Wraps a URL string in its own type. The value is not checked.
 */
class UrlHolder(val url: String)
