package app.clinic.data

import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints

/** The clinic data source bound in the clinic module. */
interface ClinicRepository

class ClinicRepositoryImpl(private val endpoints: ClinicEndpoints) : ClinicRepository
