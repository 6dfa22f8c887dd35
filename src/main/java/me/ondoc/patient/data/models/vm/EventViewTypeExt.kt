/*
 * Picks an icon for each event type, with one mapping for the feed and one for other screens. The
 * two mappings return the same drawable for every type except VISIT and CABINET, which have
 * feed-specific variants. Both use exhaustive whens, so a new EventViewType needs a branch in
 * each.
 */
package me.ondoc.patient.data.models.vm

import android.content.Context
import android.graphics.drawable.Drawable
import app.extensions.getDrawableCompat
import app.res.DrawableIds

/**
 * Used for feed cards, where VISIT and CABINET get the feed variants ic_event_clinic_feed and
 * ic_feed_examination.
 */
fun EventViewType.getFeedIcon(context: Context): Drawable? = when (this) {
    EventViewType.VIDEO -> context.getDrawableCompat(DrawableIds.ic_event_appointment_video_call)
    EventViewType.AUDIO -> context.getDrawableCompat(DrawableIds.ic_event_appointment_video_call)
    EventViewType.CHAT -> context.getDrawableCompat(DrawableIds.ic_event_appointment_chat)
    EventViewType.VISIT -> context.getDrawableCompat(DrawableIds.ic_event_clinic_feed)
    EventViewType.CABINET -> context.getDrawableCompat(DrawableIds.ic_feed_examination)
    // REMINDER and USER share the default icon here and in getIcon.
    EventViewType.REMINDER -> context.getDrawableCompat(DrawableIds.ic_event_default)
    EventViewType.USER -> context.getDrawableCompat(DrawableIds.ic_event_default)
}

/**
 * Same as getFeedIcon except VISIT and CABINET, which use ic_event_clinic and
 * ic_event_examination.
 */
fun EventViewType.getIcon(context: Context): Drawable? = when (this) {
    EventViewType.VIDEO -> context.getDrawableCompat(DrawableIds.ic_event_appointment_video_call)
    EventViewType.AUDIO -> context.getDrawableCompat(DrawableIds.ic_event_appointment_video_call)
    EventViewType.CHAT -> context.getDrawableCompat(DrawableIds.ic_event_appointment_chat)
    EventViewType.VISIT -> context.getDrawableCompat(DrawableIds.ic_event_clinic)
    EventViewType.CABINET -> context.getDrawableCompat(DrawableIds.ic_event_examination)
    EventViewType.REMINDER -> context.getDrawableCompat(DrawableIds.ic_event_default)
    EventViewType.USER -> context.getDrawableCompat(DrawableIds.ic_event_default)
}
