/*
 * Applies observed values to a casting menu view according to the action chosen at construction.
 * Actions 0 and 1 carry Boolean visibility flags, and any other action carries the route list
 * shown by the view's d adapter. Visibility combines the incoming flag with Boolean values read
 * from the view's a view model, so the result depends on whichever was updated last.
 */
package app.ui.bindings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;

import java.util.ArrayList;
import java.util.List;

public final class CastingMenuObserver implements Observer
{
  public final int action;

  public final CastingMenuView castingView;

  public CastingMenuObserver(CastingMenuView castingView, int action)
  {
    this.action = action;
    this.castingView = castingView;
  }

  @Override
  public final void onChanged(Object obj)
  {
    int n = this.action;
    CastingMenuView view = this.castingView;
    switch (n)
    {
      case 0:
        this.applySettingsVisibility((Boolean) obj, view);
        break;
      case 1:
        applyMenuVisibility((Boolean) obj, view);
        break;
      default:
        this.updateRoutes((List) obj, view);
    }
  }

  private void updateRoutes(final List newRoutes, final CastingMenuView this_castingView)
  {
    // A null list is replaced by a new empty list, so the adapter is not handed null;
    // notifyDataSetChanged then makes it redraw from the new list.
    com.jwplayer.ui.views.a.a_2 routeAdapter = this_castingView.d;
    routeAdapter.a = (newRoutes == null) ? new ArrayList<>() : newRoutes;
    routeAdapter.notifyDataSetChanged();
  }

  /**
   * VISIBLE only when the flag (null read as false) and a.b (absent read as true) are both true;
   * e.g. flag true with a.b false gives GONE.
   */
  static final   void applyMenuVisibility(final Boolean isChecked, final CastingMenuView this_castingView)
  {
    boolean castingEnabled = (isChecked != null) ? isChecked.booleanValue() : false;

    Boolean menuState = (Boolean) this_castingView.a.b.e();
    boolean menuShown = (menuState != null) ? menuState.booleanValue() : true;
    this_castingView.setVisibility((menuShown && castingEnabled) ? View.VISIBLE : View.GONE);
  }

  /**
   * A true or null flag lets a.a decide, with a missing a.a meaning hidden; a false flag always
   * hides the view.
   */
  private void applySettingsVisibility(final Boolean menuEnabled, final CastingMenuView this_castingView)
  {
    Boolean settingsIsOpen = (Boolean) this_castingView.a.a.e();
    boolean isSettingsMenuOpen = (settingsIsOpen != null) ? settingsIsOpen.booleanValue() : false;

    if ((menuEnabled != null) ? menuEnabled.booleanValue() : true)
    {
      this_castingView.setVisibility(isSettingsMenuOpen ? View.VISIBLE : View.GONE);
    }
    else
    {
      this_castingView.setVisibility(View.GONE);
    }
  }
}
