/*
 * Receives a broadcast and checks only that the context is non-null; it does nothing else.
 */
package com.torlator.csmandroid;

import app.util.Checks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateReciever extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Checks.checkParameterNotNull(context, "context");
    }
}
