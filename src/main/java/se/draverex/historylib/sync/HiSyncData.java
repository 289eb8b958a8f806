package se.draverex.historylib.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

/**
 * Immutable snapshot of one sync server result, parcelable so it can be passed between Android
 * components.
 */
public class HiSyncData implements Parcelable {

  private static final String TAG = HiSyncData.class.getSimpleName();

  private static final String SYNC_RESULT_ID = "Id";
  private static final String SYNC_RESULT_ELAPSED = "Elapsed";
  private static final String SYNC_RESULT_TOTAL = "Total";

  /**
   * Unique identifier
   */
  public final int id;

  /**
   * Time elapsed since place was visited
   */
  public final int elapsed;

  /**
   * Total time spent at place
   */
  public final int total;

  /**
   * The place latency
   */
  public final int placeLatency;

  /**
   * The time stamp from the moment when the sync started
   */
  public final long syncStart;

  /**
   * Creates a new Sync Data instance that will be used when tracking the user performance
   *
   * @param syncResult   Result from the sync server
   * @param placeLatency the users place latency
   * @param syncStart    the time stamp from the moment when the sync started
   */
  public HiSyncData(JSONObject syncResult, int placeLatency, long syncStart) {
    // If any of the three keys is missing from the JSON or is not numeric, that field is -1.
    id = syncResult.optInt(SYNC_RESULT_ID, -1);
    elapsed = syncResult.optInt(SYNC_RESULT_ELAPSED, -1);
    total = syncResult.optInt(SYNC_RESULT_TOTAL, -1);
    this.placeLatency = placeLatency;
    this.syncStart = syncStart;

    Log.d(TAG, "New sync data received: \n" + "----------------------------------- \n"
        + " -Id: " + id + "\n"

        + " -Elapsed: " + elapsed + "\n"

        + " -Total: " + total + "\n"

        + " -PlaceLatency: " + placeLatency + "\n"

        + " -SyncStart: " + syncStart + "\n"

        + "----------------------------------- \n");
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here must match the read order in HiSyncData(Parcel). Adding or reordering a
   * field means changing both.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {

    dest.writeInt(id);
    dest.writeInt(elapsed);
    dest.writeInt(total);
    dest.writeInt(placeLatency);
    dest.writeLong(syncStart);
  }

  public static final Parcelable.Creator<HiSyncData> CREATOR
      = new Parcelable.Creator<HiSyncData>() {
    public HiSyncData createFromParcel(Parcel in) {
      return new HiSyncData(in);
    }

    public HiSyncData[] newArray(int size) {
      return new HiSyncData[size];
    }
  };

  /**
   * Reads the fields in exactly the order writeToParcel wrote them.
   */
  public HiSyncData(Parcel in) {

    this.id = in.readInt();
    this.elapsed = in.readInt();
    this.total = in.readInt();
    this.placeLatency = in.readInt();
    this.syncStart = in.readLong();
  }
}
