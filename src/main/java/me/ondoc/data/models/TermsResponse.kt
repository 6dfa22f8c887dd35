/*
 * Holds a terms response whose terms model may be null.
 */
package me.ondoc.data.models

import appointment.terms.TermsModel

data class TermsResponse(
        val terms: TermsModel?)
