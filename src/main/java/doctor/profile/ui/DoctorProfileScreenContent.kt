/*
 * Renders a profile screen body in one of three forms, chosen from an AppointmentPlaces value
 * passed to q: LoadingStateContent, ErrorStateLayout with a retry callback, or
 * ProfileShownStateLayout with many callbacks. Each callback is a small nested Function class that
 * holds the shared ProfileEventSink and posts one fixed event to it when invoked. Callback
 * instances are stored in composer slots and rebuilt only when the sink changes, so later
 * recompositions reuse the same objects. Every startReplaceableGroup call is paired with an
 * endReplaceableGroup in strict order, and that pairing must survive any edit.
 */
package doctor.profile.ui

import a0.w0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.compose2.ErrorStateLayout
import java.util.Locale
import profiledata.DoctorProfile
import app.clinic.mapper.AppointmentPlaces
import profilemodel.OnBackClicked
import profilemodel.OnCloseClicked
import app.clinic.mapper.OnDoctorLecturesClicked
import app.clinic.mapper.OnMapClinicClicked
import profilemodel.OnMoreClicked
import profilemodel.OnPhoneCallClicked
import profilemodel.OnRetryClicked
import app.clinic.mapper.OnReviewDetailClicked
import app.clinic.mapper.OnShareClicked
import app.clinic.mapper.OnShowAllReviewsClicked
import profilemodel.OpenTimeChangesDialog
import app.clinic.mapper.ProfileEventSink
import app.clinic.mapper.ServiceEvent
import app.review.ReviewUiState
import xp.o_2
import y0.h1_2

/**
 * Holds the values the rendering needs and passes them down unchanged: coordinates, locale and
 * localState go to the layouts as they are, and sink is the only value that the cached callbacks
 * capture.
 */
