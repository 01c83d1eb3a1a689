/*
 * Empty abstract base that adds nothing to AbstractDetailsDescriptionPresenter; subclasses supply
 * all description binding.
 */
package app.leanback.details;

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;

public abstract class DetailsDescriptionPresenterBase extends AbstractDetailsDescriptionPresenter {
}
