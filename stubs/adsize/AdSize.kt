/* Stand-in for the ad network's sizes (an ad service, not rebuilt): a medium rectangle, in pixels. */
package adsize

object AdSize {
    fun width() = 600

    fun height() = 500
}
