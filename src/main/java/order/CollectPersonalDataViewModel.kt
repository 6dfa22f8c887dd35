/*
 * Declares the state, effects and events of a store for the personal-data step of an order, and
 * builds its first state from the profile data the order check returned. The form fields, the
 * e-mail and the phone section live in one State, and normalized() derives the CTA from them, so a
 * new state must pass through it to keep the button in step with the fields. Events come both from
 * the screen (field changes, clicks) and from the results of requests (confirmations, failures, a
 * placed order), while effects ask the screen to open a picker or show an error.
 */
package order

import app.navigation8.SharedElement
import app.navigation8.SharedElementHolder
import app.navigation8.createSharedElementHolder
import app.store.BaseStore2
import app.ui.state.CtaButtonState
import cart.OrderCheck
import confirmation.vm.VerificationEventListener
import countryprefix.PrefixSearchEvent
import me.ondoc.data.models.HumanGender
import me.ondoc.patient.data.models.RequiredAction

/**
 * The personal data screen of an analyses order: the name, birthday and gender form, the phone
 * and the e-mail, each confirmed in turn before the order is placed.
 */
abstract class CollectPersonalDataViewModel(
    initialState: State,
) : BaseStore2<CollectPersonalDataViewModel.State, CollectPersonalDataViewModel.Event, CollectPersonalDataViewModel.Effect>(initialState) {

    data class State(
        val form: Form,
        val fio: Fio,
        val section: Section,
        val cta: CtaButtonState,
    ) {
        /**
         * True only while the phone section is Unconfirmed; a Confirmed phone counts as confirmed
         * whatever its number.
         */
        val isPhoneUnconfirmed: Boolean
            get() = section is Section.SectionPhone.Unconfirmed

        /**
         * Read from the Fio part, not from the section, because the e-mail's confirmation is kept
         * beside the e-mail itself.
         */
        val isEmailUnconfirmed: Boolean
            get() = !fio.isEmailConfirmed
    }

    /** The birthday is an ISO date (yyyy-MM-dd), empty while not given. */
    data class Form(
        val name: String,
        val surname: String,
        val patronymic: String,
        val birthday: String,
        val gender: HumanGender?,
        val isConfirmed: Boolean,
    )

    data class Fio(
        val email: String,
        val isEmailConfirmed: Boolean,
    )

    sealed interface Section {
        sealed interface SectionPhone : Section {
            data class Unconfirmed(val prefix: String, val number: String) : SectionPhone
            data class Confirmed(val phone: String) : SectionPhone
        }
    }

    sealed interface Effect {
        data class OpenBirthdayPicker(val birthday: String) : Effect
        data class OpenGenderPicker(val gender: HumanGender?) : Effect
        data class ShowError(val error: String?) : Effect
    }

    sealed interface Event {
        data class CountryPrefixChanged(val event: PrefixSearchEvent) : Event

        class FioConfirmed : Event, SharedElementHolder by createSharedElementHolder() {
            companion object {
                /**
                 * The getter builds a new instance on every read, so each dispatch carries its own
                 * shared element holder.
                 */
                val Default: FioConfirmed get() = FioConfirmed()
            }
        }

        object FioFailed : Event

        data class PhoneConfirmed(val phone: String, val action: RequiredAction) :
            Event, SharedElementHolder by createSharedElementHolder()

        data class PhoneConfirmFailed(val error: String) : Event

        data class EmailConfirmed(val email: String, val action: RequiredAction) :
            Event, SharedElementHolder by createSharedElementHolder()

        data class EmailConfirmFailed(val error: String) : Event

        data class OrderPlaced(val orderDetails: OrderDetails) :
            Event, SharedElementHolder by createSharedElementHolder()

        data class OrderFailed(val error: String) : Event

        data class VerificationEventReceived(val event: VerificationEventListener.VerificationEvent) :
            Event, SharedElementHolder by createSharedElementHolder()
    }
}

/**
 * The field and click events below are top-level types that still implement Event, so the store
 * receives them alongside the nested ones.
 */
data class NameChanged(val value: String) : CollectPersonalDataViewModel.Event

data class SurnameChanged(val value: String) : CollectPersonalDataViewModel.Event

data class PatronymicChanged(val value: String) : CollectPersonalDataViewModel.Event

data class BirthdayChanged(val value: String) : CollectPersonalDataViewModel.Event

object BirthdayClicked : CollectPersonalDataViewModel.Event

data class GenderChanged(val value: HumanGender?) : CollectPersonalDataViewModel.Event

object GenderClicked : CollectPersonalDataViewModel.Event

data class EmailChanged(val value: String) : CollectPersonalDataViewModel.Event

data class PhoneChanged(val value: String) : CollectPersonalDataViewModel.Event

object OpenDefault : CollectPersonalDataViewModel.Event, SharedElementHolder by createSharedElementHolder()

object CtaClicked : CollectPersonalDataViewModel.Event, SharedElementHolder by createSharedElementHolder()

object BackClicked : CollectPersonalDataViewModel.Event

/** The form as the profile already holds it: what is on file counts as given, and verified contacts as confirmed. */
internal fun initialState(requiredData: OrderCheck.RequiredData): CollectPersonalDataViewModel.State =
    CollectPersonalDataViewModel.State(
        form = CollectPersonalDataViewModel.Form(
            name = requiredData.name.orEmpty(),
            surname = requiredData.surname.orEmpty(),
            patronymic = requiredData.patronymic.orEmpty(),
            birthday = requiredData.birthday.orEmpty(),
            gender = null,
            isConfirmed = false,
        ),
        fio = CollectPersonalDataViewModel.Fio(
            email = requiredData.email.orEmpty(),
            isEmailConfirmed = requiredData.isEmailVerified,
        ),
        section = if (requiredData.isPhoneVerified) {
            // A verified phone is kept whole as the confirmed phone, even when the profile has
            // none and it becomes an empty string.
            CollectPersonalDataViewModel.Section.SectionPhone.Confirmed(requiredData.phone.orEmpty())
        } else {
            // An unverified phone starts with an empty prefix and the profile's phone as the
            // number, so normalized() can already count it as given.
            CollectPersonalDataViewModel.Section.SectionPhone.Unconfirmed(prefix = "", number = requiredData.phone.orEmpty())
        },
        cta = CtaButtonState.Disabled,
    ).normalized()

/** The CTA is enabled once name, surname, birthday, gender and a phone number are given. */
internal fun CollectPersonalDataViewModel.State.normalized(): CollectPersonalDataViewModel.State {
    // The when covers both phone sections; a Confirmed phone counts as given even if its string is
    // blank.
    val phoneGiven = when (val s = section) {
        is CollectPersonalDataViewModel.Section.SectionPhone.Unconfirmed -> s.number.isNotBlank()
        is CollectPersonalDataViewModel.Section.SectionPhone.Confirmed -> true
    }
    // Patronymic and e-mail are not required. Name Ivan, surname Petrov, birthday 1990-05-01, a
    // gender and number 9001234567 give Enabled, while the same with a null gender gives Disabled.
    // Because initialState sets gender to null, the first state always has a Disabled CTA.
    val complete = form.name.isNotBlank() && form.surname.isNotBlank() && form.birthday.isNotBlank() &&
        form.gender != null && phoneGiven
    return copy(cta = if (complete) CtaButtonState.Enabled else CtaButtonState.Disabled)
}
