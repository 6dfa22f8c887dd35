package app.booking.state3

import androidx.annotation.DrawableRes
import app.appointment.model.AppointmentType2 as AppointmentSource
import appointment.model2.AppointmentStatus
import appointment.model2.AppointmentType2
import recipe.RecipeStatus

/**
 * The home feed block: its rows in shown order.
 */
data class FeedBlockState(val items: List<Item>) {
    sealed interface Item {
        /** A feed card the user can act on; id is its feed event's (null: not from a feed event), the one a swipe hides. */
        sealed interface Card : Item {
            val id: Long?

            /** An upcoming video chat card; eventId is the appointment the session waits for. */
            data class Video(
                val eventId: Long,
                @DrawableRes val icon: Int,
                val type: AppointmentType2,
                val time: String,
                val clinic: BookingState,
                val isFinished: Boolean,
                override val isHighlighted: Boolean,
                override val id: Long?,
            ) : Content
        }

        /** A shown feed row; isHighlighted marks one the user has not seen yet. */
        sealed interface Content : Card {
            val isHighlighted: Boolean

            /** A profile shared with the user; profileId is that profile's. */
            data class ClinicOrDoctor(val clinic: BookingState, val profileId: Long, override val isHighlighted: Boolean, override val id: Long?) : Content

            data class ClinicOrDoctorInfo(val clinic: BookingState, override val isHighlighted: Boolean, override val id: Long?) : Content

            data class Event(
                @DrawableRes val icon: Int,
                val title: String?,
                val type: AppointmentType2,
                val status: AppointmentStatus,
                val date: Date,
                val clinic: BookingState,
                val isArchive: Boolean,
                val isReminder: Boolean,
                override val isHighlighted: Boolean,
                override val id: Long?,
                /** The appointment the card opens. */
                val eventId: Long,
                val isUnpaid: Boolean,
                val source: AppointmentSource,
                /** Shown only where the config asks for it. */
                val address: String?,
                val isUser: Boolean,
            ) : Content {
                sealed interface Date {
                    /** A label such as "tomorrow". */
                    data class Relative(val value: String) : Date

                    /** A day and a time. */
                    data class Absolute(val first: String, val second: String) : Date
                }
            }

            /** sessionId is the survey session's; a medical survey opens its own screen. */
            data class Survey(val title: String, val clinic: BookingState, override val isHighlighted: Boolean, override val id: Long?, val sessionId: Long, val isMedical: Boolean) : Content

            data class SimpleSurvey(val title: String, override val isHighlighted: Boolean, override val id: Long?) : Content

            /** medicalDataId is the medicine intake's. */
            data class Recipe(val status: RecipeStatus, override val isHighlighted: Boolean, override val id: Long?, val medicalDataId: Long) : Content

            data class News(val text: String?, override val isHighlighted: Boolean, override val id: Long?) : Content

            data class Review(val clinic: BookingState, override val isHighlighted: Boolean, override val id: Long?) : Content
        }

        data object Loading : Item

        data object Error : Item

        /** The link to the archived feed, after the last row. */
        data object Archive : Item
    }

    /** The feed's order when an archive stands beside it: rows the user has not seen first, the rest as they came. */
    object Sorter {
        val instance: Comparator<Item> = compareByDescending { (it as? Item.Content)?.isHighlighted == true }
    }

    /** What a tap on the feed asks for. */
    sealed interface Feed {
        sealed interface Action : Feed {
            data class BookingClicked(val bookingState: BookingState) : Action

            data class EventClicked(val eventId: Long) : Action

            data class MedicalSurveyClicked(val surveyId: Long) : Action

            data class MedicineDetailsClicked(val medicalDataId: Long?) : Action

            data object Refresh : Action

            data object SupportClicked : Action

            data class DoctorOrClinicClicked(val bookingState: BookingState) : Action

            data class SurveyClicked(val surveyId: Long) : Action

            data class VideoSessionClicked(val eventId: Long) : Action
        }
    }
}
