/*
 * Runnable that applies one int value to one target object and picks the action by kind. Kind 0
 * passes the value to a font callback, kinds 1 and 4 forward it to static update helpers, and kind
 * 2 sets the visibility of a view held by the target. Kind 3 passes it, together with the sheet's
 * view, to a side sheet behavior, and any other kind sets the close button image of an MRAID
 * resize. The target is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException when the task runs.
 */
package app.color;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.widgets.widgets.authorheadline.ui.AuthorHeadLineView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import org.prebid.mobile.rendering.mraid.methods.MraidResize;

public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ViewUpdateTask(Object obj, int value, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        int value = this.value;
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) obj).b(value);
                return;
            case 1:
                AuthorHeadLineView.updateImageView((ShapeableImageView) obj, value);
                return;
            case 2:
                View view = ((com.longtailvideo.jwplayer.player.d.a_2) obj).k;
                // A missing view means there is nothing to update, so the value is dropped.
                if (view != null) {
                    view.setVisibility(value);
                    return;
                }
                return;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                View sheetView = (View) sideSheetBehavior.p.get();
                // When the lookup yields no view, the call is skipped.
                if (sheetView != null) {
                    sideSheetBehavior.L(value, sheetView, false);
                    return;
                }
                return;
            case 4:
                GraphicsView.updateGraphics((GraphicsView) obj, value);
                return;
            default:
                View closeButton = ((MraidResize) obj).e;
                // Only an ImageView can take an image resource. Any other view, including null, is
                // logged as an error and left unchanged.
                if (closeButton instanceof ImageView) {
                    ((ImageView) closeButton).setImageResource(value);
                    return;
                } else {
                    Log.e("Resize", "Close button isn't ImageView");
                    return;
                }
        }
    }
}
