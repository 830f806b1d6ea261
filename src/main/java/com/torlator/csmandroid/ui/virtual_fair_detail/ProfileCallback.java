package com.torlator.csmandroid.ui.virtual_fair_detail;

import app.event.ProfileInfo;

import app.callback.ApiCallback;

/**
 * Receives the student's chat profile of a virtual fair.
 */
public interface ProfileCallback extends ApiCallback<ProfileInfo> {
}
