/*
 * Manages a patient's doctor sharing: a count of shared doctors, resetting or changing one
 * doctor's access settings, applying a connection code, and reporting new access rights to a
 * DoctorEventListener. A settings change first marks one setting as in progress in the realm. It
 * then sends the patch and emits the event, and at the end clears the flag, storing the requested
 * value only on success. A reset removes the doctor from the SHARED wrapper cache and caches the
 * returned settings in the same transaction. The Flowable results go through withIoSchedulers, and
 * useConnectionCode runs on Dispatchers.IO.
 */
package chat2

import app.cache.cacheModel
import app.doctor.model.AccessLevel
import app.doctor.model.DoctorAccessSettingsModel
import app.mvp.mapError
import app.realm.cache.cacheModelList
import app.realm.cache.countAllFlowable
import app.realm.cache.withIoSchedulers
import common.failureResult
import seldeza.ApiException2
import doctor.chat.DoctorEvent
import doctor.chat.DoctorEventListener
import io.reactivex.Flowable
import io.realm.f1_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ondoc.data.models.DoctorCardAccessType
import me.ondoc.data.models.DoctorUserAccessSettings
import me.ondoc.data.wrappers.DoctorModelWrapper
import me.ondoc.data.wrappers.DoctorWrapperType

fun PatientClinicsApi.observeSharedDoctorsCount(
    withOffset: Boolean
): Flowable<Int> {
    // The value from countAllFlowable is zipped as the offset with privacyDoctors, so each such
    // value pairs with one response only. The stream emits the size of what cacheModelList
    // returns. doctor!! throws if a response has no doctor, which fails the stream.
    return countAllFlowable(withOffset, DoctorModelWrapper, DoctorWrapperType.SHARED)
        .flatMap { existingCount ->
            Flowable.zip(Flowable.just(existingCount), endpoints.privacyDoctors) { offset, doctorResponses ->
                offset to doctorResponses.map { it.doctor!! }
            }
        }
        .cacheModelList(DoctorModelWrapper, DoctorWrapperType.SHARED)
        .map { it.size }
        .withIoSchedulers()
}

fun PatientClinicsApi.resetDoctorSharing(
    doctorProfileEventsDispatcher: DoctorEventListener,
    id: Long,
): Flowable<Unit> {
    // A reset always sends SELF_VIEW_ONLY with both monitoring and full view set to false.
    return endpoints.patchDoctorSharingSettings(
            id,
            DoctorCardAccessType.SELF_VIEW_ONLY.toType(),
            false,
            false,
        )
        .doOnNext { settings ->
            doctorProfileEventsDispatcher.emitAccessSettingsEvent(settings, id)
            // The id is set on the returned settings before caching, so the cached object carries
            // the doctor id.
            settings.id = id
            f1_2.a().use { realm ->
                realm.transact {
                    // Removing the shared wrapper and caching the settings share one transaction,
                    // so both are written or neither is.
                    DoctorModelWrapper.findByIdAndType(realm, id, DoctorWrapperType.SHARED)
                        ?.deleteFromRealm()
                    cacheModel(realm, settings)
                }
            }
        }
        .map { }
        .withIoSchedulers()
}

fun PatientClinicsApi.updateSharingSettings(
    doctorProfileEventsDispatcher: DoctorEventListener,
    doctorId: Long,
    accessType: String? = null,
    monitoring: Boolean? = null,
    fullView: Boolean? = null
): Flowable<Long> {
    return Flowable.fromCallable {
            // If no settings are cached for doctorId, this throws ApiException2(-1). The Flowable
            // then errors before any request is sent, and doOnError finds nothing to clear.
            markSettingsInProgress(doctorId, accessType, monitoring, fullView)
        }
        .flatMap {
            // Values not passed in fall back to the cached settings, read while the realm is open
            f1_2.a().use { realm ->
                val doctorSettings = DoctorUserAccessSettings.findById(realm, doctorId)
                // For example, passing only monitoring = true sends the cached access type and
                // full-view value with monitoring true. When nothing is cached, it sends
                // SELF_VIEW_ONLY and false.
                endpoints.patchDoctorSharingSettings(
                    doctorId,
                    accessType
                        ?: doctorSettings?.medicalCardAccessType
                        ?: DoctorCardAccessType.SELF_VIEW_ONLY.toType(),
                    monitoring
                        ?: doctorSettings?.isAllowedMonitoring
                        ?: false,
                    fullView
                        ?: doctorSettings?.isAllowedEventsFullView
                        ?: false
                )
            }
        }
        .doOnNext { settings ->
            doctorProfileEventsDispatcher.emitAccessSettingsEvent(settings, doctorId)
        }
        .doOnError {
            clearSettingsInProgress(doctorId, accessType, monitoring, fullView, applyRequested = false)
        }
        .doOnComplete {
            // The requested value is stored only when the patch stream completes, so the cached
            // setting changes after the server call rather than before it.
            clearSettingsInProgress(doctorId, accessType, monitoring, fullView)
        }
        .map { it.id }
        .withIoSchedulers()
}

