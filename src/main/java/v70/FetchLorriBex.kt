package v70

import app.medical.ConnectionStatusRootModel

/** Loads the user's connection to the health strategy program; null when the answer has no body. */
interface FetchLorriBex {
    suspend operator fun invoke(): Result<ConnectionStatusRootModel?>
}
