/*
 * Fills a JobDetail held in first from an employer profile JSON response and then passes it to the
 * InterviewLoadCallback held in second. Name, logo, visibility and following flags are copied
 * directly. The location is built from the address parts, the website gets a scheme when it lacks
 * one, and a video id is pulled from the first video URL. onFailure forwards the same registration
 * to both held objects, first then second.
 */
package app.jobs2;

import kotlin.text.StringsKt;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.jobdetail.callbacks.InterviewLoadCallback;
import app.json.JsonWrapper;
import deferred.Deferred;
import deferred.DeferredRegistration;
import app.common.ViewInflater;
import text.StringFormat;

/**
 * Used either as the employer profile response listener (first: JobDetail,
 * second: InterviewLoadCallback) or as a pair of listeners that are both notified.
 */
public final class EmployerProfileCallback implements Q0.p_2.b_2, Deferred.DeferredListener {
    public final Object first;
    public final Object second;

    public EmployerProfileCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onFailure(DeferredRegistration registration) {
        ((Deferred.DeferredListener) this.first).onFailure(registration);
        ((Deferred.DeferredListener) this.second).onFailure(registration);
    }

    @Override
    public void d(Object message) {
        JSONObject json = (JSONObject) message;
        String suffix;

        Objects.requireNonNull(json);
        JobDetail jobDetail = (JobDetail) this.first;
        JsonWrapper wrapper = new JsonWrapper(json);
        jobDetail.companyName = wrapper.getString("name");
        jobDetail.hideFromStudent = wrapper.getBoolean("hide_from_student", false);
        jobDetail.logo = wrapper.getString("logo");
        jobDetail.followingEmployer = wrapper.getBoolean("following", false);
        String city = wrapper.getChild("address").getString("city");
        String state = wrapper.getChild("address").getString("state");
        String country = wrapper.getChild("address").getString("country");
        jobDetail.location = city;
        // The suffix is ", " plus the state, or the state alone when the city is blank, so no
        // leading comma appears.
        if (StringsKt.trim(state).toString().length() > 0) {
            String current = jobDetail.location;
            if (StringsKt.trim(city).toString().length() == 0) {
                suffix = state;
            } else {
                suffix = ", " + state;
            }
            jobDetail.location = ViewInflater.concat(current, suffix);
        }
        // Country is added, comma-separated when text already exists, unless it is empty or
        // exactly "United States".
        if (!Objects.equals(country, "United States") && country.length() > 0) {
            String current = jobDetail.location;
            if (current.length() > 0) {
                suffix = ", " + country;
            } else {
                suffix = country;
            }
            jobDetail.location = ViewInflater.concat(current, suffix);
        }
        jobDetail.location = StringsKt.trim(jobDetail.location).toString();
        JsonWrapper empProfile = wrapper.getChild("employer_profile");

        jobDetail.website = empProfile.getString("website");
        if (jobDetail.website.length() > 0 && !StringsKt.startsWith(jobDetail.website, "http", false)) {
            jobDetail.website = StringFormat.join("http://", jobDetail.website);
        }
        jobDetail.overview = empProfile.getString("overview");
        // The lookbehind accepts common video-page markers such as "watch?v=", "embed/" or "/v/",
        // plus their percent-encoded forms. The match stops at "#", "&", "?" or a newline, so
        // "watch?v=abc123&t=5" yields "abc123". With no match, videoId keeps its previous value.
        Pattern videoPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");
        String videoUrl = empProfile.getChild("videos").getChildAt(0).getString("url");
        Matcher matcher = videoPattern.matcher(videoUrl);
        if (matcher.find()) {
            jobDetail.videoId = matcher.group();
        }
        ((InterviewLoadCallback) this.second).onSuccess(jobDetail);
    }
}
