package ch.blick.news.widgets.databinding;

import androidx.viewbinding.ViewBinding;

public final class RecipeTagsItemBinding implements ViewBinding {
}
