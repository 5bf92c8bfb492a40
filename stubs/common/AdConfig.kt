/* Stand-in for the ad network's configuration (an ad service, not rebuilt): one interstitial slot id. */
package common

object AdConfig {
    fun currentId() = "interstitial"
}