private fun markSettingsInProgress(
    doctorId: Long,
    accessType: String?,
    monitoring: Boolean?,
    fullView: Boolean?
) {
    f1_2.a().use { realm ->
        realm.transact {
            val doctorSettings = DoctorUserAccessSettings.findById(this, doctorId)
                ?: throw ApiException2(-1)
            // Only the first non-null argument is flagged, in the order access type, monitoring,
            // full view. If accessType and monitoring are both given, only isMedicalCardInProgress
            // is set. With all three null, nothing is flagged, but the settings are still cached.
            when {
                accessType != null -> {
                    doctorSettings.isMedicalCardInProgress = true
                }

                monitoring != null -> {
                    doctorSettings.isMonitoringAccessInProgress = true
                }

                fullView != null -> {
                    doctorSettings.isEventsAccessInProgress = true
                }
            }
            cacheModel(this, doctorSettings)
        }
    }
}

private fun clearSettingsInProgress(
    doctorId: Long,
    accessType: String?,
    monitoring: Boolean?,
    fullView: Boolean?,
    applyRequested: Boolean = true
) {
    f1_2.a().use { realm ->
        realm.transact {
            // If the settings were removed in the meantime, nothing is written. After a failed
            // request only the flag is cleared, and the stored value stays.
            DoctorUserAccessSettings.findById(this, doctorId)
                ?.apply {
                    // This uses the same order as markSettingsInProgress, so it clears the flag
                    // that was set and applies only that one value.
                    when {
                        accessType != null -> {
                            isMedicalCardInProgress = false
                            if (applyRequested) medicalCardAccessType = accessType
                        }

                        monitoring != null -> {
                            isMonitoringAccessInProgress = false
                            if (applyRequested) isAllowedMonitoring = monitoring
                        }

                        fullView != null -> {
                            isEventsAccessInProgress = false
                            if (applyRequested) isAllowedEventsFullView = fullView
                        }
                    }
                    // this@transact is the realm the transaction runs on, and this is the settings
                    // object being cached.
                    cacheModel(this@transact, this)
                }
        }
    }
}

/**
 * Использует код подключения доктора
 */
suspend fun useConnectionCode(api: PatientClinicsApi, code: String): Result<Unit> = withContext(Dispatchers.IO) {
    // The endpoint call is wrapped so that its failure becomes a Result rather than an exception.
    return@withContext runCatching {
        api.clinicEndpoints.useConnectionCode(code)

    }.onFailure {
        // A CancellationException is rethrown so that coroutine cancellation still propagates
        // instead of becoming a failed Result.
        if (it is CancellationException) throw it
    }.let { result ->
        // A failure is passed on with the mapped error
        result.exceptionOrNull()?.let { failureResult<Unit>(mapError(it)) } ?: result
    }
}

/**
 * Maps the stored medicalCardAccessType to an AccessLevel and sends an OnDoctorAccessRightsUpdate
 * with both flags to onEvent. An UNKNOWN type gives null, so no event is sent.
 */
private fun DoctorEventListener.emitAccessSettingsEvent(
    doctorUserAccessSettings: DoctorUserAccessSettings,
    doctorId: Long
) = DoctorCardAccessType.fromType(doctorUserAccessSettings.medicalCardAccessType)
        .let { type ->
            when (type) {
                DoctorCardAccessType.SELF_VIEW_ONLY -> AccessLevel.SELF_VIEW_ONLY
                DoctorCardAccessType.SELF_VIEW_AND_CREATE -> AccessLevel.SELF_VIEW_AND_CREATE
                DoctorCardAccessType.FULL_VIEW_AND_CREATE -> AccessLevel.FULL_VIEW_AND_CREATE
                DoctorCardAccessType.UNKNOWN -> null
            }
        }
        ?.let { level ->
            DoctorEvent.OnDoctorAccessRightsUpdate(
                doctorId = doctorId,
                accessSettingsModel = DoctorAccessSettingsModel(
                    medicalCardAccessType = level,
                    isAllowedMonitoring = doctorUserAccessSettings.isAllowedMonitoring,
                    isAllowedEventsFullView = doctorUserAccessSettings.isAllowedEventsFullView,
                )
            )
        }
        ?.let(this::onEvent)
