/*
 * Connect requests wait in a queue until the bind completes, and a connect made while a bind is in
 * progress only joins that queue, so at most one bindService is outstanding. onServiceConnected
 * wraps the binder, calls onConnected with u(), then runs the queued runnables outside the lock.
 * disconnect clears both service and binding. onServiceDisconnected clears only service, leaving
 * binding set, so a later connect queues instead of binding again.
 */
package b2;

import com.google.android.gms.common.Feature;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

/**
 * Play services' GmsClient under its short name: binds to the service that y() starts in the
 * Play services package and wraps its binder with r(). f is the minimum service version, t the
 * features, u the extra arguments, x the interface descriptor, z whether the service is looked up
 * dynamically.
 */
public abstract class f_2 implements Z1.a_2.e_2, ServiceConnection {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final c_2 settings;
    public final Z1.d_2.a_2 connectionCallbacks;
    public final Z1.d_2.b_2 connectionFailedListener;
    /**
     * Runnables waiting for the service, guarded by this object's lock; emptied when the service
     * connects or the bind cannot start.
     */
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private IInterface service;
    /**
     * True from a successful bindService until disconnect; it stops connect from binding twice.
     */
    private boolean binding;

    public f_2(Context context, Looper looper, int serviceId, c_2 settings, Z1.d_2.a_2 connectionCallbacks,
            Z1.d_2.b_2 connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public abstract int f();

    public abstract Feature[] t();

    public abstract Bundle u();

    public abstract String x();

    public abstract String y();

    public abstract boolean z();

    public abstract IInterface r(IBinder binder);

    @Override
    public synchronized void connect(Runnable onConnected) {
        // Already connected: the runnable runs at once on the caller's thread, still holding the
        // lock.
        if (this.service != null) {
            onConnected.run();
            return;
        }
        this.pending.add(onConnected);
        if (this.binding) {
            return;
        }
        // setPackage limits the intent to the Play services package, so only that package's
        // service for the action from y() can be bound.
        Intent intent = new Intent(y()).setPackage("com.google.android.gms");
        this.binding = this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        // bindService returned false: the queued runnables are dropped without running and the
        // listener gets SERVICE_MISSING.
        if (!this.binding) {
            this.pending.clear();
            this.connectionFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        }
    }

    @Override
    public synchronized void disconnect() {
        // Unbinds only when a bind was made, since unbindService throws IllegalArgumentException
        // for a connection that is not bound.
        if (this.binding) {
            this.context.unbindService(this);
        }
        this.binding = false;
        this.service = null;
    }

    @Override
    public synchronized boolean isConnected() {
        return this.service != null;
    }

    public synchronized IInterface getService() throws DeadObjectException {
        if (this.service == null) {
            throw new DeadObjectException();
        }
        return this.service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ArrayList<Runnable> calls;
        synchronized (this) {
            this.service = r(binder);
            // The queue is copied under the lock so the runnables run after it is released; a
            // connect made meanwhile sees service set and runs at once.
            calls = new ArrayList<>(this.pending);
            this.pending.clear();
        }
        this.connectionCallbacks.onConnected(u());
        for (Runnable call : calls) {
            call.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (this) {
            this.service = null;
        }
        // pending is left as it is, so runnables queued from now on wait until the service
        // connects again.
        this.connectionCallbacks.onConnectionSuspended(GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED);
    }
}
