/*
 * Turns search results into three kinds of rows: a doctor card, a blank placeholder for the
 * loading item, and a retry row for the empty item. Each doctor card holds a nested schedule list,
 * and most of the callbacks given to this adapter are passed on to that list's adapter. The
 * doctor's profile is drawn with Compose inside the card. Clicks go back to the caller through the
 * constructor callbacks.
 */
package app.doctors

import app.ui.common.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import app.navigation8.SharedElement
import uikit.databinding.ItemPageErrorBinding
import doctorsearch.vm.LaneCoordinates
import doctorsearch.vm.ListItem2.TimeItem as TimeRangeItem
import doctorsearch.vm.SearchListItem
import doctorsearch.vm.SearchListItem.EmptyItem
import doctorsearch.vm.SearchListItem.FoundDoctorItem
import doctorsearch.vm.SearchListItem.LoadingItem
import androidx.compose.ui.graphics.Color
import screen.navigation.setItemTransitionClickListener
import ui.singletons.DoctorProfileLayout
import ui.singletons.EmptyBinding
import paging.RetryViewHolder
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

/**
 * The zone and locale are fixed for the life of the adapter, so a change to either needs a new
 * adapter.
 */
class FoundDoctorsAdapter(
    private val currentZoneId: ZoneId,
    private val currentLocale: Locale,
    private val onClinicSeen: (LaneCoordinates) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
    private val onDatesLoadRetryClicked: (LaneCoordinates) -> Unit,
    private val onFavoriteDoctorItemClickListener: (FoundDoctorItem) -> Unit,
    private val onDoctorDetailItemClickListener: (FoundDoctorItem, SharedElement) -> Unit,
    private val onTicketClickListener: (TimeRangeItem) -> Unit,
    private val onCalendarClicked: (LaneCoordinates) -> Unit,
    private val onDayClicked: (LaneCoordinates, ZonedDateTime) -> Unit,
    private val onSubmitRequestClicked: (LaneCoordinates) -> Unit,
    private val onWaitingListClicked: (specializationId: Long) -> Unit,
) : BaseListAdapter<SearchListItem, RecyclerView.ViewHolder>() {

  /**
   * Creates one holder for each item kind's view type. Any other view type throws
   * IllegalStateException through error().
   */
  override fun onCreateViewHolder(
      inflater: LayoutInflater, parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder = when (viewType) {
    viewType<FoundDoctorItem>() -> DoctorDetailViewHolder(
        DoctorProfileLayout.inflate(inflater, parent, false)
    )
    // The loading item gets a holder with no behaviour, so nothing needs binding for it.
    viewType<SearchListItem.LoadingItem>() -> EmptyViewHolder(
        EmptyBinding.inflate(inflater, parent, false)
    )
    // The empty item shows the page-error layout, and its retry button calls
    // onPageLoadRetryClicked.
    viewType<SearchListItem.EmptyItem>() -> RetryViewHolder(
        ItemPageErrorBinding.inflate(inflater, parent, false), onPageLoadRetryClicked
    )
    else -> error("Unexpected viewType: $viewType")
  }

  /**
   * The holder cast relies on onCreateViewHolder having built a DoctorDetailViewHolder for each
   * FoundDoctorItem. The other two items only show static layouts, so binding them does nothing.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SearchListItem) {
    when (item) {
      is FoundDoctorItem -> (holder as DoctorDetailViewHolder).bind(item)
      LoadingItem, EmptyItem -> Unit
    }
  }

  /**
   * This class is inner so it can read the adapter's constructor callbacks and its zone.
   */
  inner class DoctorDetailViewHolder(
      val binding: DoctorProfileLayout,
  ) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The holder creates one schedule adapter and keeps it for its whole life, so rebinding a
     * recycled holder only swaps that adapter's list.
     */
    private val slotsAdapter = ScheduleAdapter(
        currentZoneId, onClinicSeen, onTicketClickListener, onCalendarClicked, onDayClicked,
        onSubmitRequestClicked, onDatesLoadRetryClicked, onWaitingListClicked
    )

    init {
      // The adapter is attached once here rather than in bind, so a rebind does not replace the
      // nested adapter.
      binding.slotsList.adapter = slotsAdapter
    }

    fun bind(item: FoundDoctorItem) {
      // The click hands the card's SharedElement to the detail callback together with the bound
      // item.
      binding.cardBackground.setItemTransitionClickListener(this, item) {
        onDoctorDetailItemClickListener(item, it)
      }

      // Compose content is set again on each bind. The remembered name position starts at 0f and
      // is kept only as long as that composition lives. The trailing content lambda is empty.
      binding.rootBlocks.setContent {
        DoctorProfileLayout(currentLocale, item.doctorProfile,
            isCompact = true,
            Color.Transparent,
            doctorNameBottomPosition = remember { mutableFloatStateOf(0f) }, onFavoriteDoctorItemClickListener = {
              onFavoriteDoctorItemClickListener(item)
            }) {
        }
      }

      // Replaces the nested schedule rows with the clinics of the item now bound.
      slotsAdapter.submitList(item.clinics)
    }
  }

  class EmptyViewHolder(binding: EmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
