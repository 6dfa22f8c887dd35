/*
 * Lambda that reads reviewDate as a Long from a ClinicDoctorPricesModel.
 */
package app.clinic.mapper

import app.doctor.model.ClinicDoctorPricesModel

internal val priceReviewDate: (ClinicDoctorPricesModel) -> Long = { it.reviewDate }
