/*
 * Binder interface under the IObjectWrapper descriptor; its nested stub registers that descriptor
 * through zzb and converts an IBinder into an ObjectWrapper.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends zzb implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local interface that is already an ObjectWrapper is returned as is; any other
            // result, including null, gets a new BinderObjectWrapper around the binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new BinderObjectWrapper(iBinder);
        }
    }
}
