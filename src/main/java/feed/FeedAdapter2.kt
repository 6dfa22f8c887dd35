/*
 * Turns a list of feed items into rows, choosing a view holder from each item's numeric viewType
 * in onCreateViewHolder and picking the same code again in onBindViewHolder. Each holder gets the
 * adapter as its callbacks. The adapter then forwards every event to getCallbacks(), cast to the
 * narrower interface that event belongs to. Removing medical data is the one event that can change
 * the list: for a ReferralFactory host it goes through onPositionClick, which drops the row,
 * reports its id through markFeedRead and notifies the RecyclerView.
 */
package feed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.locale.LocaleProvider
import app.feed2.CampaignClinicCallbacks
import app.feed2.ClinicCallbacks
import app.feed2.DoctorActionCallbacks
import app.feed2.DoctorCallbacks
import app.feed2.EventCallbacks
import app.feed2.EventStartCallbacks
import app.feed2.FeedCallbacks
import app.feed2.FeedClinicDoctorCallbacks
import app.feed2.FeedItemCallbacks
import app.feed2.FeedMedicalDataCallbacks
import app.feed2.FeedNewsCallbacks
import app.feed2.FeedProfileShareCallbacks
import app.feed2.SurveyCallbacks
import app.feed2.SurveyResultCallbacks
import me.ondoc.patient.data.models.vm.FeedViewModel
import referral.ReferralFactory
import app.widgets.HeaderFooterAdapter
import app.widgets.OnPositionClickListener

/**
 * Implements FeedCallbacks and OnPositionClickListener itself, so events from holders come back
 * here before they reach getCallbacks().
 */
class FeedAdapter2(context: Context, callbacks: FeedCallbacks, private val localeProvider: LocaleProvider) : HeaderFooterAdapter<FeedViewModel, Unit>(context, callbacks), FeedCallbacks, OnPositionClickListener {

    /**
     * Each item's id is its identity key.
     */
    override fun getIdSelector(): (FeedViewModel) -> Long = { it.id }

    /**
     * The item's own viewType is used as the row type, so every code returned here needs a branch
     * in both when blocks below.
     */
    override fun getItemType(position: Int): Int = getItem(position).viewType

    /**
     * Codes 1219, 1220 and 1221 share one holder class, and any code without a branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1201 -> FeedEventViewHolder.create(inflater, parent)
            1202 -> SurveyViewHolder.create(inflater, parent)
            1203 -> FeedNewsViewHolder.create(inflater, parent)
            1204 -> FeedCampaignViewHolder.create(inflater, parent, localeProvider)
            1205 -> FeedReviewViewHolder.create(inflater, parent)
            1217 -> DoctorAccessViewHolder.create(inflater, parent)
            1219 -> FeedRecipeViewHolder.create(inflater, parent)
            1220 -> FeedRecipeViewHolder.create(inflater, parent)
            1221 -> FeedRecipeViewHolder.create(inflater, parent)
            1225 -> FeedSurveyViewHolder.create(inflater, parent)
            1226 -> UpcomingChatViewHolder.create(inflater, parent)
            1229 -> ServiceNotificationViewHolder.create(inflater, parent)
            1230 -> FeedProfileShareViewHolder.create(inflater, parent)
            1231 -> EventReminderViewHolder.create(inflater, parent)
            1232 -> LoyaltyTermsViewHolder.create(inflater, parent)
            else -> throw IllegalArgumentException("Unexpected view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Picks the branch from the item's viewType and not from the holder, so each cast holds
        // only if this code matches the one the holder was created for. The service notification
        // holder is the only one bound without callbacks.
        when (item.viewType) {
            1201 -> (holder as FeedEventViewHolder).bind(item, this@FeedAdapter2)
            1202 -> (holder as SurveyViewHolder).bind(item, this@FeedAdapter2)
            1203 -> (holder as FeedNewsViewHolder).bind(item, this@FeedAdapter2)
            1204 -> (holder as FeedCampaignViewHolder).bindCampaign(item, this@FeedAdapter2)
            1205 -> (holder as FeedReviewViewHolder).bind(item, this@FeedAdapter2)
            1217 -> (holder as DoctorAccessViewHolder).bind(item, this@FeedAdapter2)
            1219 -> (holder as FeedRecipeViewHolder).bind(item, this@FeedAdapter2)
            1220 -> (holder as FeedRecipeViewHolder).bind(item, this@FeedAdapter2)
            1221 -> (holder as FeedRecipeViewHolder).bind(item, this@FeedAdapter2)
            1225 -> (holder as FeedSurveyViewHolder).bind(item, this@FeedAdapter2)
            1226 -> (holder as UpcomingChatViewHolder).bind(item, this@FeedAdapter2)
            1229 -> (holder as ServiceNotificationViewHolder).bind(item)
            1230 -> (holder as FeedProfileShareViewHolder).bind(item, this@FeedAdapter2)
            1231 -> (holder as EventReminderViewHolder).bind(item, this@FeedAdapter2)
            1232 -> (holder as LoyaltyTermsViewHolder).bind(item, this@FeedAdapter2)
            else -> throw IllegalArgumentException("Unexpected view type: ${item.viewType}")
        }
    }

    /**
     * A nullable cast: with null callbacks this does nothing, but a non-null host that lacks
     * EventCallbacks throws ClassCastException.
     */
    override fun openEvent(eventId: Long) {
        (getCallbacks() as EventCallbacks?)?.openEvent(eventId)
    }

