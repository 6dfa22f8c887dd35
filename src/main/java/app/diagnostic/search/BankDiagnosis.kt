/*
 * Result types for one entry in a bank list: a diagnosed model, a pagination error, or a shim.
 */
package app.diagnostic.search

import app.clinic5.MedicalDirectionModel

sealed class BankDiagnosis {

    data class Diagnosed(val model: MedicalDirectionModel) : BankDiagnosis()

    data object PaginationError : BankDiagnosis()

    data object Shim : BankDiagnosis()
}
