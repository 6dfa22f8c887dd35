/*
 * Gets the app-version compatibility status from the common endpoints, with BaseUseCase.execute
 * turning the call into a Result.
 */
package compatibility

import app.clinic.VersionCompatibilityStatus
import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.data.CommonEndpoints

class AppCompatibilityCheckerImpl(
    private val commonEndpoints: CommonEndpoints,
) : BaseUseCase(), AppCompatibilityChecker {
    override suspend operator fun invoke(): Result<VersionCompatibilityStatus?> = execute {
        commonEndpoints.getVersionCompatibility().status
    }
}
