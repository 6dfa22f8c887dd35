package app.sellador.details

/**
 * The details page failed; errorMessage is shown to the user.
 */
data class ErrorIntent(val errorMessage: String) : DetailsStore.Event
