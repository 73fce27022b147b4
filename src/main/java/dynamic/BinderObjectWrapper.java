/*
 * Wraps an IBinder as an ObjectWrapper, handing it and the IObjectWrapper descriptor to zza.
 */
package dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class BinderObjectWrapper extends zza implements ObjectWrapper {
    BinderObjectWrapper(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
