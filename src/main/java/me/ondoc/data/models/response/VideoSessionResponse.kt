/*
 * Gson model of a video session reply with an id and optional LiveKit and Melbevex blocks; private
 * setters keep other code from changing them after parsing.
 */
package me.ondoc.data.models.response

import com.google.gson.annotations.SerializedName

class VideoSessionResponse {

    @SerializedName("id")
    var id: Long? = null
        private set

    @SerializedName("liveKit")
    var livekit: LivekitSession? = null
        private set

    @SerializedName("melbevex")
    var melbevex: MelbevexSession? = null
        private set
}
