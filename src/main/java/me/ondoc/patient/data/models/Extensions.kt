/*
 * Extension properties and helpers that turn data models into values the UI shows: absolute image
 * URIs, titles, time zone labels, purchase options and clinic branch entries. URIs are built by
 * putting PlatformConfig.host in front of a relative path, and most originalUri getters fall back
 * to the matching thumbUri when no original is present. Title and subtitle getters use the
 * record's own text and fall back to a default picked by MedRecordType. The JvmName-tagged
 * functions at the end only forward to these properties.
 */
package me.ondoc.patient.data.models

import android.content.Context
import app.clinic.TitleValueResponseModel
import app.datetime.formatTime
import app.widgets.TypedItem
import me.ondoc.data.models.AuthorModel
import me.ondoc.data.models.ClinicBranchModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.InsuranceProgramModel
import me.ondoc.data.models.GarneZoRecordModel
import me.ondoc.data.models.MedRecordType
import me.ondoc.data.models.NewsModel
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.ProgramSaleSettingsModel
import me.ondoc.data.models.TimeAffiliationType
import me.ondoc.data.models.TimeZoneOffsetModel
import me.ondoc.data.models.local.LocalFileModel
import me.ondoc.data.models.local.LocalGarneZoRecordModel
import me.ondoc.data.models.local.LocalPatientUserModel
import me.ondoc.patient.data.models.vm.GarneZoRecordViewModel
import me.ondoc.patient.data.models.vm.ProgramPurchaseViewModel
import me.ondoc.platform.config.PlatformConfig
import res.StringRes
import java.util.Date

/**
 * Builds a branch from a clinic plus one tag entry: the tag's name becomes both the tag and,
 * through its hashCode, the id, and its title becomes the address. A tag with a null name gives id
 * -1 and a null tag.
 */
fun ClinicBranchModelFrom(
        clinic: ClinicModel,
        tag: TitleValueResponseModel
): ClinicBranchModel = ClinicBranchModel().apply {
    id = tag.name?.hashCode()?.toLong() ?: -1
    this.tag = tag.name
    address = tag.title
    clinicId = clinic.id
    imageUrl = clinic.image?.thumbUri
    name = clinic.name
    city = clinic.location?.city
}

/**
 * Result is the affiliation label, the current time formatted in this timeZone, and the zone name
 * in parentheses. It reads the clock through Date(), so every call can return a different string.
 */
fun TimeZoneOffsetModel.affiliationUiPresentation(context: Context): String {
    val tzAffiliation = context.getString(this.tzAffiliation.stringRes())

    val tzOffset = Date().formatTime(timeZone)
    return "$tzAffiliation $tzOffset (${tzNameUiPresentation()})"
}

/**
 * Only TREATMENT_PLAN has a default subtitle; every other type, including one fromServerSideType
 * cannot map, yields an empty string.
 */
private fun LocalGarneZoRecordModel.getDefaultSubtitleByType(context: Context): String = when (MedRecordType.fromServerSideType(type)) {
    MedRecordType.TREATMENT_PLAN -> context.getString(StringRes.empty_list_subtitle_treatment_plan)
    else -> ""
}

/**
 * Same rule as the subtitle default: a title only for TREATMENT_PLAN, otherwise empty.
 */
private fun LocalGarneZoRecordModel.getDefaultTitleByType(context: Context): String = when (MedRecordType.fromServerSideType(type)) {
    MedRecordType.TREATMENT_PLAN -> context.getString(StringRes.treatment_plan)
    else -> ""
}

/**
 * The preview name wins over the user-given name; null only when both are null.
 */
val LocalFileModel.fileName: String? get() = previewName ?: userFileName

/**
 * True when the thumb URI is non-empty or the file URI is set.
 */
val LocalPatientUserModel.hasAvatar get() = !thumbUri.isNullOrEmpty() || fileUri != null

/**
 * A video preview image is preferred over the news image thumbnail.
 */
val NewsModel.imageUri: String? get() = videoImageUri ?: thumbUri

/**
 * A null original path gives null; otherwise the host is put in front of the relative path.
 */
val FileModel.originalUri: String? get() = original?.let { "${PlatformConfig.host}$it" }

/**
 * Delegates to the thumbUri of thumb, so a null thumb gives null.
 */
val FileModel.thumbUri: String? get() = thumb?.thumbUri

/**
 * A null or empty subtitle falls back to the type default, which may itself be empty.
 */
fun LocalGarneZoRecordModel.getUiSubtitle(context: Context): String = if (subtitle.isNullOrEmpty()) {
    getDefaultSubtitleByType(context)
} else {
    subtitle!!
}

fun LocalGarneZoRecordModel.getUiTitle(context: Context): String = if (title.isNullOrEmpty()) {
    getDefaultTitleByType(context)
} else {
    title!!
}

/**
 * Searches the Android video URL with the shared compiled pattern and returns the whole first
 * match (group 0, not a capture group); null when there is no URL or no match.
 */
val NewsModel.videoId: String?
    get() = news?.videoAndroid?.let { url ->
        val matcher = NewsModel.compiledYoutubeVideoIdPattern.matcher(url)
        if (matcher.find()) {
            matcher.group()
        } else {
            null
        }
    }

/**
 * An empty id gives null; otherwise the id replaces the placeholder in the YouTube thumbnail URL
 * template.
 */
val NewsModel.videoImageUri: String? get() = videoId?.let {
    if (it.isNotEmpty()) "https://img.youtube.com/vi/{id}/0.jpg".replace("{id}", it) else null
}

/**
 * Only YOURS gets its own label; every other affiliation value uses the clinic's label.
 */
fun TimeAffiliationType.stringRes(): Int = when (this) {
    TimeAffiliationType.YOURS -> StringRes.time_zone_affiliation_yours
    else -> StringRes.time_zone_affiliation_clinics
}

