/*
 * Lambda that reads reviewCreateTime as a Long from a ClinicDoctorPricesModel.
 */
package app.clinic.mapper

import app.doctor.model.ClinicDoctorPricesModel

internal val priceReviewCreateTime: (ClinicDoctorPricesModel) -> Long = { it.reviewCreateTime }
