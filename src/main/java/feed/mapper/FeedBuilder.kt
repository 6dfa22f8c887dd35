package feed.mapper

import appointment.model2.Appointment
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2
import avatar.resolveAvatarSource
import cards.ClinicRef
import app.clinic.ClinicModel2
import clinics.thumbUrl
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.doctor.model.DoctorModel2
import doctors.formatFullName
import app.format.DateFormatters
import me.ondoc.platform.config.JsonConfig
import medicament.MedicamentReceptionAction
import app.models.FeedEvent
import app.models.FeedEventType
import app.models.ReviewEvent
import visit.mapping.SourceMapper
import app.booking.state3.BookingState
import app.booking.state3.FeedBlockState
import app.ui.util2.LocalizedText
import app.ui.state.CardStyles
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Maps feed events to feed items and drops events whose payload is missing or whose type has no
 * item here. Returns null rather than an empty block when nothing remains.
 */
fun List<FeedEvent>.buildFeed(
  baseUrl: String,
  zoneId: ZoneId,
  jsonConfig: JsonConfig,
  currentLocale: Locale,
  cylaNia: List<FeedEvent>,
  isArchive: Boolean,
): FeedBlockState? = this
  .mapNotNull { event ->
    when (event.type) {
      FeedEventType.SURVEY -> event.surveySession?.let {
        // A session without a survey drops the whole event.
        val survey = it.survey ?: return@let null
        FeedBlockState.Entry.Item.Survey(event.id, it.id, survey.title, participantFor(baseUrl, clinicModel = survey.clinic), !event.isRead)
      }
      FeedEventType.MEDICAL_SURVEY -> event.medicalSurvey?.let {
        val survey = it.survey ?: return@let null
        FeedBlockState.Entry.Item.MedicalSurvey(event.id, it.id, survey.title, participantFor(baseUrl, doctor = survey.doctor), !event.isRead)
      }
      FeedEventType.MEDICAMENT_RECEPTION_ADDED -> event.medicamentReception?.let {
        FeedBlockState.Entry.Item.MedicamentReception(
          feedId = event.id,
          id = it.id,
          isNew = !event.isRead,
          action = MedicamentReceptionAction.ADDED,
        )
      }
      FeedEventType.MEDICAMENT_RECEPTION_STOPPED -> event.medicamentReception?.let {
        FeedBlockState.Entry.Item.MedicamentReception(
          feedId = event.id,
          id = it.id,
          isNew = !event.isRead,
          action = MedicamentReceptionAction.STOPPED,
        )
      }
      FeedEventType.MEDICAMENT_RECEPTION_ACTIVATE -> event.medicamentReception?.let {
        FeedBlockState.Entry.Item.MedicamentReception(
          feedId = event.id,
          id = it.id,
          isNew = !event.isRead,
          action = MedicamentReceptionAction.ACTIVATE,
        )
      }
      FeedEventType.REVIEW -> event.review?.let { review ->
        FeedBlockState.Entry.Item.Review(
          id = event.id,
          isNew = !event.isRead,
          participant = when (review.type) {
            // A review whose clinic or doctor is null still yields an item, with a hidden
            // participant.
            ReviewEvent.TargetType.CLINIC -> participantFor(baseUrl, clinicModel = review.clinic)
            ReviewEvent.TargetType.DOCTOR -> participantFor(baseUrl, doctor = review.doctor)
          }
        )
      }
      FeedEventType.DOCTOR_MEDICAL_CARD_ACCESS -> event.doctor?.let { doctor ->
        FeedBlockState.Entry.Item.DoctorMedicalCardAccess(
          feedId = event.id,
          doctor = participantFor(baseUrl, doctor = doctor),
          isNew = !event.isRead,
        )
      }
      FeedEventType.EVENT -> event.appointment?.let {
        it.buildEventItem(
          baseUrl = baseUrl,
          locale = currentLocale,
          zoneId = zoneId,
          jsonConfig = jsonConfig,
          isReminder = false,
          feedId = event.id,
        )
      }
      // Same mapping as EVENT, but flagged as a reminder.
      FeedEventType.EVENT_REMINDER -> event.appointment?.let {
        it.buildEventItem(
          baseUrl = baseUrl,
          locale = currentLocale,
          zoneId = zoneId,
          jsonConfig = jsonConfig,
          isReminder = true,
          feedId = event.id,
        )
      }
      FeedEventType.NOTIFICATION -> event.notification?.let { notificationTextModel ->
        FeedBlockState.Entry.Item.Notification(
          id = event.id,
          text = notificationTextModel.text,
          isNew = !event.isRead,
        )
      }
      FeedEventType.PROFILE_RELATION -> event.profileRelation?.let { relation ->
        val profile = relation.profile ?: return@let null
        // The specialization slot holds the profile's birthday as a dot date, or an empty string
        // when it is absent or fails to parse.
        FeedBlockState.Entry.Item.ProfileRelation(
          feedId = event.id,
          profileId = profile.id,
          doctorState = ClinicRef.Specialized.Doctor(
            id = profile.id,
            image = resolveAvatarSource(profile.photo, baseUrl, profile.sex),
            name = LocalizedText.capitalize(listOfNotNull(
              // Capitalizes both parts of a hyphenated surname
              profile.surname?.let {
                // Without a hyphen, replaceAfter returns the capitalized surname unchanged. Only
                // the first hyphen splits the name: "ivanova-petrova" gives "Ivanova-Petrova", but
                // in "a-b-c" only "A" and "B" are capitalized.
                LocalizedText.capitalize(it.lowercase(currentLocale), currentLocale)
                  .replaceAfter("-", LocalizedText.capitalize(it.substringAfter("-").lowercase(currentLocale), currentLocale))
              },
              profile.name?.lowercase(currentLocale)?.let { LocalizedText.capitalize(it, currentLocale) },
              profile.patronymic?.lowercase(currentLocale)?.let { LocalizedText.capitalize(it, currentLocale) },
            ).joinToString(" "), currentLocale),
            specialization = DateTimeHelper.instance.parseIsoDate(profile.birthday)?.let { DateFormats.formatDotDate(it) }.orEmpty(),
          ).let { BookingState.DoctorState(it) },
          isNew = !event.isRead,
        )
      }
      FeedEventType.UPCOMING_VIDEO_CHAT -> event.appointment?.let { appointment ->
        FeedBlockState.Entry.Item.VideoChat(
          feedId = event.id,
          id = appointment.id,
          participant = participantFor(baseUrl, doctor = appointment.doctor),
          type = appointment.type,
          source = SourceMapper.toSource(appointment),
          timeLabel = appointment.dateTime.format(DateFormatters.timeFormatter(zoneId)),
          isRequired = isArchive,
          isNew = !event.isRead,
        )
      }
      // These types never produce an item in this feed.
      FeedEventType.NEWS,
      FeedEventType.CAMPAIGN,
      FeedEventType.LOYALTY_PROGRAM_TERMS -> null
    }
  }.let { items ->
    if (cylaNia.isNotEmpty()) {
      // Items are re-sorted only when an archived feed exists. Otherwise they keep the order of
      // the incoming events.
      items.sortedWith(FeedBlockState.Entry.Sorter.instance)
    } else {
      items
    }
  }.takeIf { it.isNotEmpty() }?.let { FeedBlockState(it) }

