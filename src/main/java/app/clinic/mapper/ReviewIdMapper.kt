/*
 * Lambda that reads reviewId as a Long from a ClinicDoctorPricesModel.
 */
package app.clinic.mapper

import app.doctor.model.ClinicDoctorPricesModel

internal val priceReviewId: (ClinicDoctorPricesModel) -> Long = { it.reviewId }
