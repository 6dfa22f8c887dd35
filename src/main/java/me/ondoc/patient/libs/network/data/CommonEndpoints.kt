/*
 * Declares parameterless GET calls for app-wide data: version compatibility, counters and
 * countries. Each returns its parsed model directly, so a non-2xx status surfaces as a thrown
 * exception.
 */
package me.ondoc.patient.libs.network.data

import app.clinic.CountersRootModel
import app.clinic.VersionCompatibilityCheckResult
import me.ondoc.data.models.CountryPrefix
import retrofit2.http.GET

interface CommonEndpoints {
    @GET("api/v2/version-compatibility")
    suspend fun getVersionCompatibility(): VersionCompatibilityCheckResult

    @GET("api/v2/counters")
    suspend fun getCounters(): CountersRootModel

    /** The countries with their phone prefixes and number lengths. */
    @GET("api/v2/countries")
    suspend fun getCountries(): List<CountryPrefix>
}
