// Stand-in for the video player SDK's internal image-load task (images.ImageLoadTask): loads the image at the
// url into the view (through Glide); only what the tree's files call.
package images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoadTask implements Runnable {
  public final String url;
  public final ImageView view;
  public final int type;

  public ImageLoadTask(String url, ImageView view, int type) {
    this.url = url;
    this.view = view;
    this.type = type;
  }

  @Override
  public void run() {
    Glide.with(view).load(url).into(view);
  }
}
