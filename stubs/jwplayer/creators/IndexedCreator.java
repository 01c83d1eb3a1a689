// Stand-in for the video player SDK's numbered Parcelable creators (the player SDK is not served); written from its callers.
// Each caller's parcel holds its advertising config as the one JSON string it wrote; the number
// names the config type and the JSON "client" key selects it again when read.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.api.json.factory.ApiFactory;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;

import org.json.JSONException;

public final class IndexedCreator implements Parcelable.Creator {
  public final int index;

  public IndexedCreator(int index) {
    this.index = index;
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    try {
      return ApiFactory.create().d(parcel.readString());
    } catch (JSONException e) {
      return null;
    }
  }

  @Override
  public Object[] newArray(int size) {
    return new AdvertisingConfig[size];
  }
}
