package clinicstate

/** The look of a chat-like contact button: a round/square icon, or a wide text button. */
sealed class ChatButtonState {
    abstract val enabled: Boolean

    data class ChatButtonNormal(override val enabled: Boolean) : ChatButtonState() {
        /** Enabled buttons are round icons, the others square ones. */
        val isRound: Boolean get() = enabled
    }

    data class ChatButtonWide(
        val includeHorizontalPaddings: Boolean,
        override val enabled: Boolean = true,
    ) : ChatButtonState() {
        /** Enabled buttons are primary, the others secondary. */
        val isPrimary: Boolean get() = enabled
    }
}

/** The phone call button. */
sealed class CallState {
    data object CallHidden : CallState()
    data class CallAvailable(val phone: String) : CallState()
}

/** The "make an appointment" button. */
sealed class AppointmentState {
    data object AppointmentHidden : AppointmentState()
    data object AppointmentAvailable : AppointmentState()
}

/** The "call me back" button; enabled is true while a request runs, message is shown once set. */
sealed class ChatState2 {
    data object ChatHidden : ChatState2()
    data class ChatAvailable(
        val clinicId: Long,
        val buttonState: ChatButtonState,
        val enabled: Boolean = false,
        val message: String? = null,
    ) : ChatState2()
}

/** The "write to chat" button. */
sealed class ChatState3 {
    data object MessageHidden : ChatState3()

    sealed class MessageAvailable : ChatState3() {
        abstract val buttonState: ChatButtonState

        /** The clinic's chat room is fetched on click; isLoading while the fetch runs. */
        data class Pending(
            val clinicId: Long,
            override val buttonState: ChatButtonState,
            val isLoading: Boolean = false,
        ) : MessageAvailable()

        /** A button that needs no room fetch before it acts. */
        sealed class Ready : MessageAvailable()

        /** The caller's own action runs on click. */
        data class Normal(val clinicId: Long, override val buttonState: ChatButtonState) : Ready()

        /** Opens the clinic's chat. */
        data class Wide(val clinicId: Long, override val buttonState: ChatButtonState) : Ready()

        /** The chat of a clinic; isCustomAction makes the click run the caller's own action. */
        data class ByClinic(
            val id: Long,
            val isCustomAction: Boolean,
            val chatButtonState: ChatButtonState,
        ) : Ready() {
            override val buttonState: ChatButtonState get() = chatButtonState
        }

        /** A chat reached through a phone (a personal manager). */
        data class ByPhone(val chatButtonState: ChatButtonState) : Ready() {
            override val buttonState: ChatButtonState get() = chatButtonState
        }
    }
}

/** All contact buttons of a clinic, or none. */
sealed class ClinicContactButtonState {
    data object NoContact : ClinicContactButtonState()

    data class ClinicContactButtons(
        val chat: ChatState2,
        val call: CallState,
        val message: ChatState3,
        val appointment: AppointmentState,
    ) : ClinicContactButtonState()
}
