/*
 * Shows a paged help-desk issue list in a RecyclerView, where each row is an issue, a loading
 * placeholder or a retry row for a failed page. getItemViewType tags each position,
 * onCreateViewHolder turns that tag into one of three holder kinds, and onBindViewHolder fills in
 * only issue rows. The layout tags are each class's index among the sealed subclasses of its
 * sealed parent. Issue clicks and retry taps go back to the owner through the two callbacks given
 * to the constructor.
 */
package app.clinic.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.issues.binding.IssueItemBinding
import app.issues.binding.IssueShimmerBinding
import uikit.databinding.ItemPageErrorBinding as RetryBinding
import formatting.formatterId
import status.styleOf
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses
import app.ui.util2.DateFormatter
import app.ui.util2.createDiffCallback
import app.ui.util2.TimeZoneProvider
import app.helpdesk.issue.IssuesListItem
import app.helpdesk.issue.IssuesListItem.Issue as HelpDeskIssueItem
import app.helpdesk.issue.IssuesListItem.Issue.IssueType
import screen.navigation.setItemTransitionClickListener
import app.navigation8.SharedElement
import app.locale.LocaleProvider
import wu.StringRes

class IssuesListAdapter(
    private val onIssueClicked: (HelpDeskIssueItem, SharedElement) -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
    private val tzProvider: TimeZoneProvider,
    private val localeProvider: LocaleProvider,
) : ListAdapter<IssuesListItem, IssuesListAdapter.IssueViewHolder>(createDiffCallback()) {

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): IssueViewHolder {
        return when (viewType) {
            // viewType is the value getItemViewType returned, so it must equal one of these
            // indices or the else branch throws.
            LayoutTypes.ISSUE ->
                IssueViewHolder.IssueItemViewHolder(
                    onIssueClicked,
                    IssueItemBinding.inflate(LayoutInflater.from(container.context), container, false),
                    tzProvider,
                    localeProvider,
                )

            LayoutTypes.SHIMMER -> {
                IssueViewHolder.ShimmerViewHolder(
                    IssueShimmerBinding.inflate(
                        LayoutInflater.from(container.context),
                        container,
                        false,
                    )
                )
            }

            LayoutTypes.RETRY -> {
                IssueViewHolder.RetryViewHolder(
                    RetryBinding.inflate(LayoutInflater.from(container.context), container, false),
                    onPageLoadRetryClicked
                )
            }

            else -> throw IllegalStateException(
                "Unexpected viewType: $viewType, available: ${LayoutTypes.ISSUE}, ${LayoutTypes.SHIMMER}"
            )
        }
    }

    override fun onBindViewHolder(viewHolder: IssueViewHolder, position: Int) {
        when (viewHolder) {
            is IssueViewHolder.IssueItemViewHolder -> viewHolder.bind(getItem(position) as HelpDeskIssueItem)
            is IssueViewHolder.RetryViewHolder -> {}
            is IssueViewHolder.ShimmerViewHolder -> {}
        }
    }

    /**
     * This must agree with LayoutTypes, because onCreateViewHolder matches the returned value
     * against those indices.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).ordinal

    private object LayoutTypes {
        /**
         * These are getters with no backing field, so every read runs the reflection lookup again.
         */
        val SHIMMER: Int get() = sealedIndexOf(IssuesListItem.Placeholder::class)
        val RETRY: Int get() = sealedIndexOf(IssuesListItem.LoadMore::class)
        val ISSUE: Int get() = sealedIndexOf(HelpDeskIssueItem::class)

        // Position of the class among the sealed subclasses of its sealed parent
        private fun sealedIndexOf(kClass: KClass<*>): Int {
            // Only the first sealed superclass is used. A class with no sealed parent fails here
            // rather than getting an index.
            val sealedParent = kClass.superclasses.firstOrNull { it.isSealed }
                ?: error("Class $kClass is not a sealed sub class, but has following superclasses: ${kClass.superclasses}")
            // For example, if the parent lists its subclasses as Placeholder, LoadMore and Issue,
            // ISSUE is 2. A class missing from that list gives -1.
            return sealedParent.sealedSubclasses.indexOf(kClass)
        }
    }

    sealed class IssueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class ShimmerViewHolder(
            val binding: IssueShimmerBinding
        ) : IssueViewHolder(binding.root)

        class IssueItemViewHolder(
            private val onIssueClicked: (item: HelpDeskIssueItem, SharedElement) -> Unit,
            private val binding: IssueItemBinding,
            private val tzProvider: TimeZoneProvider,
            private val localeProvider: LocaleProvider,
        ) : IssueViewHolder(binding.root) {
            fun bind(item: HelpDeskIssueItem) =
                with(binding) {
                    // The listener gives the lambda a SharedElement, which is passed on to the
                    // owner together with the clicked item.
                    root.setItemTransitionClickListener(this@IssueItemViewHolder, item) {
                        onIssueClicked(item, it)
                    }

                    // Inside apply, plain names are looked up on the issue before the binding.
                    // That is why issueType and status are written with binding. so they always
                    // mean the views.
                    item.issue.apply {
                        // The time zone is read again on every bind, so a changed zone shows up on
                        // rows that are bound later.
                        createdAtDate.text = DateFormatter.formatDate(
                            createdAt,
                            tzProvider.getCurrentTimeZone().toTimeZone(),
                            localeProvider.locale,
                        )
                        createdTime.text = DateFormatter.formatTime(
                            createdAt,
                            tzProvider.getCurrentTimeZone().toTimeZone(),
                            localeProvider.locale,
                        )
                        issueTitle.text = title
                        issueNumber.text = id.formatterId
                        binding.issueType.setText(
                            when (item.issueType) {
                                IssueType.Clinic -> StringRes.help_desk_type_clinic
                                IssueType.Support -> StringRes.help_desk_type_support
                            }
                        )
                        unreadBadge.isVisible = isUnread

                        // styleOf gives a background resource and a text resource for the issue's
                        // status, in that order.
                        val (backgroundRes, textRes) = styleOf(status)
                        binding.status.root.setBackgroundResource(backgroundRes)
                        binding.status.root.setText(textRes)
                    }
                }
        }

        class RetryViewHolder(
            binding: RetryBinding,
            private val onPageLoadRetryClicked: () -> Unit,
        ) : IssueViewHolder(binding.root) {
            init {
                // The retry action does not depend on the row's data, so it is connected once when
                // the holder is created instead of on each bind.
                binding.retryButton.setOnClickListener { onPageLoadRetryClicked() }
            }
        }
    }
}
