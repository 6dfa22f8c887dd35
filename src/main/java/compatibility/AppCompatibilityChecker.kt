package compatibility

import app.clinic.VersionCompatibilityStatus

/**
 * Asks the backend whether this app version is still supported; null when it gives no status.
 */
interface AppCompatibilityChecker {
    suspend operator fun invoke(): Result<VersionCompatibilityStatus?>
}
