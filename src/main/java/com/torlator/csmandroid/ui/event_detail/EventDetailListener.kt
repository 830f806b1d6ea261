package com.torlator.csmandroid.ui.event_detail

import app.callback.ApiCallback

/**
 * Receives the event form structure: a list of detail fields, or the request's error.
 */
interface EventDetailListener : ApiCallback<Any>
