package app.res.campaigns;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class CampaignLayoutResources {
    public static int item_campaign = R.layout.item_campaign;
    public static int item_campaign_service = R.layout.item_campaign_service;
}