class DoctorProfileScreenContent(
    @JvmField
    val coordinates: w0_2,
    @JvmField
    val sink: ProfileEventSink,
    @JvmField
    val locale: Locale,
    @JvmField
    val localState: h1_2,
) : o_2<AppointmentPlaces, Composer, Int, Unit>
{
	/**
	 * Takes the state to render (p1), the active Composer (p2) and the caller's change bitmask
	 * (p3), and emits UI through the composer instead of returning a value.
	 */
	override fun q(
		p1: AppointmentPlaces,
		p2: Composer,
		p3: Int,
	)
	{
		// Starts as a copy of the caller's mask so that a comparison bit for p1 can be added
		// without changing p3.
		var changed = p3
        // The three low bits for p1 are all zero when the caller did not say whether p1 changed,
        // so the composer is asked to compare it.
        if ((p3 and 0b1110) == 0) {
			// Sets 0b0100 when p1 differs from the value stored last time and 0b0010 when it is
			// the same.
			changed = changed or if (p2.changed(p1)) 0b0100 else 0b0010 }
        // Skips the whole body only if the masked bits equal 18 and the composer allows skipping.
        // Example: p3 = 16 and p1 unchanged gives 16|2 = 18, and 18 & 0x5b = 18, so it skips. If
        // p1 changed, 16|4 = 20 and 20 & 0x5b = 16, so the body runs again.
        if ((changed and 0x5b) == 18 && p2.skipping) { p2.skipToGroupEnd() }
        else {
			// Tracing calls run only while a trace is recording, and each traceEventStart is
			// matched by the traceEventEnd at the bottom of the body.
			if (isTraceInProgress() )
			{ traceEventStart(97801199, changed, -1, "me.ondoc.patient.features.doctor.profile.ui.DoctorProfileScreen.<anonymous>.<anonymous> (DoctorProfileScreen.kt:180)") }
            // LoadingState and ErrorState are compared with ==, but LoadedState is matched with is
            // because it carries the data to show.
            if (p1 == AppointmentPlaces.LoadingState) {
				p2.startReplaceableGroup(-748516643)
                // A changed value of 0 tells the callee to compare its own inputs instead of
                // relying on bits from here.
                LoadingStateContent(
					coordinates = coordinates,
					composer = p2,
					changed = 0)
                p2.endReplaceableGroup() }
            else if (p1 == AppointmentPlaces.ErrorState) {
				// Each branch opens its own group with a distinct key, so the composer can tell
				// the branches apart when the state switches between them.
				p2.startReplaceableGroup(-748516501)
                // The inner group surrounds only the remember step, which keeps the slot for the
                // cached callback at a fixed position.
                p2.startReplaceableGroup(-748516449)
				val tmp0_subject = sink
				// Reports true when the sink is a different object from the one stored in this
				// slot last time, which forces a new callback.
				val tmp0_invalid = p2.changed(tmp0_subject)
				// Holds Composer.Empty on the first composition of this slot. Otherwise it holds
				// the callback stored earlier.
				val tmp1_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp2 = if(tmp0_invalid || tmp1_source === Composer.Empty ) {
							// A new callback is stored only when the sink changed or the slot was
							// empty. Reusing the stored instance keeps the callback's identity
							// stable, so ErrorStateLayout can see an unchanged argument.
							val tmp3_value = ProfileRefreshSubscriber(tmp0_subject)
							p2.updateRememberedValue(tmp3_value)
							tmp3_value }
						else tmp1_source
				// Closes the remember group before the layout call, so the layout's own slots come
				// after the cached value.
				p2.endReplaceableGroup()
				// The cast is needed because rememberedValue returns an untyped object.
				// paddingValues is null here, and other = 1 is passed through unchanged.
				ErrorStateLayout(
					paddingValues = null,
					onRefresh = tmp2 as  Function0<Unit>,
					composer = p2,
					changed = 0,
					other = 1)
                p2.endReplaceableGroup() }
            else if (p1 is AppointmentPlaces.LoadedState) {
				// Every callback below follows the same pattern as the error branch: an inner
				// group, a changed check on sink, reuse or creation, then a cast to the parameter
				// type that the layout expects.
				p2.startReplaceableGroup(-748516262)
				val _this_ = p1
				val tmp0_closure = coordinates
				val tmp1_closure = locale
				val tmp2_closure = localState
				// The order of these remember groups fixes which slot each callback occupies.
				// Reordering, adding or removing one moves the slots, and the stored values then
				// no longer line up with their callbacks.
				p2.startReplaceableGroup(-748515948)
				val tmp3_subject = sink
				val tmp3_invalid = p2.changed(tmp3_subject)
				val tmp4_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp5 = if(tmp3_invalid || tmp4_source === Composer.Empty ) {
							val tmp6_value = ProfileCloseSubscriber(tmp3_subject)
							p2.updateRememberedValue(tmp6_value)
							tmp6_value }
						else tmp4_source
				p2.endReplaceableGroup()
				// Cast once here so the stored object can be passed as a typed no-argument
				// callback.
				val tmp7 = tmp5 as  Function0<Unit>
				p2.startReplaceableGroup(-748515796)
				val tmp8_subject = sink
				val tmp8_invalid = p2.changed(tmp8_subject)
				val tmp9_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp10 = if(tmp8_invalid || tmp9_source === Composer.Empty ) {
							val tmp11_value = ProfileBackSubscriber(tmp8_subject)
							p2.updateRememberedValue(tmp11_value)
							tmp11_value }
						else tmp9_source
				p2.endReplaceableGroup()
				val tmp12 = tmp10 as  Function0<Unit>
				p2.startReplaceableGroup(-748515643)
				val tmp13_subject = sink
				val tmp13_invalid = p2.changed(tmp13_subject)
				val tmp14_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp15 = if(tmp13_invalid || tmp14_source === Composer.Empty ) {
							val tmp16_value = ProfileMoreSubscriber(tmp13_subject)
							p2.updateRememberedValue(tmp16_value)
							tmp16_value }
						else tmp14_source
				p2.endReplaceableGroup()
				val tmp17 = tmp15 as  Function0<Unit>
				p2.startReplaceableGroup(-748515487)
				val tmp18_subject = sink
				val tmp18_invalid = p2.changed(tmp18_subject)
				val tmp19_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp20 = if(tmp18_invalid || tmp19_source === Composer.Empty ) {
							val tmp21_value = ProfileRefreshSubscriber(tmp18_subject)
							p2.updateRememberedValue(tmp21_value)
							tmp21_value }
						else tmp19_source
				p2.endReplaceableGroup()
				val tmp22 = tmp20 as  Function0<Unit>
				p2.startReplaceableGroup(-748515325)
				val tmp23_subject = sink
				val tmp23_invalid = p2.changed(tmp23_subject)
				val tmp24_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp25 = if(tmp23_invalid || tmp24_source === Composer.Empty ) {
							val tmp26_value = ProfileSpecSubscriber(tmp23_subject)
							p2.updateRememberedValue(tmp26_value)
							tmp26_value }
						else tmp24_source
				p2.endReplaceableGroup()
				// Callbacks that take an argument are cast to Function1 with the item type that
				// the layout hands back on selection.
				val tmp27 = tmp25 as  Function1<AppointmentPlaces.SelectionGroup.SpecialtyItem, Unit>
				p2.startReplaceableGroup(-748515159)
				val tmp28_subject = sink
				val tmp28_invalid = p2.changed(tmp28_subject)
				val tmp29_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp30 = if(tmp28_invalid || tmp29_source === Composer.Empty ) {
							val tmp31_value = ProfileServiceSubscriber(tmp28_subject)
							p2.updateRememberedValue(tmp31_value)
							tmp31_value }
						else tmp29_source
				p2.endReplaceableGroup()
				val tmp32 = tmp30 as  Function1<AppointmentPlaces.SelectionGroup.ServiceItem, Unit>
				p2.startReplaceableGroup(-748514993)
				val tmp33_subject = sink
				val tmp33_invalid = p2.changed(tmp33_subject)
				val tmp34_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp35 = if(tmp33_invalid || tmp34_source === Composer.Empty ) {
							val tmp36_value = ProfileCallSubscriber(tmp33_subject)
							p2.updateRememberedValue(tmp36_value)
							tmp36_value }
						else tmp34_source
				p2.endReplaceableGroup()
				val tmp37 = tmp35 as  Function0<Unit>
				p2.startReplaceableGroup(-748514839)
				val tmp38_subject = sink
				val tmp38_invalid = p2.changed(tmp38_subject)
				val tmp39_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp40 = if(tmp38_invalid || tmp39_source === Composer.Empty ) {
							val tmp41_value = ProfileItemSubscriber(tmp38_subject)
							p2.updateRememberedValue(tmp41_value)
							tmp41_value }
						else tmp39_source
				p2.endReplaceableGroup()
				// Receives the AppointmentPlace that was tapped and forwards it inside
				// OnMapClinicClicked.
				val tmp42 = tmp40 as  Function1<AppointmentPlaces.AppointmentPlace, Unit>
				p2.startReplaceableGroup(-748514683)
				val tmp43_subject = sink
				val tmp43_invalid = p2.changed(tmp43_subject)
				val tmp44_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp45 = if(tmp43_invalid || tmp44_source === Composer.Empty ) {
							val tmp46_value = ProfileTimeSubscriber(tmp43_subject)
							p2.updateRememberedValue(tmp46_value)
							tmp46_value }
						else tmp44_source
				p2.endReplaceableGroup()
				// The Long argument comes from the layout and is wrapped unchanged in
				// OpenTimeChangesDialog.
				val tmp47 = tmp45 as  Function1<Long, Unit>
				p2.startReplaceableGroup(-748514531)
				val tmp48_subject = sink
				val tmp48_invalid = p2.changed(tmp48_subject)
				val tmp49_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp50 = if(tmp48_invalid || tmp49_source === Composer.Empty ) {
							val tmp51_value = ProfileResetSubscriber(tmp48_subject)
							p2.updateRememberedValue(tmp51_value)
							tmp51_value }
						else tmp49_source
				p2.endReplaceableGroup()
				val tmp52 = tmp50 as  Function0<Unit>
				p2.startReplaceableGroup(-748514370)
				val tmp53_subject = sink
				val tmp53_invalid = p2.changed(tmp53_subject)
				val tmp54_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp55 = if(tmp53_invalid || tmp54_source === Composer.Empty ) {
							val tmp56_value = ProfileNextPeriodSubscriber(tmp53_subject)
							p2.updateRememberedValue(tmp56_value)
							tmp56_value }
						else tmp54_source
				p2.endReplaceableGroup()
				val tmp57 = tmp55 as  Function0<Unit>
				p2.startReplaceableGroup(-748514210)
				val tmp58_subject = sink
				val tmp58_invalid = p2.changed(tmp58_subject)
				val tmp59_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp60 = if(tmp58_invalid || tmp59_source === Composer.Empty ) {
							val tmp61_value = ProfileShareSubscriber(tmp58_subject)
							p2.updateRememberedValue(tmp61_value)
							tmp61_value }
						else tmp59_source
				p2.endReplaceableGroup()
				// Uses the fully qualified ShareState type because Sharing is not imported.
				val tmp62 = tmp60 as  Function1<profiledata.Sharing.ShareState, Unit>
				p2.startReplaceableGroup(-748514028)
				val tmp63_subject = sink
				val tmp63_invalid = p2.changed(tmp63_subject)
				val tmp64_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp65 = if(tmp63_invalid || tmp64_source === Composer.Empty ) {
							val tmp66_value = ProfileShARESubscriber(tmp63_subject)
							p2.updateRememberedValue(tmp66_value)
							tmp66_value }
						else tmp64_source
				p2.endReplaceableGroup()
				val tmp67 = tmp65 as  Function0<Unit>
				p2.startReplaceableGroup(-748513871)
				val tmp68_subject = sink
				val tmp68_invalid = p2.changed(tmp68_subject)
				val tmp69_source = p2.rememberedValue()
						@Suppress("UNCHECKED_CAST")
						val tmp70 = if(tmp68_invalid || tmp69_source === Composer.Empty ) {
							val tmp71_value = ProfileRevSubscriber(tmp68_subject)
							p2.updateRememberedValue(tmp71_value)
							tmp71_value }
						else tmp69_source
				p2.endReplaceableGroup()
				// Receives the loaded state, the three constructor values and all thirteen cached
				// callbacks. The changed mask is built from DoctorProfile.stability combined with
				// fixed high bits.
				ProfileShownStateLayout(
					it = _this_,
					coordinates = tmp0_closure,
					locale = tmp1_closure,
					localState = tmp2_closure,
					onCloseAction = tmp7,
					onBack = tmp12,
					onMore = tmp17,
					onRetry = tmp22,
					onSpecialtySelect = tmp27 as  Function1<AppointmentPlaces.SelectionGroup.SpecialtyItem, Unit>,
					onServiceSelect = tmp32 as  Function1<AppointmentPlaces.SelectionGroup.ServiceItem, Unit>,
					onPhoneCallAction = tmp37,
					onItemCLickAction = tmp42 as  Function1<AppointmentPlaces.AppointmentPlace, Unit>,
					onOpenTimeChangesDialog = tmp47 as  Function1<Long, Unit>,
					onFilterDateAction = tmp52,
					onNextPeriodAction = tmp57,
					onTelegramShareAction = tmp62 as  Function1<profiledata.Sharing.ShareState, Unit>,
					onFeedPage = tmp67,
					onReviewDetailShow = tmp70 as  Function1<ReviewUiState.Review, Unit>,
					composer = p2,
					changed = DoctorProfile.stability or 0b1110_0000_0000,
					appTheme = 0)
                // Closes the LoadedState group opened at the start of this branch.
                p2.endReplaceableGroup() }
            else {
				// Any other state still opens and closes an empty group, so the group structure
				// stays consistent with the other branches.
				p2.startReplaceableGroup(-748513701)
                p2.endReplaceableGroup() }
            // Ends the trace section only if one is recording, matching the start call made at the
            // top of the body.
            if (isTraceInProgress()) { traceEventEnd() } } }

	/**
	 * Takes no arguments and sends OnShowAllReviewsClicked to the sink. It is wired to the
	 * layout's onFeedPage.
	 */
	class ProfileShARESubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnShowAllReviewsClicked)) }
	}

	/**
	 * Forwards the selected review to the sink inside OnReviewDetailClicked.
	 */
	class ProfileRevSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function1<ReviewUiState.Review, Unit> {
		override fun invoke(p0: ReviewUiState.Review) { bar.onEvent((OnReviewDetailClicked(p0))) }
	}

	/**
	 * Wraps the ShareState from the layout in OnShareClicked and sends it to the sink.
	 */
	class ProfileShareSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function1<profiledata.Sharing.ShareState, Unit> {
		override fun invoke(p0: profiledata.Sharing.ShareState) { bar.onEvent((OnShareClicked(p0))) }
	}

	class ProfileResetSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnCloseClicked)) }
	}

	/**
	 * Sends the OnBackClicked object to the sink each time it is invoked.
	 */
	class ProfileBackSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnBackClicked)) }
	}

	/**
	 * Sends OnMoreClicked and ignores any other state.
	 */
	class ProfileMoreSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnMoreClicked)) }
	}

	class ProfileNextPeriodSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnRetryClicked)) }
	}

	class ProfileSpecSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function1<AppointmentPlaces.SelectionGroup.SpecialtyItem, Unit> {
		override fun invoke(p0: AppointmentPlaces.SelectionGroup.SpecialtyItem) { bar.onEvent((OnDoctorLecturesClicked(p0))) }
	}

	/**
	 * Sends OnCloseClicked and is wired to the layout's onCloseAction.
	 */
	class ProfileCloseSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnCloseClicked)) }
	}

	/**
	 * Wraps the selected ServiceItem in ServiceEvent before sending it to the sink.
	 */
	class ProfileServiceSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function1<AppointmentPlaces.SelectionGroup.ServiceItem, Unit> {
		override fun invoke(p0: AppointmentPlaces.SelectionGroup.ServiceItem) { bar.onEvent((ServiceEvent(p0))) }
	}

	/**
	 * Sends OnRetryClicked. The error branch and the loaded branch's onRetry each keep their own
	 * instance in separate slots.
	 */
	class ProfileRefreshSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnRetryClicked)) }
	}

	/**
	 * Sends OnPhoneCallClicked and carries no data from the layout.
	 */
	class ProfileCallSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function0<Unit> {
		override fun invoke() { bar.onEvent((OnPhoneCallClicked)) }
	}

	/**
	 * Turns a tapped AppointmentPlace into OnMapClinicClicked for the sink.
	 */
	class ProfileItemSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function1<AppointmentPlaces.AppointmentPlace, Unit> {
		override fun invoke(p0: AppointmentPlaces.AppointmentPlace) { bar.onEvent((OnMapClinicClicked(p0))) }
	}

	/**
	 * Forwards the Long from the layout inside OpenTimeChangesDialog without checking or
	 * converting it.
	 */
	class ProfileTimeSubscriber(
		@JvmField
		val bar: ProfileEventSink,
	) : Function1<Long, Unit> {
		override fun invoke(p0: Long) { bar.onEvent((OpenTimeChangesDialog(p0))) }
	}
}
