/*
 * Models each payment screen outcome as a sealed hierarchy in which every case carries a pair of
 * button actions. The base declares buttons with a nullable second slot, but every shown case
 * overrides it with non-null types. Most cases narrow both slots to specific ButtonAction
 * subtypes, so passing the wrong button kind fails to compile. Clinic payment, approval status and
 * approved payment cases sit in nested sealed classes, so a when can match a whole group or a
 * single case.
 */
package app.booking.state

sealed class PaymentScreenState {
    /**
     * Pair is covariant in both type arguments, which lets each case override this with narrower
     * button types; code holding only the base type must still handle a null second button.
     */
    abstract val buttons: Pair<ButtonAction, ButtonAction?>

    /**
     * Completed and Cancelled accept any ButtonAction in both slots, unlike the other cases.
     */
    data class Completed(
        override val buttons: Pair<ButtonAction, ButtonAction>
    ) : PaymentScreenState()

    /**
     * hasDiagnosticText takes part in data-class equality, so two Cancelled states with equal
     * buttons but different flags are not equal.
     */
    data class Cancelled(
        override val buttons: Pair<ButtonAction, ButtonAction>,
        val hasDiagnosticText: Boolean
    ) : PaymentScreenState()

    /**
     * Hidden and Personal both take two DismissAction values, but as separate classes they stay
     * unequal even with identical buttons.
     */
    data class Hidden(override val buttons: Pair<ButtonAction.DismissAction, ButtonAction.DismissAction>) : PaymentScreenState()
    data class Personal(override val buttons: Pair<ButtonAction.DismissAction, ButtonAction.DismissAction>) : PaymentScreenState()

    sealed class ClinicPayment : PaymentScreenState() {
        // isManualPayment is the only extra field among the ClinicPayment cases.
        data class PaymentError(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.ReturnAction>,
            val isManualPayment: Boolean
        ) : ClinicPayment()

        data class PaymentUndefined(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ClinicPayment()

        data class PaymentMethodNotChosen(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.RetryAction>
        ) : ClinicPayment()

        data class CardNotAdded(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.RetryAction>
        ) : ClinicPayment()

        data class NotApprovedByClinic(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ClinicPayment()

        data class ApprovedByClinicUnpaid(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.DismissAction>
        ) : ClinicPayment()

        data class ApprovedByClinicPaid(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ClinicPayment()

        data class ApprovedByClinic(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.ReturnAction>
        ) : ClinicPayment()
    }

    sealed class ApprovalStatus : PaymentScreenState() {
        /**
         * Three nested classes are named ApprovedByClinic, under ClinicPayment, ApprovalStatus and
         * ApprovedPayment, so refer to them qualified; this one alone takes a CallAction second
         * button.
         */
        data class ApprovedByClinic(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.CallAction>
        ) : ApprovalStatus()

        data class ApprovedByPatient(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.DismissAction>
        ) : ApprovalStatus()

        data class ApprovedByAll(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ApprovalStatus()
    }

    sealed class ApprovedPayment : PaymentScreenState() {
        data class ApprovedByClinic(
            override val buttons: Pair<ButtonAction.PrimaryAction, ButtonAction.ReturnAction>
        ) : ApprovedPayment()

        data class ApprovedByPatientNotPaid(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ApprovedPayment()

        data class ApprovedByPatientPaid(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ApprovedPayment()

        data class ApprovedByAll(
            override val buttons: Pair<ButtonAction.SecondaryAction, ButtonAction.DismissAction>
        ) : ApprovedPayment()
    }

}
