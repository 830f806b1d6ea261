/*
 * Shows a screen with a button and a text label. When a result comes back for request code 111, it
 * decides whether to open the resume prompt for the current event. openResumePromptIfNeeded reads
 * the event data from arguments and a string set of event ids kept in shared preferences. If the
 * event id is not yet in that set, it records the id, launches VCFResumePromptActivity and
 * finishes. Every other path goes back.
 */
package com.torlator.csmandroid.ui;

import androidx.viewbinding.ViewBindings;
import app.ellezo.ui.ActionClickListener;
import app.ellezo.ui.ClickHandler;

import app.binding.ActionRowBinding;

import app.mvp.ViewBindingActivity;

import I6.l_2;

import J6.h_2;


import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torlator.csmandroid.ui.virtual_fair_resume_prompt.VCFResumePromptActivity;
import com.torlator.sympcore.ui.widgets.ColoredButton;
import com.torlator.sympcore.ui.widgets.ColoredTextView;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class ChatNotificationEnableActivity
    extends ViewBindingActivity<ActionRowBinding> {
    public static final int DEFAULT_VALUE = 0;

    public static final class Inflater extends h_2 implements l_2 {
        /**
         * Single shared inflater handed to the base class constructor; the arguments describe an
         * inflate function that takes one LayoutInflater.
         */
        public static final Inflater INSTANCE = new Inflater(1, ActionRowBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/torlator/csmandroid/databinding/ActivityChatNotificationEnableBinding;", 0);

        public Inflater(int arity, Class owner, String name, String signature, int flags) {
            super(arity, owner, name, signature, flags);
        }

        @Override
        public final Object j(Object o) {
            LayoutInflater inflater = (LayoutInflater) o;
            View view = inflater.inflate(2131492901, null, false);
            // Id of the child view reported when it is missing
            int missingId = 2131297497;
            ColoredButton button = (ColoredButton) ViewBindings.findChildViewById(view, 2131297497);
            if (button != null) {
                missingId = 2131297498;
                ColoredTextView text = (ColoredTextView) ViewBindings.findChildViewById(view, 2131297498);
                if (text != null) {
                    return new ActionRowBinding((LinearLayout) view, button, text);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public ChatNotificationEnableActivity() {
        super(Inflater.INSTANCE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode == 111) {
            openResumePromptIfNeeded();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBinding().actionButton.setOnClickListener(new ClickHandler(this,16));
        getBinding().labelText.setOnClickListener(new ActionClickListener(this,7));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling, so these two animation resources replace the default
        // exit transition.
        overridePendingTransition(2130772044, 2130772000);
    }

    public final void openResumePromptIfNeeded()
    {
        SharedPreferences prefs = getSharedPreferences("com.torlator.csmandroid", MODE_PRIVATE);

        String eventId = arguments.getString("event_id");
        String rsvpId = arguments.getString("rsvp_id");
        boolean isResumeAttached = arguments.getBoolean("no_resume_attached",false);
        // The empty-set default means a first run finds no stored ids instead of null.
        Set<String> vcfResumeListSet = prefs.getStringSet("no_resume_vcf_list", new LinkedHashSet<>());
        // Null only if the stored set is null; the check below treats null the same as false.
        Boolean isResumePromptOpenedInThisEvent = vcfResumeListSet != null ? Boolean.valueOf(vcfResumeListSet.contains(eventId)) : null;


        // The prompt opens only with an event id, the no_resume_attached flag set to true, and the
        // event id not yet stored. Example: with {"e1"} stored, event "e2" with the flag set
        // stores {"e2", "e1"} and opens the prompt; a later call for "e2" finds it and goes back
        // instead.
        if(eventId != null && isResumeAttached && !Boolean.TRUE.equals(isResumePromptOpenedInThisEvent)){
            // The merged ids go into a new set, so the set returned by getStringSet is never
            // modified, which SharedPreferences does not allow.
            Set<String> noResumeVcfList = SetsKt.mutableSetOf(eventId);
            if(prefs.contains("no_resume_vcf_list")){
                Set<String> presentValues = prefs.getStringSet("no_resume_vcf_list", new LinkedHashSet<String>());
                noResumeVcfList.addAll(presentValues);
            }

            // apply writes in the background, but the in-memory preferences already hold the new
            // set for the next check.
            prefs.edit().putStringSet("no_resume_vcf_list",noResumeVcfList).apply();

            Intent intent = new Intent(ChatNotificationEnableActivity.this, VCFResumePromptActivity.class);
            intent.putExtra("event_id",eventId);
            intent.putExtra("rsvp_id",rsvpId);
            startActivity(intent);
            overridePendingTransition(2130772026, 2130772010);
            // Finishing removes this screen, so going back from the prompt does not return here.
            finish();
        }else {
            onBackPressed();
        }
    }
}
