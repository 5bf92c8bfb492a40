/*
 * Starting skipped at 2 lets the first chance show; after a show, two skips open it again.
 */
package interstitial

/** The interstitial frequency rule: the first chance shows, then one in every three. */
object InterstitialManager {
    private var skipped = 2

    fun canShow() = skipped >= 2

    fun onShown() {
        skipped = 0
    }

    fun onSkipped() {
        skipped++
    }
}
