package app.transport

/** A backend that transport events are sent to. */
interface TransportBackend
