/*
 * Shows an upcoming chat consultation card in the feed. bind stores the FeedViewModel and
 * EventStartCallbacks, then fills the icon and a title ending in the start time, and places a mini
 * doctor card inside the employee container. Taps on the card and on the action button both call
 * startEvent with the event id, passing false and true respectively, and -1 when no event is
 * bound. bindDoctor empties the container first, then adds a MiniDoctorViewHolder view for the
 * event's doctor.
 */
package feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import commonres.DimenIds
import commonres.StringRes
import app.datetime.DateTimeHelper
import app.datetime.formatTimeOnly as toTimeText
import ui.doctor.MiniDoctorViewHolder
import app.extensions.getLayoutInflater
import app.feed2.EventStartCallbacks
import feedres.FeedIds
import feedres.FeedLayouts
import me.ondoc.data.models.DoctorModel
import me.ondoc.patient.data.models.vm.EventListViewModel
import me.ondoc.patient.data.models.vm.FeedViewModel
import me.ondoc.patient.data.models.vm.MiniDoctorViewModel
import me.ondoc.patient.data.models.vm.getFeedIcon
import app.ui.ext.getContext2 as getContext
import app.ui.ext.getString
import app.ui.ext.setBottomPaddingRes
import app.ui.ext.setTopPaddingRes
import app.viewfinder.holderView

class UpcomingChatViewHolder private constructor(root: View) : RecyclerView.ViewHolder(root) {

    internal val onCardClick = View.OnClickListener {
        callbacks?.startEvent(feedModel?.event?.id ?: -1, false)
    }

    private val iconView by holderView<ImageView>(FeedIds.ife_iv_icon)
    private val titleLabel by holderView<TextView>(FeedIds.ife_tv_title)
    private val actionButton by holderView<Button>(FeedIds.ife_btn_action)
    private val employeeContainer by holderView<FrameLayout>(FeedIds.ife_container_employee)

    private val onActionClick = View.OnClickListener {
        callbacks?.startEvent(feedModel?.event?.id ?: -1, true)
    }

    private var feedModel: FeedViewModel? = null
    private var callbacks: EventStartCallbacks? = null

    init {
        root.setOnClickListener(onCardClick)
        actionButton.setOnClickListener(onActionClick)
    }

    @SuppressLint("SetTextI18n")
    private fun bindEventModel(model: EventListViewModel) {
        iconView.setImageDrawable(
            model.type.getFeedIcon(
                getContext()
            )
        )

        titleLabel.setText(
            model.type.getNameType(getContext())
        )

        // Parses the event's ISO date and keeps only the time part. The text set below replaces
        // the name type set just above, so the title ends up as the consultation-will-start text
        // followed by that time.
        val time = DateTimeHelper.parseIsoDateTime(model.currentEventDate)!!.toTimeText()
        titleLabel.text = "${getString(StringRes.consultation_will_start)} $time"
    }

    fun bind(model: FeedViewModel, callbacks: EventStartCallbacks) {
        this.feedModel = model
        this.callbacks = callbacks

        // With a null event, the icon, title and doctor from the previous item stay on screen,
        // while the click handlers send -1.
        model.event?.let { event ->
            bindEventModel(EventListViewModel(event))
            bindDoctor(event.doctor)
        }
    }

    private fun bindDoctor(model: DoctorModel?) {
        // Emptied on every bind, so a null doctor leaves the container blank instead of showing
        // the previous doctor.
        employeeContainer.removeAllViews()

        model?.let {
            val doctor = MiniDoctorViewModel(it)
            // Reuses a holder kept in a child's tag, otherwise inflates a new one
            val holder = employeeContainer.children
                .map {
                    it.tag
                }
                .find {
                    it is MiniDoctorViewHolder
                }
                .let {
                    it as? MiniDoctorViewHolder
                }
                .let {
                    // A newly created holder is stored in its view's tag so the lookup above can
                    // match it. The view then gets a quarter-margin padding on top and bottom
                    // before being added to the container.
                    it ?: MiniDoctorViewHolder.create(
                        getContext().getLayoutInflater(),
                        employeeContainer
                    ).also { holder ->
                        val view = holder.itemView
                        view.tag = holder
                        view.setTopPaddingRes(DimenIds.margin_quarter)
                        view.setBottomPaddingRes(DimenIds.margin_quarter)
                        employeeContainer.addView(view)
                    }
                }
            holder.bind(doctor, null, false)
        }
    }

    companion object FACTORY {

        fun create(inflater: LayoutInflater, parent: ViewGroup): UpcomingChatViewHolder {
            val view = inflater.inflate(FeedLayouts.item_feed_upcoming_chat, parent, false)

            return UpcomingChatViewHolder(view)
        }

    }
}
