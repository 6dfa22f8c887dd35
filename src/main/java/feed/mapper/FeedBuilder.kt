/*
 * Turns a list of feed events into the state of one feed block. For each event type it chooses
 * which content or card to build, and it skips events whose payload is missing. The clinic or
 * doctor shown on an item comes from participantFor, which returns a doctor, a clinic or a hidden
 * participant. Appointment events go through buildEventItem, which formats dates in the given zone
 * and locale and decides whether to show an address.
 */
package feed.mapper

import appointment.model2.Appointment
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2
import referrals.ui.states.eventIcon
import app.avatar.avatarSource
import app.di2.UrlHolder
import clinics.ClinicRef
import app.clinic.ClinicModel2
import app.clinic.thumbUrl
import app.datetime.DateFormats
import app.datetime.DateTimeHelper
import app.doctor.model.DoctorModel2
import app.text.formatFullName
import app.format.DateFormatters
import me.ondoc.platform.config.JsonConfig
import recipe.RecipeStatus as MedicamentReceptionAction
import app.models.FeedEvent
import app.models.FeedEventType
import app.models.ReviewEvent
import app.booking.state3.BookingState
import app.booking.state3.FeedBlockState
import app.ui.util2.capitalizeFirst
import app.ui.state.CardStyles
import visit.mapping.toSource
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Returns null instead of an empty block when no event maps to an item. Items keep the input order
 * unless cylaNia is non-empty.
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
      // A session without a survey is dropped. Ordinary surveys show the clinic as participant,
      // while medical surveys below show the doctor and set isMedical.
      FeedEventType.SURVEY -> event.surveySession?.let {
        val survey = it.survey ?: return@let null
        FeedBlockState.Item.Content.Survey(survey.title, participantFor(baseUrl, clinicModel = survey.clinic), !event.isRead, event.id, sessionId = it.id, isMedical = false)
      }
      FeedEventType.MEDICAL_SURVEY -> event.medicalSurvey?.let {
        val survey = it.survey ?: return@let null
        FeedBlockState.Item.Content.Survey(survey.title, participantFor(baseUrl, doctor = survey.doctor), !event.isRead, event.id, sessionId = it.id, isMedical = true)
      }
      // The three medicament branches build the same Recipe and differ only in the status they
      // pass. In each one, a missing reception drops the event.
      FeedEventType.MEDICAMENT_RECEPTION_ADDED -> event.medicamentReception?.let {
        FeedBlockState.Item.Content.Recipe(
          id = event.id,
          isHighlighted = !event.isRead,
          medicalDataId = it.id,
          status = MedicamentReceptionAction.ADDED,
        )
      }
      FeedEventType.MEDICAMENT_RECEPTION_STOPPED -> event.medicamentReception?.let {
        FeedBlockState.Item.Content.Recipe(
          id = event.id,
          isHighlighted = !event.isRead,
          medicalDataId = it.id,
          status = MedicamentReceptionAction.STOPPED,
        )
      }
      FeedEventType.MEDICAMENT_RECEPTION_ACTIVATE -> event.medicamentReception?.let {
        FeedBlockState.Item.Content.Recipe(
          id = event.id,
          isHighlighted = !event.isRead,
          medicalDataId = it.id,
          status = MedicamentReceptionAction.ACTIVATE,
        )
      }
      // The review's target type picks which side to show; if that side's clinic or doctor is
      // null, participantFor returns HiddenState.
      FeedEventType.REVIEW -> event.review?.let { review ->
        FeedBlockState.Item.Content.Review(
          id = event.id,
          isHighlighted = !event.isRead,
          clinic = when (review.type) {
            ReviewEvent.TargetType.CLINIC -> participantFor(baseUrl, clinicModel = review.clinic)
            ReviewEvent.TargetType.DOCTOR -> participantFor(baseUrl, doctor = review.doctor)
          }
        )
      }
      FeedEventType.DOCTOR_MEDICAL_CARD_ACCESS -> event.doctor?.let { doctor ->
        FeedBlockState.Item.Content.ClinicOrDoctorInfo(
          id = event.id,
          clinic = participantFor(baseUrl, doctor = doctor),
          isHighlighted = !event.isRead,
        )
      }
      // EVENT and EVENT_REMINDER both use buildEventItem and differ only in isReminder. The feed
      // event id, not the appointment id, becomes the item id.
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
        FeedBlockState.Item.Content.News(
          id = event.id,
          text = notificationTextModel.text,
          isHighlighted = !event.isRead,
        )
      }
      // A relation without a profile is dropped. The profile is shown as a doctor reference whose
      // specialization slot holds the formatted birthday.
      FeedEventType.PROFILE_RELATION -> event.profileRelation?.let { relation ->
        val profile = relation.profile ?: return@let null
        FeedBlockState.Item.Content.ClinicOrDoctor(
          id = event.id,
          profileId = profile.id,
          clinic = ClinicRef.Specialized.Doctor(
            id = profile.id,
            avatar = profile.photo.avatarSource(UrlHolder(baseUrl), profile.sex),
            name = (listOfNotNull(
              // Capitalizes both parts of a hyphenated surname
              profile.surname?.let {
                // The surname is lowercased and passed through capitalizeFirst. replaceAfter then
                // swaps everything after its first hyphen for the tail, lowercased and capitalized
                // on its own. With no hyphen, replaceAfter returns the string unchanged; in
                // "a-b-c" the tail "b-c" is treated as one part.
                it.lowercase(currentLocale).capitalizeFirst(currentLocale)
                  .replaceAfter("-", it.substringAfter("-").lowercase(currentLocale).capitalizeFirst(currentLocale))
              },
              profile.name?.lowercase(currentLocale)?.let { it.capitalizeFirst(currentLocale) },
              profile.patronymic?.lowercase(currentLocale)?.let { it.capitalizeFirst(currentLocale) },
            ).joinToString(" ")).capitalizeFirst(currentLocale),
            specialization = DateTimeHelper.instance.parseIsoDate(profile.birthday)?.let { DateFormats.formatDotDate(it) }.orEmpty(),
          ).let { BookingState.DoctorState(it) },
          isHighlighted = !event.isRead,
        )
      }
      // Video cards take their finished flag from isArchive and show only the appointment time,
      // formatted in the given zone.
      FeedEventType.UPCOMING_VIDEO_CHAT -> event.appointment?.let { appointment ->
        FeedBlockState.Item.Card.Video(
          id = event.id,
          eventId = appointment.id,
          icon = appointment.type.eventIcon(),
          clinic = participantFor(baseUrl, doctor = appointment.doctor),
          type = appointment.type,
          time = appointment.dateTime.format(DateFormatters.timeFormatter(zoneId)),
          isFinished = isArchive,
          isHighlighted = !event.isRead,
        )
      }
      // These types yield no item, so mapNotNull removes them.
      FeedEventType.NEWS,
      FeedEventType.CAMPAIGN,
      FeedEventType.LOYALTY_PROGRAM_TERMS -> null
    }
  }.let { items ->
    if (cylaNia.isNotEmpty()) {
      // Sorting with the shared Sorter happens only when cylaNia has entries.
      items.sortedWith(FeedBlockState.Sorter.instance)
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
  // A doctor wins when both arguments are given, which buildEventItem can do since it passes both.
  // Specializations are joined with joinToString's default separator.
  doctor != null -> BookingState.DoctorState(
    ClinicRef.Specialized.Doctor(
      id = doctor.id,
      avatar = doctor.photo.avatarSource(UrlHolder(baseUrl), doctor.sex),
      name = formatFullName(doctor.name, doctor.patronymic, doctor.surname),
      specialization = doctor.specializations.joinToString { it.name },
    )
  )
  // A missing clinic address becomes an empty string; with neither argument the participant is
  // hidden.
  clinicModel != null -> BookingState.ClinicState(
    CardStyles.CardSpec.CardModel(
      id = clinicModel.id,
      image = clinicModel.image.thumbUrl(baseUrl),
      title = clinicModel.name,
      address = CardStyles.Address.CardAddress(clinicModel.address ?: ""),
    )
  )
  else -> BookingState.HiddenState
}

/**
 * isArchive and isHighlighted are fixed to false here, so the unread state of the feed event never
 * highlights an event item.
 */
fun Appointment.buildEventItem(
  baseUrl: String,
  zoneId: ZoneId,
  locale: Locale,
  jsonConfig: JsonConfig,
  isReminder: Boolean,
  feedId: Long?,
): FeedBlockState.Item.Content.Event = FeedBlockState.Item.Content.Event(
  id = feedId,
  icon = type.eventIcon(),
  title = description,
  clinic = participantFor(baseUrl, clinic, doctor),
  type = type,
  status = status,
  date = when {
    // Single-day events show only day and short month, such as "05 Mar"; other events add the time
    // as a second string. The formatter carries zoneId, so the day is the one in that zone.
    isSingleDay -> FeedBlockState.Item.Content.Event.Date.Relative(
      dateTime
        .format(DateTimeFormatter.ofPattern("dd MMM", locale).withZone(zoneId))
    )
    else -> FeedBlockState.Item.Content.Event.Date.Absolute(
      dateTime
        .format(DateTimeFormatter.ofPattern("dd MMM", locale).withZone(zoneId)),
      dateTime
        .format(DateFormatters.timeFormatter(zoneId)),
    )
  },
  isArchive = false,
  isReminder = isReminder,
  isHighlighted = false,
  eventId = id,
  isUnpaid = !isPaid,
  source = toSource(),
  address = when {
    // The address appears only when feedEventsShowAddress is exactly true; false or null hides it
    // for every status.
    jsonConfig.feedEventsShowAddress != true -> null
    else -> when (status) {
      // This when is an expression with no else, so it must cover every status and a new status
      // needs its own branch to compile. Only confirmed, payment-required and the two request
      // statuses show the location address.
      AppointmentStatus.CANCELED -> null
      AppointmentStatus.COMPLETED -> null
      AppointmentStatus.CONFIRMED -> location?.address
      AppointmentStatus.PERSONAL -> null
      AppointmentStatus.REMINDER -> null
      AppointmentStatus.REQUIRED_PAYMENT -> location?.address
      AppointmentStatus.REQUEST_FROM_PATIENT -> location?.address
      AppointmentStatus.REQUEST_TO_PATIENT -> location?.address
    }
  },
  isUser = type == AppointmentType2.USER,
)

// endregion Helpers
