package me.ondoc.data.models.emc.model.services

import com.google.gson.annotations.SerializedName
import me.ondoc.data.models.CampaignSessionModel
import me.ondoc.data.models.NewsModel

/**
 * One entry of a marketing category: a news item or a campaign, and whether the patient has read
 * it.
 */
class CategoryDetails(
    @SerializedName("newsSession") val newsSession: NewsModel? = null,
    @SerializedName("campaignSession") val campaignSession: CampaignSessionModel? = null,
    @SerializedName("isRead") val isRead: Boolean = false,
)
