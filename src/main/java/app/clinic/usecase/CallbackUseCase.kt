package app.clinic.usecase

/**
 * A callback request from the booking screen.
 */
interface CallbackUseCase {
    /** What has to happen before the request can be placed. */
    enum class NextStep { ConfirmPhone, PlaceRequest, OwnerMustVerify }
}
