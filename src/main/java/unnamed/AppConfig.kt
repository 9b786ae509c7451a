/*
 * Holds one application label, decoded once when the object initializes.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

/**
 * Application config
 */
object AppConfig {
    @JvmField
    val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
