/*
 * Shows a career fair's registration state and an action button for it, as the view of a
 * StudentFairInfoPresenter built over the shared EventRepository. onStart and onResume each put
 * the screen into its loading state and ask the repository for the event detail, handing it a
 * StudentFairInfoCallback for the presenter. updateButtons later reads the presenter's fair to
 * choose texts, listener and colour, and resultOk, set when a started activity returns RESULT_OK,
 * switches the button to its on-calendar state.
 */
package com.torlator.csmandroid.ui.student_fair_info;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.torlator.csmandroid.R;
import app.binding.ActivityStudentFairInfoBinding;

import app.click2.ActionClickListener;
import app.event.EventRepository;
import app.event.Session;
import app.mvp.PresenterActivity;
import app.mvp.PresenterFactory;

import fairinfo.RegisterClickListener;
import fairinfo.StudentFairInfoCallback;
import fairinfo.StudentFairInfoView;

public final class StudentFairInfoActivity
        extends PresenterActivity<StudentFairInfoPresenter, StudentFairInfoView, ActivityStudentFairInfoBinding>
        implements StudentFairInfoView {

    /**
     * Set once a started activity reports success; nothing here clears it again.
     */
    public boolean resultOk;
    public static final int DEFAULT_CODE = 0;

    public StudentFairInfoActivity() {
        super(Inflater.INSTANCE);
    }

    @Override // fairinfo.StudentFairInfoView
    public void showLoading() {
        // 8 is View.GONE, so the three views take no space while the dialog shows; hideLoading
        // reverses this with 0, View.VISIBLE.
        getBinding().titleText.setVisibility(8);
        getBinding().detailText.setVisibility(8);
        getBinding().actionButton.setVisibility(8);
        showDialog();
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; requestCode is not checked, so any successful result counts.
        if (resultCode == -1) {
            resultOk = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getBinding().toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        androidx.appcompat.app.ActionBar actionBar2 = getSupportActionBar();
        actionBar2.setDisplayHomeAsUpEnabled(true);
        androidx.appcompat.app.ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        StudentFairInfoPresenter presenter = this.presenter;
        if (presenter != null) {
            // A missing event id falls back to an empty string instead of null.
            String id = arguments.getString("student_fair_event_id", "");
            StudentFairInfoView view = presenter.view;
            if (view != null) {
                view.showLoading();
            }
            StudentFairInfoCallback callback = new StudentFairInfoCallback(presenter);
            // On a fresh start both onStart and onResume run, so this detail request is made by
            // each of them.
            presenter.repository.loadEventDetail(callback, id, DEFAULT_CODE, "career_fair");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        StudentFairInfoPresenter presenter = this.presenter;
        if (presenter != null) {
            String id = arguments.getString("student_fair_event_id", "");
            StudentFairInfoView view = presenter.view;
            if (view != null) {
                view.showLoading();
            }
            StudentFairInfoCallback callback = new StudentFairInfoCallback(presenter);
            presenter.repository.loadEventDetail(callback, id, DEFAULT_CODE, "career_fair");
        }
    }

    @Override // fairinfo.StudentFairInfoView
    public void updateButtons() {
        StudentFairInfoPresenter presenter = this.presenter;
        Session session = presenter != null ? presenter.fair : null;
        if (session == null) {
            return;
        }
        // Registration shows as closed only when the fair takes no registrations, is not a student
        // event and no result has come back; e.g. a closed student event still gets the register
        // texts.
        if (!session.acceptsRegistrations && !session.studentEvent && !resultOk) {
            getBinding().actionButton.setText(getString(R.string.add_online_calendar));
            getBinding().titleText.setText(getString(R.string.fair_registration_closed));
            getBinding().detailText.setText(getString(R.string.fair_registration_closed_details));
            getBinding().actionButton.setOnClickListener(new RegisterClickListener());
            getBinding().actionButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            return;
        }

        getBinding().titleText.setText(getString(R.string.fair_register_title));
        getBinding().detailText.setText(getString(R.string.fair_register_subtitle));
        getBinding().actionButton.setOnClickListener(new ActionClickListener(this, 6));
        // The button reads as already on the calendar for a student event or after a successful
        // result, and otherwise offers to add it.
        if (!session.studentEvent && !resultOk) {
            getBinding().actionButton.setText(getString(R.string.add_online_calendar));
        } else {
            getBinding().actionButton.setText(getString(R.string.fair_on_my_calendar));
        }
        getBinding().actionButton.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.checkin_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override // fairinfo.StudentFairInfoView
    public void hideLoading() {
        getBinding().titleText.setVisibility(0);
        getBinding().detailText.setVisibility(0);
        getBinding().actionButton.setVisibility(0);
        dismissDialog();
    }

    @Override // app.mvp.PresenterActivity
    public PresenterFactory<StudentFairInfoPresenter> createPresenterFactory() {
        // All presenters share the EventRepository instance from its provider.
        EventRepository eventRepository = EventRepository.InstanceProvider.getInstance();
        return new StudentFairInfoPresenter.Factory(eventRepository);
    }
}
