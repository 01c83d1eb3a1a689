/*
 * Applies observed values to a ChaptersView according to the action chosen at construction. Action
 * 0 replaces the adapter's chapter list, 1 toggles visibility, and any other action rewrites one
 * constraint value of the view inside its ConstraintLayout parent.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ChaptersView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds chapters view observables
 */
public final class ChaptersViewObserver implements Observer
{
  public final int action;

  public final ChaptersView chaptersView;

  public ChaptersViewObserver(ChaptersView chaptersView, int action)
  {
    this.action = action;
    this.chaptersView = chaptersView;
  }

  @Override
  public final void onChanged(Object obj)
  {
    int n = this.action;
    ChaptersView view = this.chaptersView;
    switch (n)
    {
      case 0:
        List chapters = (List) obj;
        com.jwplayer.ui.views.a.b_2 chaptersAdapter = view.e;
        // Null is replaced by an empty list before the adapter is told to redraw.
        chaptersAdapter.b = (chapters == null) ? new ArrayList<>() : chapters;
        chaptersAdapter.notifyDataSetChanged();
        break;
      case 1:
        applyVisibility((Boolean)obj, view);
        break;
      default:
        Boolean controlBarEnabled = (Boolean) obj;
        ChaptersView chaptersView = view;
        // The cast requires the parent to be a ConstraintLayout; while the view has no parent,
        // nothing changes.
        ConstraintLayout cl = (ConstraintLayout) chaptersView.getParent();

        if (cl != null)
        {
          ConstraintSet cs = new ConstraintSet();
          // cs.e copies the layout's current constraints, the chapter view's f0 entry is
          // overwritten, and cs.b applies the set back; a true flag stores 0.7, while false or
          // null stores 1.0.
          cs.e(cl);

          float alpha = (controlBarEnabled != null ? controlBarEnabled.booleanValue() : false) ? 0.7F : 1.0F;

          cs.l(chaptersView.getId()).e.f0 = alpha;
          cs.b(cl);
        }

    }
  }

  /**
   * isEnabled must be non-null; true shows the view, and false makes it GONE so it takes no layout
   * space.
   */
  private static final   void applyVisibility(final Boolean isEnabled, final ChaptersView this_chaptersView)
  {
    this_chaptersView.setVisibility(isEnabled.booleanValue() ? View.VISIBLE : View.GONE);
  }
}
