/*
 * Inflates the quote layout and binds its quote text, author name, source text, date text and a
 * divider view, together with the root ConstraintLayout. All five children are required. Lookups
 * run in that order, and the first absent one ends the labelled block, so inflate throws a
 * NullPointerException naming it rather than returning a binding with null fields.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class QuoteBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView quoteText;

  public final TextView authorName;

  public final TextView sourceText;

  public final TextView dateText;

  public final View divider;

  public QuoteBinding(ConstraintLayout rootView, TextView quoteText,
      TextView authorName, TextView sourceText, TextView dateText,
      View divider) {
    this.rootView = rootView;
    this.quoteText = quoteText;
    this.authorName = authorName;
    this.sourceText = sourceText;
    this.dateText = dateText;
    this.divider = divider;
  }

  public static QuoteBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent supplies layout parameters only; the root is returned unattached.
    View rootView = inflater.inflate(R.layout.quote, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.quote_text;
      TextView quoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.quote_author_name;
      TextView authorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.quote_source_text;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.quote_date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.quote_divider;
      // The divider is kept as a plain View, so no cast is made and any view type under
      // quote_divider is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here, never the missing-id exception.
      return new QuoteBinding((ConstraintLayout) rootView, quoteText, authorName, sourceText,
          dateText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
