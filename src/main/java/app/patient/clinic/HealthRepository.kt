/*
 * Wraps patient, insurance, feed, marketing and finance requests as cold flows, each emitting the
 * single NetworkResult that the inherited safeApiCall returns. Nothing is requested until a flow
 * is collected, and every collection repeats the call. The logged-in patient record is read from
 * Realm once, when the repository is built.
 */
package app.patient.clinic

import app.config2.AppBuildConfig
import app.model.InvoiceSummaryResponseModel
import app.user.UserIdSource
import io.realm.Realm
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.ondoc.data.models.FeedWidgetModel
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.BarcodeResponse
import me.ondoc.patient.data.models.base.BaseApiResponse
import me.ondoc.patient.data.models.base.NetworkResult
import me.ondoc.patient.libs.network.emc.data.EmcFinanceEndpoints
import me.ondoc.patient.libs.network.feed.data.FeedEndpoints
import me.ondoc.patient.repository.remote.InsuranceService
import me.ondoc.patient.repository.remote.MarketingService
import me.ondoc.patient.repository.remote.PatientService

class HealthRepository(
    userLoggedIdProvider: UserIdSource,
    realm: Realm,
    private val feedEndpoints: FeedEndpoints,
    private val insuranceService: InsuranceService,
    private val emcFinanceEndpoints: EmcFinanceEndpoints?,
    private val patientService: PatientService,
    private val appBuildConfig: AppBuildConfig,
    private val marketingService: MarketingService
) : BaseApiResponse() {

    /**
     * Resolved once at construction with the user id current at that moment, and kept for the
     * repository's lifetime.
     */
    val patient = PatientModel.findById(realm, userLoggedIdProvider.userIdValue)

    suspend fun getBarcode(): Flow<NetworkResult<BarcodeResponse>> = flow {
        safeApiCall {
            patientService.getBarcode()
        }.also { response ->
            emit(response)
        }
    }

    suspend fun getDMSActivatedProgram(): Flow<NetworkResult<List<InsuranceActivatedProgramModel>>> = flow {
        safeApiCall {
            insuranceService.getInsuranceActivatedPrograms()
        }.also { response ->
            emit(response)
        }
    }

    fun getFeedStories(): Flow<NetworkResult<List<FeedWidgetModel>>> = flow {
        safeApiCall {
            // ZZZZZ writes the offset as +HH:MM, or Z at zero offset, so dateBuilt must carry a
            // zone offset for format to succeed; the string is sent as the stories release date.
            val formattedPubDate = appBuildConfig.dateBuilt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
            feedEndpoints.getStories(releaseDate = formattedPubDate)
        }.also { storiesApiCall ->
            emit(storiesApiCall)
        }
    }

    // Null when no finance endpoints are available
    fun getInvoiceTotalSummary(): Flow<NetworkResult<InvoiceSummaryResponseModel>>? = emcFinanceEndpoints?.let { endpoints ->
        flow {
            safeApiCall {
                endpoints.getFinancesSummary()
            }.also { summaryResponse ->
                emit(summaryResponse)
            }
        }
    }

    /**
     * Reports the story as watched; the flow yields whatever safeApiCall returns, with no payload
     * beyond success or failure.
     */
    suspend fun skipStory(storyId: Long): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                marketingService.markStoryWatched(storyId = storyId)
            }
        )
    }
}
