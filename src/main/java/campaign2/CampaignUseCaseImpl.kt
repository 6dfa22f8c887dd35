/*
 * Implements CampaignUseCase over MarketingEndpoints. Each call runs inside the inherited execute,
 * which produces the Result. The session call maps the response with toSession inside the same
 * block, so a mapping failure goes through the same wrapper as a network failure.
 */
package campaign2

import app.clinic.ClinicModel2
import app.network2.BaseUseCase
import campaign.session.CampaignSession
import me.ondoc.patient.libs.network.marketing.data.MarketingEndpoints

class CampaignUseCaseImpl(
    private val marketingEndpoints: MarketingEndpoints
) : BaseUseCase(), CampaignUseCase {

    override suspend fun getCampaignClinics(sessionId: Long): Result<List<ClinicModel2>> {
        return execute { marketingEndpoints.getClinicsByCampaignSessionId(sessionId) }
    }

    override suspend fun getCampaignSessionById(sessionId: Long): Result<CampaignSession> {
        return execute { toSession(marketingEndpoints.getCampaignById(sessionId)) }
    }
}
