/*
 * Rebuilds a DocumentBundle from a safe-parcel stream by reading field headers until the end
 * offset of the object is reached. Field 2 holds a VehicleRecord, field 3 a Uri and field 4 a byte
 * array. Any of these that the stream lacks stays null.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DocumentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends,
        // which bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        VehicleRecord record = null;
        Uri uri = null;
        byte[] bytes = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    record = (VehicleRecord) SafeParcelReader.createParcelable(parcel, header, VehicleRecord.CREATOR);
                    break;
                case 3:
                    uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    // Steps past the data of an unknown field id, so the loop stays aligned on the
                    // next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the end offset, for example after a field
        // overran it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DocumentBundle(record,
                uri,
                bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DocumentBundle[size];
    }
}
