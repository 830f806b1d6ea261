package compat;

import android.net.ssl.SSLSockets;

import androidx.annotation.RequiresApi;

import javax.net.ssl.SSLSocket;

/** The platform's SSLSockets calls (API 29) used when a TLS socket is set up. */
@RequiresApi(29)
public final class SslSocketCompat {
    private SslSocketCompat() {
    }

    /** Lets the socket resume sessions through session tickets. */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
