/*
 * Implements one Android focus listener that forwards each focus change to one of nine branches
 * chosen by a kind fixed at construction, casting the stored target to the type that branch
 * expects. Most branches hand the target, the view and the focus flag to a static handler. Kind 2
 * treats the target as an EditText array and hides the soft keyboard itself, while kind 8 and any
 * other unlisted value update the target's own state directly.
 */
package app.viewcallbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ch.blick.news.news.commenting.ui.answer.create.AnswerCreateViewHolder;
import ch.blick.news.news.commenting.ui.comment.create.CommentCreateView;

import com.lansano.otpublishers.headless.UI.Helper.h;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.j0_2;

import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;

import vg.c_2;
import vg.i;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    /**
     * Its runtime type must match the type the chosen kind casts to, otherwise the first focus
     * change throws ClassCastException.
     */
    public final Object target;

    public FocusChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object self = target;
        switch (kind) {
            case 0: {
                AnswerCreateViewHolder.onFocusChangedStatic((AnswerCreateViewHolder) self, view, hasFocus);
                return;
            }
            case 1: {
                CommentCreateView.onFocusChanged((CommentCreateView) self, view, hasFocus);
                return;
            }
            case 2: {
                // Hide the keyboard only once none of the fields has focus
                for (EditText editText : (EditText[]) self) {
                    // The check ignores both hasFocus and the view, so the result depends only on
                    // what the fields report when the callback runs.
                    if (editText.hasFocus()) return;
                }
                // getSystemService can return null, hence the guard below; the window token is
                // taken from the view whose focus changed.
                InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
                if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return;
            }
            case 3: {
                j0_2 controller = (j0_2) self;
                // The focus flag is passed first, followed by three values read from the target;
                // the view argument is not used in this branch.
                h.i(hasFocus, controller.u, controller.v, controller.w.l());
                return;
            }
            case 4: {
                PLYSubscriptionCancellationTvFragment.ReasonAdapter.d((PLYSubscriptionCancellationTvFragment.HolderReason) self, view, hasFocus);
                return;
            }
            case 5: {
                PLYSubscriptionDetailTvFragment.DetailAdapter.e((PLYSubscriptionDetailTvFragment.HolderDetailItem) self, view, hasFocus);
                return;
            }
            case 6: {
                PLYSubscriptionDetailTvFragment.DetailAdapter.d((PLYSubscriptionDetailTvFragment.ButtonItem) self, view, hasFocus);
                return;
            }
            case 7: {
                c_2 controller = (c_2) self;
                // This branch ignores both the view and the focus flag and passes the result of
                // t() to s() on the same target.
                controller.s(controller.t());
                return;
            }
            default: {
                // Every kind above 7, and any negative kind, reaches this branch.
                i target = (i) self;
                // l is stored before p() runs, so p() sees the new focus state.
                target.l = hasFocus;
                target.p();
                // Gaining focus only updates l and calls p(); losing focus also calls s(false) and
                // clears m, both after p() has run.
                if (!hasFocus) {
                    target.s(false);
                    target.m = false;
                }
                return;
            }
        }
    }
}
