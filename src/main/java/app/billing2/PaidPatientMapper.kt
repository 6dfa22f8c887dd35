/*
 * Maps FinanceSummaryPatientModel to PaidPatient, renaming isMe to isYou; the top-level function
 * delegates to the extension.
 */
package app.billing2

import app.model.FinanceSummaryPatientModel

fun mapToPaidPatient(model: FinanceSummaryPatientModel): PaidPatient = model.toPaidPatient()

fun FinanceSummaryPatientModel.toPaidPatient() = PaidPatient(
    code = code,
    fullName = fullName,
    isYou = isMe,
)