/**
 * Yields zero, one or two purchase items, with online always before offline; a null enabled flag
 * counts as disabled, so both null gives an empty list.
 */
fun ProgramSaleSettingsModel.toPurchaseList(): List<TypedItem> {
    val result = mutableListOf<TypedItem>()

    if (isOnlineEnabled == true) {
        // The fixed first argument tells the online item apart from the offline one in the list.
        val onlinePurchaseViewModel = ProgramPurchaseViewModel(
            555000,
            onlineTitle,
            onlinePrice,
            onlineDiscountType,
            onlineDiscountPercentValue,
            onlineDiscountAbsoluteValue,
            currency
        )

        result.add(onlinePurchaseViewModel)
    }

    if (isOfflineEnabled == true) {
        val offlinePurchaseViewModel = ProgramPurchaseViewModel(
            555001,
            offlineTitle,
            offlinePrice,
            offlineDiscountType,
            offlineDiscountPercentValue,
            offlineDiscountAbsoluteValue,
            currency
        )

        result.add(offlinePurchaseViewModel)
    }

    return result
}

fun GarneZoRecordModel.toViewModel(): GarneZoRecordViewModel = GarneZoRecordViewModel(this)

/**
 * Prefers the photo's original URI and falls back to its thumbnail; null when there is no photo.
 */
val AuthorModel.originalUri: String? get() = photo?.originalUri ?: photo?.thumbUri

/**
 * Null stays null; any other path, e.g. "/img/a.jpg", becomes the host followed by "/img/a.jpg".
 */
val String?.thumbUri: String? get() = this?.let { "${PlatformConfig.host}$it" }

val ClinicModel.originalUri: String? get() = image?.originalUri ?: image?.thumbUri

val AuthorModel.thumbUri: String? get() = photo?.thumbUri

/**
 * Falls back to DoctorModel.thumbUri, which is also derived from the photo.
 */
val DoctorModel.originalUri: String? get() = photo?.originalUri ?: thumbUri

val ClinicModel.thumbUri: String? get() = image?.thumbUri

val InsuranceProgramModel.originalUri: String? get() = image?.originalUri ?: thumbUri

val DoctorModel.thumbUri: String? get() = photo?.thumbUri

val LocalFileModel.originalUri: String? get() = original?.let { "${PlatformConfig.host}$it" }

val InsuranceProgramModel.thumbUri: String? get() = image?.thumbUri

val LocalPatientUserModel.originalUri: String? get() = photo?.originalUri ?: photo?.thumbUri

val LocalFileModel.thumbUri: String? get() = thumb?.let { "${PlatformConfig.host}$it" }

/**
 * Falls back to the news image thumbnail, not to the video image used by imageUri.
 */
val NewsModel.originalUri: String? get() = news?.image?.originalUri ?: thumbUri

val LocalPatientUserModel.thumbUri: String? get() = photo?.thumbUri

val PatientModel.originalUri: String? get() = photo?.originalUri ?: photo?.thumbUri

val NewsModel.thumbUri: String? get() = news?.image?.thumbUri

/**
 * Unlike the tag-based builder, the id comes from the clinic, the address from the clinic's
 * location, and the tag stays unset; clinicId is taken from the argument, not from the clinic.
 */
fun ClinicBranchModelFrom(
        clinicId: Long,
        clinic: ClinicModel
): ClinicBranchModel = ClinicBranchModel().apply {
    id = clinic.id
    address = clinic.location?.address
    imageUrl = clinic.image?.thumbUri
    this.clinicId = clinicId
    name = clinic.name
    city = clinic.location?.city
}

val PatientModel.thumbUri: String? get() = photo?.thumbUri

// The same URIs in the getter form that callers use (model.getThumbUri()).
@JvmName("thumbUriOfFileModel") fun FileModel.getThumbUri(): String? = thumbUri
/**
 * The nullable receiver lets Java callers pass a null path and get null back.
 */
@JvmName("thumbUriOfStringNullable") fun String?.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfAuthorModel") fun AuthorModel.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfClinicModel") fun ClinicModel.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfDoctorModel") fun DoctorModel.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfInsuranceProgramModel") fun InsuranceProgramModel.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfLocalFileModel") fun LocalFileModel.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfNewsModel") fun NewsModel.getThumbUri(): String? = thumbUri
/**
 * Getter form of hasAvatar, which is true for a non-empty thumb URI or any non-null file URI.
 */
@JvmName("hasAvatarOfLocalPatientUserModel") fun LocalPatientUserModel.getHasAvatar(): Boolean = hasAvatar
@JvmName("fileNameOfLocalFileModel") fun LocalFileModel.getFileName(): String? = fileName
@JvmName("imageUriOfNewsModel") fun NewsModel.getImageUri(): String? = imageUri
@JvmName("videoIdOfNewsModel") fun NewsModel.getVideoId(): String? = videoId
@JvmName("thumbUriOfLocalPatientUserModel") fun LocalPatientUserModel.getThumbUri(): String? = thumbUri
@JvmName("thumbUriOfPatientModel") fun PatientModel.getThumbUri(): String? = thumbUri
@JvmName("originalUriOfFileModel") fun FileModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfAuthorModel") fun AuthorModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfClinicModel") fun ClinicModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfDoctorModel") fun DoctorModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfInsuranceProgramModel") fun InsuranceProgramModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfLocalFileModel") fun LocalFileModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfNewsModel") fun NewsModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfLocalPatientUserModel") fun LocalPatientUserModel.getOriginalUri(): String? = originalUri
@JvmName("originalUriOfPatientModel") fun PatientModel.getOriginalUri(): String? = originalUri
