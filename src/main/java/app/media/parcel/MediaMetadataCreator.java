/*
 * Rebuilds one of thirty parcelable types from a Parcel, chosen by the branch fixed at
 * construction. createFromParcel and newArray switch on the same branch value, so one instance
 * serves exactly one type and both methods must keep the same case numbering. Most cases hand the
 * Parcel to the type's own Parcel constructor, while a few read primitive or string fields here
 * and pass them to a value constructor.
 */
package app.media.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.flac.PictureFrame;
import androidx.media3.extractor.metadata.flac.VorbisComment;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.media3.extractor.metadata.icy.IcyInfo;
import androidx.media3.extractor.metadata.id3.ApicFrame;
import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.ChapterFrame;
import androidx.media3.extractor.metadata.id3.ChapterTocFrame;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;
import androidx.media3.extractor.metadata.id3.MlltFrame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.metadata.id3.UrlLinkFrame;

import com.auth0.android.provider.BrowserPicker;
import com.auth0.android.provider.CustomTabsOptions;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

public final class MediaMetadataCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int branch;

    /**
     * Branch values outside 0 to 28, negatives included, reach the default case in both switches
     * and yield UrlLinkFrame, so an unexpected value raises no error.
     */
    public MediaMetadataCreator(int branch) {
        this.branch = branch;
    }

    /**
     * Parcel reads advance a cursor, so every case that reads fields itself must read them in the
     * order they were written; the cases that pass the whole Parcel leave that order to the built
     * type.
     */
    @Override
    public final Object createFromParcel(Parcel source) {
        switch (branch) {
            case 0:
                return new PrivateCommand(source);
            case 1:
                return new SpliceInsertCommand(source);
            case 2:
                // No value is read from the Parcel for this type, so the read position is left
                // where it was.
                return new SpliceNullCommand();
            case 3:
                return new SpliceScheduleCommand(source);
            case 4:
                // Java evaluates arguments left to right, so the first long read becomes the first
                // constructor argument and the second long the second.
                return new TimeSignalCommand(source.readLong(), source.readLong());
            case 5:
                return new DownloadRequest(source);
            case 6:
                return new StreamKey(source);
            case 7:
                // The whole Requirements value is rebuilt from one int read here.
                return new Requirements(source.readInt());
            case 8:
                return new TrackGroup(source);
            case 9:
                return new TrackGroupArray(source);
            case 10:
                {
                    // The url is read before the control code although the constructor takes them
                    // in the opposite order, so reordering these two reads would pull each value
                    // from the wrong slot; a null string makes requireNonNull throw
                    // NullPointerException.
                    String url = Objects.requireNonNull(source.readString());
                    int controlCode = source.readInt();
                    return new AppInfoTable(controlCode, url);
                }
            case 11:
                return new EventMessage(source);
            case 12:
                return new PictureFrame(source);
            case 13:
                return new VorbisComment(source);
            case 14:
                return new IcyHeaders(source);
            case 15:
                return new IcyInfo(source);
            case 16:
                return new BrowserPicker(source);
            case 17:
                return new CustomTabsOptions(source);
            case 18:
                return new TrackSelectionParameters(source);
            case 19:
                return new ApicFrame(source);
            case 20:
                return new BinaryFrame(source);
            case 21:
                return new ChapterFrame(source);
            case 22:
                return new ChapterTocFrame(source);
            case 23:
                return new CommentFrame(source);
            case 24:
                return new GeobFrame(source);
            case 25:
                return new InternalFrame(source);
            case 26:
                return new MlltFrame(source);
            case 27:
                return new PrivFrame(source);
            case 28:
                {
                    // The id and the string array are required, so a null from either read throws
                    // NullPointerException, while a null description is passed through unchecked.
                    String id = Objects.requireNonNull(source.readString());
                    String description = source.readString();
                    String[] values = Objects.requireNonNull(source.createStringArray());
                    // The values are copied into an ImmutableList, so the frame holds its own list
                    // rather than the array from createStringArray.
                    return new TextInformationFrame(id, description, ImmutableList.copyOf(values));
                }
            default:
                return new UrlLinkFrame(source);
        }
    }

    /**
     * Returns an array of the requested length, all elements null, whose element type is the class
     * createFromParcel builds for the same branch; a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // The case numbers must mirror createFromParcel one for one; for example branch 10 gives
        // AppInfoTable both as instance and array type, and a shift in only one switch would pair
        // arrays with the wrong class.
        switch (branch) {
            case 0:
                return new PrivateCommand[size];
            case 1:
                return new SpliceInsertCommand[size];
            case 2:
                return new SpliceNullCommand[size];
            case 3:
                return new SpliceScheduleCommand[size];
            case 4:
                return new TimeSignalCommand[size];
            case 5:
                return new DownloadRequest[size];
            case 6:
                return new StreamKey[size];
            case 7:
                return new Requirements[size];
            case 8:
                return new TrackGroup[size];
            case 9:
                return new TrackGroupArray[size];
            case 10:
                return new AppInfoTable[size];
            case 11:
                return new EventMessage[size];
            case 12:
                return new PictureFrame[size];
            case 13:
                return new VorbisComment[size];
            case 14:
                return new IcyHeaders[size];
            case 15:
                return new IcyInfo[size];
            case 16:
                return new BrowserPicker[size];
            case 17:
                return new CustomTabsOptions[size];
            case 18:
                return new TrackSelectionParameters[size];
            case 19:
                return new ApicFrame[size];
            case 20:
                return new BinaryFrame[size];
            case 21:
                return new ChapterFrame[size];
            case 22:
                return new ChapterTocFrame[size];
            case 23:
                return new CommentFrame[size];
            case 24:
                return new GeobFrame[size];
            case 25:
                return new InternalFrame[size];
            case 26:
                return new MlltFrame[size];
            case 27:
                return new PrivFrame[size];
            case 28:
                return new TextInformationFrame[size];
            default:
                return new UrlLinkFrame[size];
        }
    }
}
