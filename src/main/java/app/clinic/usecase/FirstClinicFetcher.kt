/*
 * Suspending contract that returns a ClinicModel2 wrapped in a Result.
 */
package app.clinic.usecase

import app.clinic.ClinicModel2

interface FirstClinicFetcher {
    suspend operator fun invoke(): Result<ClinicModel2>
}
