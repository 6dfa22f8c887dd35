/*
 * Pairs a loyalty list with its summary so observers receive both together.
 */
package loyalty2

import me.ondoc.data.models.infoclinic.InfoClinicLoyaltyModel
import me.ondoc.data.models.infoclinic.InfoClinicSummaryModel

data class LoyaltyWithSummary(val loyaltyList: List<InfoClinicLoyaltyModel>, val summary: InfoClinicSummaryModel)
