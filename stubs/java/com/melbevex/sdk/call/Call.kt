// Stands in for the melbevex video SDK's call types (vendor SDK, not served). Calls come only
// from a client, and no client can connect here.
package com.melbevex.sdk.call

import org.webrtc.SurfaceViewRenderer

class CallException(val errorCode: Int, message: String?) : Exception(message)

class CallStats(
    val timestamp: Double,
    val rtt: Double,
    val audioPacketsSent: Long,
    val audioPacketsReceived: Long,
    val videoPacketsSent: Long,
    val videoPacketsReceived: Long,
    val audioLoss: Double,
    val videoLoss: Double,
)

enum class RenderScaleType { SCALE_FILL, SCALE_FIT }

interface IVideoStream {
    val videoStreamId: String
    fun addVideoRenderer(renderer: SurfaceViewRenderer?, scaleType: RenderScaleType)
}

interface ILocalVideoStream : IVideoStream

interface IRemoteVideoStream : IVideoStream

interface ICallCompletionHandler {
    fun onComplete()
    fun onFailure(exception: CallException)
}

interface ICall {
    val callId: String
    fun addCallListener(listener: ICallListener)
    fun removeCallListener(listener: ICallListener)
    fun start()
    fun sendAudio(enable: Boolean)
    fun sendVideo(enable: Boolean, handler: ICallCompletionHandler?)
    fun sendInfo(mimeType: String, content: String, headers: Map<String, String>?)
    fun hangup(headers: Map<String, String>?)
}

interface IEndpoint {
    val endpointId: String
    val userName: String?
    val userDisplayName: String
    fun setEndpointListener(listener: IEndpointListener?)
}

interface ICallListener {
    fun onCallConnected(call: ICall?, headers: MutableMap<String, String>?) {}
    fun onCallDisconnected(call: ICall?, headers: MutableMap<String, String>?, answeredElsewhere: Boolean) {}
    fun onCallFailed(call: ICall?, code: Int, description: String?, headers: MutableMap<String, String>?) {}
    fun onEndpointAdded(call: ICall, endpoint: IEndpoint?) {}
    fun onLocalVideoStreamAdded(call: ICall, videoStream: ILocalVideoStream) {}
    fun onLocalVideoStreamRemoved(call: ICall, videoStream: ILocalVideoStream) {}
    fun onCallStatsReceived(call: ICall?, callStats: CallStats?) {}
    fun onSIPInfoReceived(call: ICall?, type: String?, content: String?, headers: MutableMap<String, String>?) {}
}

interface IEndpointListener {
    fun onRemoteVideoStreamAdded(endpoint: IEndpoint, videoStream: IRemoteVideoStream) {}
    fun onRemoteVideoStreamRemoved(endpoint: IEndpoint, videoStream: IRemoteVideoStream) {}
    fun onEndpointInfoUpdated(endpoint: IEndpoint) {}
    fun onEndpointRemoved(endpoint: IEndpoint?) {}
    fun onVoiceActivityStarted(endpoint: IEndpoint) {}
    fun onVoiceActivityStopped(endpoint: IEndpoint) {}
}
