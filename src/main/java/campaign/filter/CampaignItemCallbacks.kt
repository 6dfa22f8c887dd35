/*
 * Narrows the selection callback contract for campaign items to ids of type Long.
 */
package campaign.filter

import app.widgets.SelectionCallbacks

interface CampaignItemCallbacks : SelectionCallbacks<Long>
