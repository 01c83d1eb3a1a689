/*
 * Click handler for buttons in the a_2 dialog, where the construction-time action picks the
 * behaviour. Action 0 tears down the cast connection through the casting view model and dismisses
 * the dialog. Any other action cancels it.
 */
package app.ui.bindings;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.pub.api.UiGroup;

public final class CastingDialogClickListener implements View.OnClickListener
{
  public final int action;

  public final com.jwplayer.ui.views.a_2 dialog;

  public CastingDialogClickListener(com.jwplayer.ui.views.a_2 dialog, int action)
  {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    int n = this.action;
    com.jwplayer.ui.views.a_2 dialog = this.dialog;
    switch (n)
    {
      case 0: //casting "disconnect" button
        // The casting view model is fetched under the CASTING_MENU key. The disconnect steps run
        // only when it exists and both p and q are set, but the dialog is dismissed in every case.
        com.jwplayer.ui.c.e_2 castingViewModel = (com.jwplayer.ui.c.e_2) dialog.a.H.a.b.get(UiGroup.CASTING_MENU);
        if (castingViewModel != null && castingViewModel.p != null && castingViewModel.q != null)
        {
          MediaRouter.l(1);
          castingViewModel.h.o(com.jwplayer.ui.b.a_2.DISCONNECTED);
          castingViewModel.g.o(null);
          castingViewModel.N0(Boolean.FALSE);
        }
        dialog.dismiss();
        break;
      default:
        CastingDialogClickListener.cancelDialog(dialog, view);
    }
  }

  private static void cancelDialog(final com.jwplayer.ui.views.a_2 dialog, final View view) {
    dialog.cancel();
  }

}
