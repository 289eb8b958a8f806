/*
 * Immutable value holding an audio item's id, elapsed and total counts and a sync flag, sent
 * between Android components as a Parcelable.
 */
package se.draverex.historylib.media;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioPlayerData implements Parcelable {

    private static final String SYNC_RESULT_ELAPSED = "Elapsed";
    private static final String SYNC_RESULT_ID = "Id";
    private static final String SYNC_RESULT_TOTAL = "Total";
    private static final String TAG = AudioPlayerData.class.getSimpleName();

    /**
     * Android uses this to rebuild instances from a Parcel through the private constructor and to
     * allocate arrays.
     */
    public static final Parcelable.Creator<AudioPlayerData> CREATOR = new Parcelable.Creator<AudioPlayerData>() {
        @Override
        public AudioPlayerData createFromParcel(Parcel in) {
            return new AudioPlayerData(in);
        }

        @Override
        public AudioPlayerData[] newArray(int size) {
            return new AudioPlayerData[size];
        }
    };

    public final long id;
    public final int elapsed;
    public final int total;
    public final boolean isSynced;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the boolean as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(elapsed);
        dest.writeInt(total);
        dest.writeByte((byte) (isSynced ? 1 : 0));
    }

    public AudioPlayerData(final long id, final int elapsed, final int total, final boolean isSynced) {
        this.id = id;
        this.elapsed = elapsed;
        this.total = total;
        this.isSynced = isSynced;
    }

    /**
     * Reads must stay in the same order as writeToParcel writes, or values land in the wrong
     * fields.
     */
    private AudioPlayerData(Parcel in) {
        this.id = in.readLong();
        this.elapsed = in.readInt();
        this.total = in.readInt();
        // Any nonzero byte reads as true.
        this.isSynced = (in.readByte() != 0);
    }
}
