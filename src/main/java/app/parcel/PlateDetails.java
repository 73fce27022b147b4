/*
 * Holds a plate code, its issuer and an optional note as an immutable value. It is written to a
 * parcel as safe-parcel fields 2 to 4, and PlateDetailsCreator reads it back. equals and hashCode
 * both use the same three strings, so equal plates always hash alike.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlateDetails extends AbstractSafeParcelable {

    public PlateDetails(String code,
                        String issuer,
                        String note) {
        // Code and issuer are required: checkNotNull throws NullPointerException on null, while
        // note may be null.
        this.code = com.google.android.gms.common.internal.Preconditions.checkNotNull(code);
        this.issuer = com.google.android.gms.common.internal.Preconditions.checkNotNull(issuer);
        this.note = note;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof PlateDetails)) {
            return false;
        }

        PlateDetails carItem = (PlateDetails) object;
        // Objects.equal counts two nulls as equal, so two plates that both lack a note still
        // match.
        return com.google.android.gms.common.internal.Objects.equal(this.code, carItem.code)
                && com.google.android.gms.common.internal.Objects.equal(this.issuer, carItem.issuer)
                && com.google.android.gms.common.internal.Objects.equal(this.note, carItem.note);
    }

    @Override
    public int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(this.code, this.issuer, this.note);
    }

    public String getNote() {
        return note;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getCode() {
        return code;
    }

    private final String code;
    private final String issuer;
    private final String note;

    public static final Parcelable.Creator<PlateDetails> CREATOR = new PlateDetailsCreator();

    @Override  // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader returns the start position, and finishObjectHeader later fills in the
        // size there, so all fields must be written between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, getCode(), false);
        SafeParcelWriter.writeString(out, 3, getIssuer(), false);
        // Because the last argument is false, a null note writes no field, and field 4 is simply
        // absent from the parcel.
        SafeParcelWriter.writeString(out, 4, getNote(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
