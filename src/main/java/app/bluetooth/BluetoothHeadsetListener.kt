package app.bluetooth

/**
 * Implementations cannot redeclare the null default. Callers through this interface may omit
 * headsetName.
 */
interface BluetoothHeadsetListener {
    /**
     * Called when bluetooth headset is connected or disconnected
     * @param headsetName when headset is connected, a headset name should be passed as an argument
     */
    fun onBluetoothHeadsetStateChanged(headsetName: String? = null)

    fun onBluetoothHeadsetDisconnected()
}
