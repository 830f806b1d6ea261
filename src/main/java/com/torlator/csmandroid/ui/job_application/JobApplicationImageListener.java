/*
 * Hides a JobApplicationActivity's profile image (View.GONE) when its image load fails and shows
 * it (View.VISIBLE) once a drawable is ready, so the image's visibility follows the outcome of the
 * latest load.
 */
package com.torlator.csmandroid.ui.job_application;

import android.graphics.drawable.Drawable;

import app.image.ImageLoadListener;

public final class JobApplicationImageListener implements ImageLoadListener<Drawable> {

    public final JobApplicationActivity activity;

    public JobApplicationImageListener(JobApplicationActivity jobApplicationActivity) {
        this.activity = jobApplicationActivity;
    }

    @Override
    public final boolean onLoadFailed() {
        this.activity.getBinding().profileImage.setVisibility(8);
        return false;
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        this.activity.getBinding().profileImage.setVisibility(0);
    }
}
