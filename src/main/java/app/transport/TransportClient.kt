package app.transport

import android.content.Context

/** The transport client of an application [context], with the [backend] it uses. */
class TransportClient(val context: Context, val backend: TransportBackend)
