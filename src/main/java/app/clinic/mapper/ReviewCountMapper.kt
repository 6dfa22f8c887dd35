/*
 * Lambda that reads reviewCount as a Long from a ClinicDoctorPricesModel.
 */
package app.clinic.mapper

import app.doctor.model.ClinicDoctorPricesModel

internal val priceReviewCount: (ClinicDoctorPricesModel) -> Long = { it.reviewCount }
