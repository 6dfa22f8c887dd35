/*
 * Lambda that reads reviewUpdateTime as a Long from a ClinicDoctorPricesModel.
 */
package app.clinic.mapper

import app.doctor.model.ClinicDoctorPricesModel

internal val priceReviewUpdateTime: (ClinicDoctorPricesModel) -> Long = { it.reviewUpdateTime }
