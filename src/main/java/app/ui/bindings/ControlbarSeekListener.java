/*
 * Drives the controlbar while the user drags its seekbar. onStartTrackingTouch records the
 * playback state and shows the preview and time labels, and onProgressChanged repositions those
 * labels along the track and forwards user-made positions to the view model. onStopTrackingTouch
 * hides the labels again and calls V.a() only if playback was PLAYING when the drag began. The
 * start and stop callbacks share uiState and the view's v flag, which ControlbarStateObserver's
 * position branch checks before moving the seekbar.
 */
package app.ui.bindings;

import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintSet;

import com.jwplayer.pub.api.UiState;
import com.jwplayer.ui.views.ControlbarView;

public final class ControlbarSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final ControlbarView controlbar;
  // Playback state captured when the user starts dragging.
  public UiState uiState;

  public ControlbarSeekListener(ControlbarView controlbar) {
    this.controlbar = controlbar;
    this.uiState = UiState.IDLE;
  }

  @Override
  public final void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
    final ConstraintSet constraints = new ConstraintSet();
    ControlbarView view = this.controlbar;
    constraints.e(view);
    float available = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight() - view.D * 2;
    float thumbWidth = view.q.getWidth();
    float trackWidth = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
    float halfThumb = thumbWidth / 2.0F;
    float verticalBias;
    // Orientation 1 is portrait, where the labels get a vertical bias of 0.8; landscape gets 0.45.
    if (view.getResources().getConfiguration().orientation == 1) {
      verticalBias = 0.8F;
    } else {
      verticalBias = 0.45F;
    }

    float range = available - thumbWidth;
    // Example: trackWidth 1000, max 200, progress 100, seekbar left padding 20, available 1100 and
    // thumb 100 give range 1000. That yields (500 + 20)/1000 - 50/1000 = 0.47, which is then
    // clamped to 0..1.
    float horizontalBias = Math.min(Math.max((progress * (trackWidth / seekBar.getMax()) + seekBar.getPaddingLeft()) / range - halfThumb / range, 0.0F), 1.0F);
    // In countdown mode w the label shows the remaining time; for example, max 200 and progress
    // 150 give "-" followed by the formatted 50.
    final String time = com.jwplayer.ui.a.f.a(Math.abs(view.w ? progress - seekBar.getMax() : progress));
    view.r.setText(view.w ? "-".concat(time) : time);
    constraints.t(horizontalBias, 2131427984);
    constraints.t(horizontalBias, 2131427985);
    constraints.t(horizontalBias, 2131427975);
    constraints.l(2131427985).e.y = verticalBias;
    constraints.l(2131427975).e.y = verticalBias;
    constraints.b(view);
    // Only user-made changes reach the view model; programmatic progress updates just move the
    // labels.
    if (fromUser) {
      com.jwplayer.ui.c.h viewModel = view.a;
      double position = progress;
      viewModel.V.r0(position);
      com.jwplayer.ui.c.h current = view.a;
      current.D.o(current.a1.a(position));
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    // Mode codes read from x: 101 shows only the time labels, 102 only the preview image q, and
    // 103 both.
    Integer previewAndTime = 103;
    ControlbarView view = this.controlbar;
    boolean previewOnly = view.x.equals(102);
    boolean showPreview = previewOnly || view.x.equals(previewAndTime);
    boolean timeOnly = view.x.equals(101);
    boolean both = view.x.equals(previewAndTime);
    this.uiState = (UiState) view.a.f.a.e();
    com.jwplayer.ui.c.h viewModel = view.a;
    com.jwplayer.ui.l_2 settingsMenu = viewModel.Y;
    if (settingsMenu.b()) {
      settingsMenu.a(false);
    }

    viewModel.V.b();
    // Clearing v keeps incoming position updates from moving the seekbar under the user's finger
    // until onStopTrackingTouch sets it again.
    view.v = false;
    view.q.setVisibility(showPreview ? 0 : 8);
    view.r.setVisibility(!timeOnly && !both ? 8 : 0);
    view.t.setVisibility(!timeOnly && !both ? 8 : 0);
    view.a.e.a();
  }

  @Override
  public final void onStopTrackingTouch(final SeekBar seekBar) {
    ControlbarView view = this.controlbar;
    if (this.uiState == UiState.PLAYING) {
      com.jwplayer.ui.c.h viewModel = view.a;
      com.jwplayer.ui.l_2 settingsMenu = viewModel.Y;
      if (settingsMenu.b()) {
        settingsMenu.a(false);
      }

      viewModel.V.a();
      viewModel.O0();
    }

    view.q.setVisibility(8);
    view.r.setVisibility(8);
    view.t.setVisibility(8);
    view.v = true;
    view.a.O0();
  }
}
