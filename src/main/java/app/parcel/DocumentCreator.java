package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class DocumentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = D2.b_2.M(parcel);
        VehicleRecord record = null;
        Uri uri = null;
        byte[] bytes = null;

        while (parcel.dataPosition() < end) {
            int header = D2.b_2.D(parcel);
            switch (D2.b_2.v(header)) {
                case 2:
                    record = (VehicleRecord) D2.b_2.o(parcel, header, VehicleRecord.CREATOR);
                    break;
                case 3:
                    uri = (Uri) D2.b_2.o(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    bytes = D2.b_2.g(parcel, header);
                    break;
                default:
                    D2.b_2.L(parcel, header);
                    break;
            }
        }
        D2.b_2.u(parcel, end);
        return new DocumentBundle(record,
                uri,
                bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DocumentBundle[size];
    }
}
