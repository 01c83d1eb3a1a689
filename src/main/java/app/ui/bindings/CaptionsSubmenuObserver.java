/*
 * Feeds observed values into a captions submenu view, following the same pattern as the
 * audio-track observer. The action fixed at construction treats values as a settings visibility
 * flag (0), a menu visibility flag (1), the caption list (2) or the selected caption (any other
 * value). Visibility decisions combine the incoming flag with Boolean values read from the view's
 * c view model. List updates set e as the checked-change listener after rebuilding.
 */
package app.ui.bindings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.views.CaptionsSubmenuView;

import java.util.List;

public final class CaptionsSubmenuObserver implements Observer
{
  public final int action;

  public final CaptionsSubmenuView captionsView;

  public CaptionsSubmenuObserver(CaptionsSubmenuView captionsView, int action)
  {
    this.action = action;
    this.captionsView = captionsView;
  }

  @Override
  public final void onChanged(Object obj)
  {
    int n = this.action;
    CaptionsSubmenuView view = this.captionsView;
    switch (n)
    {
      case 0:
        this.applySettingsVisibility((Boolean)obj, view);
        break;
      case 1:
        this.applyMenuVisibility((Boolean)obj, view);
        break;
      case 2:
        this.updateCaptions((List<Caption>)obj, view);
        break;
      default:
        selectCaption((Caption)obj, view);
    }
  }

  /**
   * The listener is detached only around check(); both clearCheck() paths, for a null caption or
   * one b maps to no id, run with whatever listener is attached at the time.
   */
  static final   void selectCaption(final Caption caption, final CaptionsSubmenuView this_captionsView)
  {
    if (caption != null)
    {
      Integer id = (Integer) this_captionsView.b.get(caption);

      if (id != null)
      {
        // detach the listener so the programmatic check is not reported as a user selection
        this_captionsView.setOnCheckedChangeListener(null);
        this_captionsView.check(id);
        this_captionsView.setOnCheckedChangeListener(this_captionsView.e);
      }
      else
      {
        this_captionsView.clearCheck();
      }
    }
    else
    {
      this_captionsView.clearCheck();
    }
  }

  /**
   * A null list calls e(); otherwise c() gets the list plus the current c.g value, and then e is
   * attached so later user picks reach it.
   */
  private void updateCaptions(final List<Caption> captions, final CaptionsSubmenuView this_captionsView)
  {
    if (captions == null)
    {
      this_captionsView.e();
    }
    else
    {
      this_captionsView.c((Caption)this_captionsView.c.g.e(), captions);
      this_captionsView.setOnCheckedChangeListener(this_captionsView.e);
    }
  }

  private void applyMenuVisibility(final Boolean isChecked, final CaptionsSubmenuView this_captionsView)
  {
    // VISIBLE needs both the incoming flag and c.b; a null input reads as false, and a missing c.b
    // reads as true, e.g. input true with c.b false gives GONE.
    boolean captionsEnabled = (isChecked != null) ? isChecked.booleanValue() : false;

    Boolean menuState = (Boolean) this_captionsView.c.b.e();
    boolean menuShown = (menuState != null) ? menuState.booleanValue() : true;
    this_captionsView.setVisibility((menuShown && captionsEnabled) ? View.VISIBLE : View.GONE);
  }

  /**
   * A false flag forces GONE; a true or null flag defers to c.a, which reads as false when absent.
   */
  private void applySettingsVisibility(final Boolean menuEnabled, final CaptionsSubmenuView this_captionsView)
  {
    boolean isSettingsMenuOpen = false;
    Boolean settingsIsOpen = (Boolean) this_captionsView.c.a.e();
    isSettingsMenuOpen = (settingsIsOpen != null) ? settingsIsOpen : false;

    if ((menuEnabled != null) ? menuEnabled.booleanValue() : true)
    {
      this_captionsView.setVisibility(isSettingsMenuOpen ? View.VISIBLE : View.GONE);
    }
    else
    {
      this_captionsView.setVisibility(View.GONE);
    }
  }
}