    /**
     * A non-null cast, so this throws when callbacks are null or don't implement
     * EventStartCallbacks.
     */
    override fun startEvent(eventId: Long, autoStart: Boolean) {
        (getCallbacks() as EventStartCallbacks).startEvent(eventId, autoStart)
    }

    override fun openFeedItem(programId: Long, feedItemId: Long) {
        (getCallbacks() as FeedItemCallbacks?)?.openFeedItem(programId, feedItemId)
    }

    override fun callClinic(clinicId: Long, phone: String) {
        (getCallbacks() as ClinicCallbacks?)?.callClinic(clinicId, phone)
    }

    override fun bookClinic(clinicId: Long) {
        (getCallbacks() as ClinicCallbacks?)?.bookClinic(clinicId)
    }

    override fun openClinic(clinicId: Long) {
        (getCallbacks() as ClinicCallbacks?)?.openClinic(clinicId)
    }

    override fun openRenmeRix(clinicId: Long) {
        (getCallbacks() as ClinicCallbacks?)?.openRenmeRix(clinicId)
    }

    override fun openSurvey(surveyId: Long) {
        (getCallbacks() as SurveyCallbacks?)?.openSurvey(surveyId)
    }

    /**
     * A non-null cast, like startEvent: it throws when no SurveyResultCallbacks host is set.
     */
    override fun openSurveyResult(surveyId: Long) {
        (getCallbacks() as SurveyResultCallbacks).openSurveyResult(surveyId)
    }

    /**
     * A non-null cast, so a FeedProfileShareCallbacks host is required here.
     */
    override fun onProfileShareClick(surveyId: Long) {
        (getCallbacks() as FeedProfileShareCallbacks).onProfileShareClick(surveyId)
    }

    override fun openDoctor(doctorId: Long) {
        (getCallbacks() as DoctorCallbacks?)?.openDoctor(doctorId)
    }

    override fun bookDoctor(doctorId: Long) {
        (getCallbacks() as DoctorActionCallbacks?)?.bookDoctor(doctorId)
    }

    override fun openCampaignClinic(campaignSessionId: Long, clinicId: Long) {
        (getCallbacks() as CampaignClinicCallbacks?)?.openCampaignClinic(campaignSessionId, clinicId)
    }

    override fun onNewsClick(newsId: Long) {
        (getCallbacks() as FeedNewsCallbacks?)?.onNewsClick(newsId)
    }

    override fun onMedicalDataRemoved(medicalDataId: Long?, position: Int) {
        // For a ReferralFactory host the row is removed and marked read first. The later safe cast
        // (as?) then skips hosts that don't implement FeedMedicalDataCallbacks, with no error.
        if (getCallbacks() is ReferralFactory) {
            onPositionClick(position)
        }
        (getCallbacks() as? FeedMedicalDataCallbacks)?.onMedicalDataRemoved(medicalDataId, position)
    }

    override fun onClinicBook(clinicId: Long) {
        (getCallbacks() as FeedClinicDoctorCallbacks?)?.onClinicBook(clinicId)
    }

    override fun onDoctorClinicClick(doctorId: Long, clinicId: Long) {
        (getCallbacks() as FeedClinicDoctorCallbacks?)?.onDoctorClinicClick(doctorId, clinicId)
    }

    override fun openClinicDetails(clinicId: Long) {
        (getCallbacks() as ClinicCallbacks?)?.openClinicDetails(clinicId)
    }

    override fun openDoctorProfile(doctorId: Long) {
        (getCallbacks() as DoctorActionCallbacks?)?.openDoctorProfile(doctorId)
    }

    /**
     * Works on a mutable copy and then replaces the list. Example: with 3 items and position 1,
     * the second item is removed, its id is reported, and row 1 is notified as removed. A position
     * of 3 or more is ignored, and position must not be negative.
     */
    override fun onPositionClick(position: Int) {
        val data = getItems().toMutableList()
        if (position < data.size) {
            markFeedRead(data.removeAt(position).id)
            setItemList(data)
            notifyItemRemoved(position)
        }
    }

    /**
     * Safe cast, so hosts other than ReferralFactory are not told about the read item.
     */
    fun markFeedRead(feedId: Long) {
        (getCallbacks() as? ReferralFactory)?.onFeedItemRemoved(feedId)
    }
}
