/*
 * Lambda that reads reviewRating as a Long from a ClinicDoctorPricesModel.
 */
package app.clinic.mapper

import app.doctor.model.ClinicDoctorPricesModel

internal val priceReviewRating: (ClinicDoctorPricesModel) -> Long = { it.reviewRating }
