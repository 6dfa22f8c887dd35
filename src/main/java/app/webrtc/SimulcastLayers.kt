/*
 * Chooses resolution presets and maps simulcast encodings to LiveKit video layers. The frame size
 * picks the 16:9 or 4:3 preset list by nearest aspect ratio, then the smallest preset whose longer
 * side covers the frame. Encodings become layers scaled by their scale-down factor, with quality
 * taken from the RID, where q, h and f map to low, medium and high.
 */
package app.webrtc

import livekit.LivekitModels
import org.webrtc.RtpParameters
import stream.VideoQuality
import video.PresetEntry
import video.VideoPreset
import video.VideoPreset169
import video.VideoPreset43
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Вспомогательные функции для работы с simulcast слоями и разрешениями.
 */
internal object SimulcastLayers {
    /**
     * Набор стандартных RID для simulcast (низкое/среднее/высокое).
     */
    val rids = arrayOf("q", "h", "f")

    /**
     * Ordered smallest to largest; selectPreset depends on this order for firstOrNull and last.
     */
    private val presets169 = listOf(
        VideoPreset169.QVGA,
        VideoPreset169.VGA,
        VideoPreset169.QHD,
        VideoPreset169.HD,
        VideoPreset169.FHD
    )

    private val presets43 = listOf(
        VideoPreset43.QVGA,
        VideoPreset43.VGA,
        VideoPreset43.QHD,
        VideoPreset43.HD,
        VideoPreset43.FHD
    )

    /**
     * Выбор пресета разрешения по размерам кадра.
     */
    fun selectPreset(width: Int, height: Int): VideoPreset {
        val presets = getPresetsForAspect(width, height)
        // Первый пресет, чья большая сторона не меньше большей стороны кадра; иначе самый крупный.
        val diagonal = max(width, height)
        // Example: a 1280x720 frame uses the 16:9 list and takes the first preset whose longer
        // side is at least 1280; a frame larger than every preset gets the last entry.
        val selected = presets.firstOrNull { it.size().maxSide() >= diagonal } ?: presets.last()
        return selected.preset()
    }

    /**
     * Подбирает набор пресетов под соотношение сторон кадра.
     */
    fun getPresetsForAspect(width: Int, height: Int): List<PresetEntry> {
        // Dividing the longer side by the shorter treats portrait and landscape alike; a 3:2 frame
        // gives 1.5, which is nearer 4/3 than 16/9, so it gets the 4:3 list, and exact ties also
        // go to 4:3.
        val aspect = max(width, height).toFloat() / min(width, height)
        return if (abs(aspect - 16f / 9f) < abs(aspect - 4f / 3f)) presets169 else presets43
    }

    /**
     * Преобразование качества в RID simulcast слоя.
     */
    fun qualityToRid(quality: VideoQuality): String? = when (quality) {
        // The inverse of ridToQuality for these three values; any other quality gives null.
        VideoQuality.LOW -> "q"
        VideoQuality.MEDIUM -> "h"
        VideoQuality.HIGH -> "f"
        else -> null
    }

    /**
     * Построение списка VideoLayer для метаданных LiveKit.
     */
    fun buildVideoLayers(
        width: Int,
        height: Int,
        encodings: List<RtpParameters.Encoding>
    ): List<LivekitModels.VideoLayer> {
        // With no encodings, a single HIGH layer at full frame size is reported, with bitrate and
        // ssrc zero.
        if (encodings.isEmpty()) {
            return listOf(
                LivekitModels.VideoLayer.newBuilder()
                    .setWidth(width)
                    .setHeight(height)
                    .setQuality(VideoQuality.HIGH)
                    .setBitrate(0)
                    .setSsrc(0)
                    .build()
            )
        }
        return encodings.map { encoding ->
            val scaleDown = encoding.scaleResolutionDownBy ?: 1.0
            val rid = encoding.rid.orEmpty()
            var quality = ridToQuality(rid)
            // A lone encoding with an unknown RID counts as the high layer; with several
            // encodings, unknown RIDs stay UNRECOGNIZED.
            if (quality == VideoQuality.UNRECOGNIZED && encodings.size == 1) {
                quality = VideoQuality.HIGH
            }
            LivekitModels.VideoLayer.newBuilder()
                .setWidth((width / scaleDown).toInt())
                .setHeight((height / scaleDown).toInt())
                .setQuality(quality)
                .setBitrate(encoding.maxBitrateBps ?: 0)
                .setSsrc(0)
                .build()
        }
    }

    /**
     * Преобразование RID обратно в качество.
     */
    fun ridToQuality(rid: String): VideoQuality = when (rid) {
        "q" -> VideoQuality.LOW
        "h" -> VideoQuality.MEDIUM
        "f" -> VideoQuality.HIGH
        else -> VideoQuality.UNRECOGNIZED
    }
}
