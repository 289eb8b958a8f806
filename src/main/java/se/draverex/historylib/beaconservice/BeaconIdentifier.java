/*
 * Parcelable record tying a beacon's uuid, major and minor to a placeId, so a list of them can
 * travel in an intent to the beacon service.
 */
package se.draverex.historylib.beaconservice;

import android.os.Parcel;
import android.os.Parcelable;

public class  BeaconIdentifier implements Parcelable {

    public String uuid;

    public int   major;

    public int minor;

    /**
     * Reported by the service when a detected beacon's major and minor match this entry.
     */
    public int   placeId;


    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other garbles every later field.
     */
    private static BeaconIdentifier readFromParcel(Parcel in) {
        BeaconIdentifier bi = new BeaconIdentifier();

        bi.uuid    = in.readString();
        bi.major   = in.readInt();
        bi.minor   = in.readInt();
        bi.placeId = in.readInt();

        return bi;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uuid);
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(placeId);
    }

    public static final Parcelable.Creator<BeaconIdentifier> CREATOR =
            new Parcelable.Creator<BeaconIdentifier>() {
                public BeaconIdentifier createFromParcel(Parcel in) {
                    return readFromParcel(in);
                }

                public BeaconIdentifier[] newArray(int size) {
                    return new BeaconIdentifier[size];
                }
            };
}
