package ch.blick.news.widgets.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or members of its own.
 */
public final class HtmlTableCellBinding implements ViewBinding {
}
