/*
 * Models the control that holds the referral title. Buttons cover consultation and diagnostic, and
 * a filled button carries a chosen specialization or direction model. Inputs cover rehabilitation,
 * analyzes and hospitalization, and a filled input carries only a title. Bare kind objects mark
 * the unfilled control that reduceCategorySelected sets. The Filled wrappers hold the chosen data.
 */
package app.booking.state2

import app.clinic5.MedicalDirectionModel
import app.doctor.model.DoctorSpecializationModel

sealed interface ServiceState {

    sealed interface ButtonState : ServiceState {

        /**
         * Each kind is itself a ButtonState, so a reducer can place a kind directly into
         * referralTitleState.
         */
        sealed class ButtonKind : ButtonState {

            data object ConsultationButton : ButtonKind() {
                /**
                 * The toString overrides on these types print short names in place of the default
                 * ones.
                 */
                override fun toString() = "Consultation"
            }

            data object DiagnosticButton : ButtonKind() {
                override fun toString() = "Diagnostic"
            }
        }

        /**
         * ButtonFilledState does not extend ServiceState, so filled button data can only sit in
         * the title state inside this wrapper.
         */
        data class FilledButtonState(
            val buttonFilledState: ButtonFilledState
        ) : ButtonState {
            override fun toString() = "Filled(buttonFilledState=$buttonFilledState)"
        }

        sealed interface ButtonFilledState {

            /**
             * The shared title lets callers read the display text without checking which button
             * subtype they have.
             */
            val title: String

            data class ConsultationButtonState(
                override val title: String,
                val specializationModel: DoctorSpecializationModel
            ) : ButtonFilledState {
                override fun toString() =
                    "Consultation(title=$title, specializationModel=$specializationModel)"
            }

            data class DiagnosticButtonState(
                override val title: String,
                val medicalDirectionModel: MedicalDirectionModel
            ) : ButtonFilledState {
                override fun toString() =
                    "Diagnostic(title=$title, medicalDirectionModel=$medicalDirectionModel)"
            }
        }
    }

    sealed interface InputState : ServiceState {

        /**
         * Input kinds, like the button kinds, are InputState values, so the reducer can assign
         * them as they are.
         */
        sealed class InputKind : InputState {

            data object RehabilitationInput : InputKind() {
                override fun toString() = "Rehabilitation"
            }

            data object AnalyzesInput : InputKind() {
                override fun toString() = "Analyzes"
            }

            data object HospitalizationInput : InputKind() {
                override fun toString() = "Hospitalization"
            }
        }

        /**
         * InputFilledState is not a ServiceState either, so this wrapper is the only way to store
         * it as one.
         */
        data class FilledInputState(
            val inputFilledState: InputFilledState
        ) : InputState {
            override fun toString() = "Filled(inputFilledState=$inputFilledState)"
        }

        sealed interface InputFilledState {
            /**
             * Input subtypes carry nothing beyond this title, unlike the button subtypes, which
             * also hold a model.
             */
            val title: String

            data class RehabilitationFilledState(override val title: String) : InputFilledState {
                override fun toString() = "Rehabilitation(title=$title)"
            }

            data class AnalyzesFilledState(override val title: String) : InputFilledState {
                override fun toString() = "Analyzes(title=$title)"
            }

            data class HospitalizationFilledState(override val title: String) : InputFilledState {
                override fun toString() = "Hospitalization(title=$title)"
            }
        }
    }
}
