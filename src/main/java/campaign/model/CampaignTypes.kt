package campaign.model

/**
 * Campaign kinds as the server names them; the app passes them on without interpreting them.
 */
typealias CampaignType = String

typealias PreviewType = String

typealias SaleType = String

typealias ButtonType = String
