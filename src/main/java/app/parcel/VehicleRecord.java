/*
 * Holds an immutable vehicle record with a required byte payload and title, plus optional score,
 * items, count, extra info, expiry, document type and timestamp. It is written as safe-parcel
 * fields 2 to 10. The constructor checks the required fields and parses the expiry text into an
 * ExpiryDate, and writeToParcel turns it back into text. equals and hashCode compare the bytes by
 * content and the items as an unordered collection.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class VehicleRecord extends BaseRecord {

    VehicleRecord(byte[] data,
                  Double score,
                  String title,
                  List items,
                  Integer count,
                  ExtraInfo info,
                  String validUntil,
                  ApiClient documentType,
                  Long timestamp
    ) {
        // data and title must be non-null, and checkNotNull throws NullPointerException otherwise.
        // All other arguments may be null.
        this.data = com.google.android.gms.common.internal.Preconditions.checkNotNull(data);
        this.score = score;
        this.title = com.google.android.gms.common.internal.Preconditions.checkNotNull(title);
        this.items = items;
        this.count = count;
        this.info = info;
        this.timestamp = timestamp;
        if (validUntil != null) {
            try {
                this.validUntil = ExpiryDate.fromString(validUntil);
            } catch (FormatException e) {
                // A malformed expiry string makes construction fail with IllegalArgumentException,
                // with the FormatException kept as its cause.
                throw new IllegalArgumentException(e);
            }
        } else {
            // A null expiry string leaves the record without an expiry rather than failing.
            this.validUntil = null;
        }
        this.documentType = documentType;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof VehicleRecord)) {
            return false;
        }

        VehicleRecord record = (VehicleRecord) object;
        // Arrays.equals compares the bytes by content, whereas equals on the arrays would compare
        // identity.
        if (Arrays.equals(this.data, record.data) && com.google.android.gms.common.internal.Objects.equal(this.score, record.score)
                && com.google.android.gms.common.internal.Objects.equal(this.title, record.title)) {

            // The items match when both lists are null, or when both are non-null and each
            // contains all of the other. For example, [a, b] equals [b, a, a]. If only one side is
            // null, the records differ.
            if ((this.items != null || record.items != null) && (this.items == null || record.items == null || !this.items.containsAll(record.items)
                    || !record.items.containsAll(this.items))) {
                return false;
            }

            // The remaining fields go through Objects.equal, which is null-safe, so two absent
            // values count as equal.
            return com.google.android.gms.common.internal.Objects.equal(this.count, record.count) &&
                    com.google.android.gms.common.internal.Objects.equal(this.info, record.info) &&
                    com.google.android.gms.common.internal.Objects.equal(this.validUntil, record.validUntil) &&
                    com.google.android.gms.common.internal.Objects.equal(this.documentType, record.documentType) &&
                    com.google.android.gms.common.internal.Objects.equal(this.timestamp, record.timestamp);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the array by content, so two records with equal bytes match, as
        // in equals. The items are hashed as a set, since equals ignores their order and repeats.
        return com.google.android.gms.common.internal.Objects.hashCode(Arrays.hashCode(this.data), this.score, this.title, this.items == null ? null : new HashSet<Object>(this.items), this.count, this.info, this.validUntil, this.documentType, this.timestamp);
    }

    public List getItems() {
        return items;
    }

    public ApiClient getDocumentType() {
        return this.documentType;
    }

    /**
     * Returns the array the record holds rather than a copy, so writing into it changes this
     * record's equality and hash.
     */
    public byte[] getData() {
        return this.data;
    }

    public Integer getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public Double getScore() {
        return score;
    }

    public ExtraInfo getInfo() {
        return info;
    }

    private final byte[] data;
    private final Double score;
    private final String title;
    private final List items;
    private final Integer count;
    private final ExtraInfo info;
    private final Long timestamp;
    /**
     * The expiry is kept parsed and is null when no string was given.
     */
    private final ExpiryDate validUntil;
    private final ApiClient documentType;

    public static final Parcelable.Creator<VehicleRecord> CREATOR = new VehicleRecordCreator();

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeByteArray(out, 2, getData(), false);
        SafeParcelWriter.writeDoubleObject(out, 3, getScore(), false);
        SafeParcelWriter.writeString(out, 4, getTitle(), false);
        // writeTypedList writes each element through its own Parcelable writing, so every item
        // must be Parcelable.
        SafeParcelWriter.writeTypedList(out, 5, getItems(), false);
        SafeParcelWriter.writeIntegerObject(out, 6, getCount(), false);
        SafeParcelWriter.writeParcelable(out, 7, getInfo(), flags, false);
        // Field 8 carries the expiry as the text of its toString. When there is no expiry it is
        // null and is not written.
        SafeParcelWriter.writeString(out, 8, validUntil == null ? null : validUntil.toString(), false);
        SafeParcelWriter.writeParcelable(out, 9, getDocumentType(), flags, false);
        // The timestamp has no getter and is written straight from the field.
        SafeParcelWriter.writeLongObject(out, 10, this.timestamp, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
