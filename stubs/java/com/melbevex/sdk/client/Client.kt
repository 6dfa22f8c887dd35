// Stands in for the melbevex video SDK's client types (vendor SDK, not served).
package com.melbevex.sdk.client

/** Settings of a client; stats are reported every [statsCollectionInterval] ms. */
class ClientConfig {
    var statsCollectionInterval: Int = 0
}

/** A connection to the video server; none can be made here. */
interface IClient
