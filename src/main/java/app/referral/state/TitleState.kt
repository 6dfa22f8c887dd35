/*
 * Models a title as hidden or as one of three visible variants carrying diagnosis text, code text,
 * or both code and diagnosis. The hidden case prints as Hidden.
 */
package app.referral.state

sealed class TitleState {
    data object HiddenTitle : TitleState() {
        override fun toString(): String = "Hidden"

    }

    sealed class TitleVariant : TitleState() {
        data class TitleWithDiagnosis(val text: String) : TitleVariant()
        data class TitleWithCode(val text: String) : TitleVariant()
        data class TitleWithCodeAndDiagnosis(
            val codeText: String,
            val diagnosis: String,
        ) : TitleVariant()
    }
}
