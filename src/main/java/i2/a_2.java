package i2;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Play services' IObjectWrapper.Stub under its short name. */
public abstract class a_2 extends IObjectWrapper.Stub {

    /** Its static part: f is asInterface. */
    public static final class a_3 {
        private a_3() {
        }

        public static IObjectWrapper f(IBinder binder) {
            return IObjectWrapper.Stub.asInterface(binder);
        }
    }
}
