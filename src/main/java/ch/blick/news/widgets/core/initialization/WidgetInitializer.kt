package ch.blick.news.widgets.core.initialization

import ch.blick.news.seldato.SeldaToInitializer

public class WidgetInitializer(
    private val seldaToInitializer: SeldaToInitializer,
) {
    /**
     * The only step is saving the SeldaTo license through seldaToInitializer.
     */
    public fun initialize() {
        seldaToInitializer.saveLicense()
    }
}
