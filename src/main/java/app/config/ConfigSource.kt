package app.config

/** A source of configuration values, read by key. */
interface ConfigSource
