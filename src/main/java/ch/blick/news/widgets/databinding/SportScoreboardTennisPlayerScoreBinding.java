/*
 * Wraps an inflated tennis player score layout whose root is itself a TextView, exposing that root
 * as firstScore and a second TextView as secondScore. Callers either use inflate, which builds the
 * layout and hands it to bind, or pass an existing view straight to bind.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class SportScoreboardTennisPlayerScoreBinding implements ViewBinding {
  @NonNull
  public final TextView firstScore;

  @NonNull
  public final TextView secondScore;

  public SportScoreboardTennisPlayerScoreBinding(@NonNull TextView firstScore,
      @NonNull TextView secondScore) {
    this.firstScore = firstScore;
    this.secondScore = secondScore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // The root and firstScore are the same TextView instance, so a change made through either
    // reference affects that one view.
    return firstScore;
  }

  @NonNull
  public static SportScoreboardTennisPlayerScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required, because addView is called on it
    // directly below.
    View root = inflater.inflate(R.layout.sport_scoreboard_tennis_player_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardTennisPlayerScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secondScore;
      // View.findViewById also matches the view it is called on, not only its descendants, and a
      // missing match jumps to the throw below.
      TextView secondScore = rootView.findViewById(id);
      if (secondScore == null) {
        break missingId;
      }
      return new SportScoreboardTennisPlayerScoreBinding((TextView) rootView, secondScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