// region Helpers

fun participantFor(
  baseUrl: String,
  clinicModel: ClinicModel2? = null,
  doctor: DoctorModel2? = null,
): BookingState = when {
  // A doctor takes precedence when both are passed. With neither, the participant is hidden rather
  // than the item being dropped.
  doctor != null -> BookingState.DoctorState(
    ClinicRef.Specialized.Doctor(
      id = doctor.id,
      image = resolveAvatarSource(doctor.photo, baseUrl, doctor.sex),
      name = doctor.formatFullName(),
      specialization = doctor.specializations.joinToString { it.name },
    )
  )
  clinicModel != null -> BookingState.ClinicState(
    CardStyles.CardSpec.CardModel(
      id = clinicModel.id,
      image = clinicModel.logo.thumbUrl(baseUrl),
      name = clinicModel.name,
      address = CardStyles.Address.CardAddress(clinicModel.address ?: ""),
    )
  )
  else -> BookingState.HiddenState
}

/**
 * The feedId is null when the item does not come from a feed event.
 */
fun Appointment.buildEventItem(
  baseUrl: String,
  zoneId: ZoneId,
  locale: Locale,
  jsonConfig: JsonConfig,
  isReminder: Boolean,
  feedId: Long?,
): FeedBlockState.Entry.Item.Event = FeedBlockState.Entry.Item.Event(
  feedId = feedId,
  id = id,
  participant = participantFor(baseUrl, clinic, doctor),
  description = description,
  isUnpaid = !isPaid,
  type = type,
  status = status,
  source = SourceMapper.toSource(this),
  date = when {
    // Labels use the "dd MMM" pattern in the given locale and zone, so the same instant can fall
    // on a different day in another zone.
    isSingleDay -> FeedBlockState.Entry.Item.Event.Date.Single(
      label = dateTime
        .format(DateTimeFormatter.ofPattern("dd MMM", locale).withZone(zoneId))
    )
    else -> FeedBlockState.Entry.Item.Event.Date.Range(
      startLabel = dateTime
        .format(DateTimeFormatter.ofPattern("dd MMM", locale).withZone(zoneId)),
      endLabel = dateTime
        .format(DateFormatters.timeFormatter(zoneId)),
    )
  },
  address = when {
    // The address is shown only when feedEventsShowAddress is explicitly true; null counts as off.
    // The status `when` is exhaustive, so adding a status forces a decision here.
    jsonConfig.feedEventsShowAddress != true -> null
    else -> when (status) {
      AppointmentStatus.CANCELED -> null
      AppointmentStatus.COMPLETED -> null
      // Only confirmed, payment-pending and request statuses carry the location address. Canceled,
      // completed, personal and reminder items never do.
      AppointmentStatus.CONFIRMED -> location?.address
      AppointmentStatus.PERSONAL -> null
      AppointmentStatus.REMINDER -> null
      AppointmentStatus.REQUIRED_PAYMENT -> location?.address
      AppointmentStatus.REQUEST_FROM_PATIENT -> location?.address
      AppointmentStatus.REQUEST_TO_PATIENT -> location?.address
    }
  },
  isReminder = isReminder,
  isUser = type == AppointmentType2.USER,
)

// endregion Helpers
