package app.login

import me.ondoc.data.models.CountryPrefix

/**
 * The phone prefix country the login screen shows; null when no country could be loaded.
 */
data class CountryState(val country: CountryPrefix?)
