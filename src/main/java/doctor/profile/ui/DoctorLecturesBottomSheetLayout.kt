/*
 * Shows a bottom sheet that lists a doctor's lectures, each row holding an embedded YouTube player
 * under a tappable thumbnail cover, then the title and a divider. Each row sets up its player
 * once, from the first pass of the view-binding update block, and registers it with the host
 * lifecycle; the row's disposal removes that observer and releases the player. One selected-index
 * state, shared by all rows, decides which single row hides its cover. A tap before the player is
 * ready sets a per-row flag, so the ready callback starts playback instead of only cueing, and
 * every tap is logged through trackLectureView.
 */
package doctor.profile.ui

import analytics.logEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.clinic.mapper.AppointmentPlaces.SelectionGroup.SpecialtyItem.Lecture
import app.res.R
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.ListDividerLayout as ListDivider
import bottomsheet.BottomSheetLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import common.R as CommonR
import doctor.profile.databinding.ItemYoutubePlayerBinding
import kotlinx.collections.immutable.ImmutableList
import compose.ext.rippleClickable as RippleClickable
import ui.kit.input.AppTheme as AppStyles
import ui.kit.input.body
import ui.kit.input.headline
import ui.kit.input.secondary

@Composable
internal fun LecturesBottomSheet(
    doctorId: Long,
    lectures: ImmutableList<Lecture>,
) {
    BottomSheetLayout {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 8.dp),
            text = stringResource(R.string.doctors_lectures),
            style = AppStyles.Typography.headline(),
        )

        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Holds the index of the one row whose cover is hidden, or null for none; tapping row 2
        // sets 2, and a later tap on row 0 sets 0, so row 2 draws its cover again.
        val selectedVideo: MutableState<Int?> = remember { mutableStateOf(null) }
        LazyColumn(state = rememberLazyListState()) {
            itemsIndexed(lectures) { index, lecture ->
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // These states live per row, so a row that leaves composition loses them and
                    // builds a new player when it comes back.
                    val playerReference: MutableState<YouTubePlayer?> = remember { mutableStateOf(null) }
                    // Set when play was tapped before the player became ready
                    val isWebViewFirstReferenceDone: MutableState<Boolean> = remember { mutableStateOf(false) }
                    // Set once the player view of this row has been initialized
                    val boundPlayer: MutableState<ItemYoutubePlayerBinding?> = remember { mutableStateOf(null) }
                    // Undoes what the update block registered; if the binding was never stored,
                    // there is nothing to remove or release.
                    DisposableEffect(lifecycle) {
                        onDispose {
                            boundPlayer.value?.let {
                                lifecycle.removeObserver(it.player)
                                it.player.release()
                            }
                        }
                    }

                    // The factory inflates the player layout; the trailing block is the update
                    // step, with the binding as its receiver.
                    AndroidViewBinding(
                        { inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean ->
                            ItemYoutubePlayerBinding.inflate(inflater, viewGroup, attachToParent)
                        },
                    ) {
                        // The update block runs on every recomposition. Once the player view has
                        // been initialized, this return keeps the listener and lifecycle observer
                        // from being registered again.
                        if (boundPlayer.value != null) {
                            return@AndroidViewBinding
                        }
                        // Stored before initialization, so any later pass of this block returns at
                        // the guard above.
                        boundPlayer.value = this

                        // Turned off so that the explicit initialize call below, with its ready
                        // listener, is what starts the player.
                        player.enableAutomaticInitialization = false
                        player.initialize(object : AbstractYouTubePlayerListener() {
                            override fun onReady(youTubePlayer: YouTubePlayer) {
                                super.onReady(youTubePlayer)
                                playerReference.value = youTubePlayer
                                // If play was tapped first, loadVideo starts the lecture from 0
                                // seconds; otherwise cueVideo only prepares it, and a later tap's
                                // play() starts it.
                                when (isWebViewFirstReferenceDone.value) {
                                    true -> youTubePlayer.loadVideo(lecture.id, 0f)
                                    else -> youTubePlayer.cueVideo(lecture.id, 0f)
                                }
                            }
                        })

                        // Lets the player view follow the host lifecycle; the matching removal is
                        // in the onDispose above.
                        lifecycle.addObserver(player)
                    }
                    // Later children of the Box draw on top, so the thumbnail and icon hide the
                    // player until this row is selected.
                    if (selectedVideo.value != index) {
                        // The empty click handler takes touches on the cover, so they do not reach
                        // the player view beneath it.
                        GlideImageFixedPreview(
                            lecture.imageUrl,
                            null,
                            CommonR.drawable.placeholder_drawable,
                            Modifier
                                .matchParentSize()
                                .clickable {},
                            contentScale = ContentScale.Crop,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_youtube),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .RippleClickable(
                                    false,
                                    onClick = remember(lecture, index, doctorId) {
                                        {
                                            // Order matters: the row is selected first, then
                                            // play() runs if the player is ready; with no player
                                            // yet, the flag makes onReady call loadVideo instead.
                                            selectedVideo.value = index
                                            playerReference.value?.play()
                                            when (playerReference.value) {
                                                null -> isWebViewFirstReferenceDone.value = true
                                                else -> Unit
                                            }
                                            // Logged on every tap of the icon, including repeated
                                            // taps on the same row.
                                            trackLectureView(
                                                doctorId = doctorId,
                                                lectureTitle = lecture.title,
                                                lectureUrl = lecture.url,
                                            )
                                        }
                                    },
                                ),
                        )
                    }
                }
                // Placed outside the Box, so the title stays under the player area and is never
                // covered.
                Text(
                    text = lecture.title,
                    modifier = Modifier.padding(16.dp),
                    style = AppStyles.Typography.body(AppStyles.Colors.secondary()),
                )
                ListDivider(Modifier.padding(end = 16.dp))
            }
        }
    }
}

/**
 * Forwards the same three values to logLectureView, matched by parameter name.
 */
internal fun trackLectureView(
    lectureTitle: String,
    lectureUrl: String,
    doctorId: Long,
) = logLectureView(
    doctorId = doctorId,
    lectureTitle = lectureTitle,
    lectureUrl = lectureUrl,
)

internal fun logLectureView(
    lectureTitle: String,
    lectureUrl: String,
    doctorId: Long,
) {
    // Sends one event with a fixed name and three parameters: the doctor id as a Long, the lecture
    // title and its link.
    logEvent(
        eventName = "Video lecture view",
        params = mapOf(
            "specialist id" to doctorId,
            "web name" to lectureTitle,
            "link" to lectureUrl,
        ),
    )
}
