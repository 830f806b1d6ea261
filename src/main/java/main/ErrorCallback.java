/*
 * Routes several unrelated callbacks through one object: bottom navigation on a MainActivity, a
 * JSON handler d, a VolleyError handler h and a handler i. kind chooses both the branch and the
 * type that target is cast to. d parses the response into a Chat, a page of events or a
 * CareerFairInfo before passing it on. h turns the error into an ApiClient.ErrorType and forwards
 * it. i reads a string from a Bundle.
 */
package main;

import kotlin.collections.CollectionsKt;
import app.api.ApiClient;
import app.callback.ResultCallback;
import app.click.NotesLoadCallback;
import app.callback.ApiCallback;
import app.ui.actions.DocumentDataCallback;
import errors.ErrorReceiver;
import ui.filter.FilterLoadCallback;
import app.chat.JsonFields;
import app.json.JsonWrapper;
import model.CareerFairInfo;
import app.event.Chat;
import app.event.EventInfo;
import app.ui.adapters.ResumeDeleteCallback;
import app.jobapplication.ui.ScheduleConflictCallback;
import collect.ChildCollector;

import kotlin.jvm.internal.Intrinsics;

import Q0.p_2;
import com.android.volley.VolleyError;

import Y3.r_2;

import x6.v_2;

import y3.m_2;

import com.torlator.csmandroid.R;
import com.torlator.csmandroid.ui.RatingFeedbackCallback;
import com.torlator.csmandroid.ui.document_detail.DocumentDetailCallback;
import com.torlator.csmandroid.ui.main.MainActivity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared listener whose behaviour is chosen by {@code kind}.
 */
public final class ErrorCallback implements BottomNavigationView.OnNavigationItemSelectedListener,
  y2.a_2, p_2.a_2, p_2.b_2 {
  /**
   * The receiver of every result. Its required type depends on kind, and a mismatch only shows as
   * a ClassCastException when the callback fires.
   */
  public final Object target;
  /**
   * Selects the branch. d handles 4, 5, 8 and anything else. h handles 2, 3, 6, 7, 9, 10 and
   * anything else. i handles 1 and anything else.
   */
  public final int kind;

  public ErrorCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Swaps in the fragment for each of the five known menu ids and returns true. Any other id
   * returns false, so that item is not shown as selected.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int navigationItem = MainActivity.DEFAULT_SECTION;
    Intrinsics.checkNotNullParameter((Object) item, (String) "item");
    int itemId = item.getItemId();
    MainActivity mainScreen1 = (MainActivity) target;
    switch (itemId) {
      case R.id.discover:
        mainScreen1.switchFragment(mainScreen1.discoverFragment);
        return true;
      case R.id.events:
        mainScreen1.switchFragment(mainScreen1.eventsFragment);
        return true;
      case R.id.all_jobs:
        mainScreen1.switchFragment(mainScreen1.allJobsFragment);
        return true;
      case R.id.home:
        mainScreen1.switchFragment(mainScreen1.homeFragment);
        // Only the home tab also overrides the pending transition.
        mainScreen1.overridePendingTransition(2130771999, 2130772045);
        return true;
      case R.id.more:
        mainScreen1.switchFragment(mainScreen1.moreFragment);
        return true;
      default:
        return false;
    }
  }

  /**
   * The response is cast to JSONObject before the switch, so any other type fails for every kind.
   * Any exception inside, checked or not, is rethrown unchanged through rethrow.
   */
  @Override
  public void d(Object models) {
    try {
      int kind = this.kind;
      JSONObject jSONObject = (JSONObject) models;
      switch (kind) {
        case 4: {
          Intrinsics.checkNotNull((Object) jSONObject);
          ((DocumentDetailCallback) this.target).onSuccess(jSONObject);
          return;
        }
        // Copies fields into a Chat: eventrep name to repId, title to repName, followup_email to
        // status, division to lastMessage and image to preview. Each string passes through
        // checkNotNullParameter, so a null from getString throws.
        case 5: {
          Intrinsics.checkNotNull((Object) jSONObject);
          JsonWrapper jSONWrapper = new JsonWrapper(jSONObject);
          Chat info = new Chat(jSONWrapper.getString("chat_id"));
          JsonWrapper eventRep = jSONWrapper.getChild("eventrep");
          String string6 = eventRep.getString("name");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.repId = string6;
          string6 = eventRep.getString("title");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.repName = string6;
          string6 = eventRep.getString("followup_email");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.status = string6;
          string6 = eventRep.getString("division");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.lastMessage = string6;
          string6 = eventRep.getString("image");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.preview = string6;
          // Dates are parsed only from non-empty strings; an empty time leaves that field
          // untouched.
          if (jSONWrapper.getString("chat_start_time").length() > 0) {
            info.lastActivityTime = jSONWrapper.getDate("chat_start_time");
          }
          if (jSONWrapper.getString("chat_end_time").length() > 0) {
            info.createdAt = jSONWrapper.getDate("chat_end_time");
          }
          string6 = jSONWrapper.getString("chat_time");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.category = string6;
          string6 = jSONWrapper.getString("student_note");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.subject = string6;
          // From employer, name goes to location and logo goes to notes.
          JsonWrapper employer = jSONWrapper.getChild("employer");
          string6 = employer.getString("name");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.location = string6;
          string6 = employer.getString("logo");
          Intrinsics.checkNotNullParameter((Object) string6, (String) "<set-?>");
          info.notes = string6;
          employer.getBoolean("interested", false);
          ((NotesLoadCallback) this.target).onSuccess(info);
          return;
        }
        case 8: {
          ResultCallback eventsCallback = (ResultCallback) this.target;
          // Only this kind accepts a null response, turning it into SERVER_ERROR with an empty
          // body. Kinds 4, 5 and the default throw on null.
          if (jSONObject == null) {
            eventsCallback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
          } else {
            JSONArray jSONArray = jSONObject.getJSONArray("models");
            Intrinsics.checkNotNullExpressionValue((Object) jSONArray, (String) "getJSONArray(...)");
            int n = jSONArray.length();
            ArrayList arrayList = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
              try {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue((Object) jSONObject2, (String) "getJSONObject(...)");
                // A malformed entry is dropped, but total still comes from the response. For
                // example, 3 models with one bad entry and total 3 deliver 2 events with total 3.
                arrayList.add(EventInfo.EventParser.parseEvent(jSONObject2));
              } catch (JSONException jSONException) {
                // Entries that fail to parse are skipped.
              }
            }
            eventsCallback.onSuccess(jSONObject.getInt("total"), arrayList);
          }
          return;
        }
        // Builds a CareerFairInfo from notification_id and the other_data object, including the
        // employers visited.
        default: {
          Intrinsics.checkNotNull((Object) jSONObject);
          String fallback = "";
          JsonWrapper otherData = JsonWrapper.from(JsonWrapper.Companion.opt(jSONObject, "other_data", ""));
          CareerFairInfo info = new CareerFairInfo();
          Object notificationId = JsonWrapper.Companion.opt(jSONObject, "notification_id", "");
          String string;
          // notification_id may be any JSON type. A number becomes its toString text, for example
          // 42 gives "42", while a Boolean becomes the empty fallback.
          try {
            string = (String) notificationId;
            notificationId = string;
          } catch (ClassCastException e) {
            string = !(notificationId instanceof Boolean) ? notificationId.toString() : fallback;
            notificationId = string;
          }
          Intrinsics.checkNotNullParameter(notificationId, (String) "<set-?>");
          info.notificationId = string;
          String string4 = otherData.getString("career_fair_title");
          Intrinsics.checkNotNullParameter((Object) string4, (String) "<set-?>");
          info.elleZoTitle = string4;
          JsonWrapper heroBanner = otherData.getChild("hero_banner");
          String string5 = heroBanner.getString("background_image");
          Intrinsics.checkNotNullParameter((Object) string5, (String) "<set-?>");
          info.heroBackgroundImage = string5;
          info.heroBackgroundAlignment = JsonFields.readString(heroBanner, "background_image_alignment", "_id", "<set-?>");
          JsonWrapper employersVisited = otherData.getChild("employers_visited");
          info.employers.clear();
          if (!employersVisited.isEmpty()) {
            // The loop runs while the iterator's q field is true. Each pass,
            // ChildCollector.addNextChild collects the next child of employersVisited into
            // arrayList.
            N6.a_2 range = N6.e_2.n(0, employersVisited.length());
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((N6.b_2) iterator).q) {
              ChildCollector.addNextChild((v_2) iterator, employersVisited, arrayList);
            }
            // Each collected child becomes one Employer, and hasFollowUpEmail is false when
            // absent.
            for (JsonWrapper obj : (ArrayList<JsonWrapper>) arrayList) {
              CareerFairInfo.Employer employerInfo = new CareerFairInfo.Employer();
              String value = obj.getString("employer_id");
              Intrinsics.checkNotNullParameter((Object) value, (String) "<set-?>");
              employerInfo.employerId = value;
              value = obj.getString("fullname");
              Intrinsics.checkNotNullParameter((Object) value, (String) "<set-?>");
              employerInfo.fullName = value;
              value = obj.getString("company_name");
              Intrinsics.checkNotNullParameter((Object) value, (String) "<set-?>");
              employerInfo.companyName = value;
              value = obj.getString("title");
              Intrinsics.checkNotNullParameter((Object) value, (String) "<set-?>");
              employerInfo.title = value;
              value = obj.getString("email");
              Intrinsics.checkNotNullParameter((Object) value, (String) "<set-?>");
              employerInfo.email = value;
              value = obj.getString("student_notes");
              Intrinsics.checkNotNullParameter((Object) value, (String) "<set-?>");
              employerInfo.studentNotes = value;
              employerInfo.hasFollowUpEmail = obj.getBoolean("hasFollowUpEmail", false);
              info.employers.add(employerInfo);
            }
          }
          ((ApiCallback) this.target).onSuccess(info);
          return;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Every kind converts the VolleyError with getErrorType and calls onError on target. A null
   * errorResponse throws at checkNotNull before anything is forwarded.
   */
  @Override
  public void h(VolleyError errorResponse) {
    Object target = this.target;
    switch (kind) {
      case 2: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject error = new JSONObject();
        ((ErrorReceiver) target).onError(sympErrorType, error);
        return;
      }
      case 3: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject errorObj = new JSONObject();
        ((DocumentDataCallback) target).onError(sympErrorType, errorObj);
        return;
      }
      case 6: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject errObj = new JSONObject();
        ((ResultCallback) target).onError(sympErrorType, errObj);
        return;
      }
      case 7: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject errObj = new JSONObject();
        ((FilterLoadCallback) target).onError(sympErrorType, errObj);
        return;
      }
      // This is the only kind that forwards the body from getErrorBody; the others send an empty
      // JSONObject.
      case 9: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject object = ApiClient.ApiRequestFactory.getErrorBody(errorResponse);
        ((ScheduleConflictCallback) target).onError(sympErrorType, object);
        return;
      }
      case 10: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject errObj = new JSONObject();
        ((RatingFeedbackCallback) target).onError(sympErrorType, errObj);
        return;
      }
      // Any kind not listed, including those that d and i use, ends here and casts target to
      // ResumeDeleteCallback.
      default: {
        HashMap errorTypes = ApiClient.errorTypeMap;
        Intrinsics.checkNotNull((Object) errorResponse);
        ApiClient.ErrorType sympErrorType = ApiClient.ApiRequestFactory.getErrorType(errorResponse);
        JSONObject errObj = new JSONObject();
        ((ResumeDeleteCallback) target).onError(sympErrorType, errObj);
        return;
      }
    }
  }

  /**
   * Kind 1 turns the Bundle from task.j() into a string. Every other kind returns the result of
   * call on target, cast to m_2.
   */
  @Override
  public Object i(y2.i task) throws IOException {
    switch (kind) {
      case 1: {
        ((r_2) target).getClass();
        BaseBundle i2 = (Bundle) task.j();
        // A null bundle throws an IOException with SERVICE_NOT_AVAILABLE.
        if (i2 == null) {
          throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // registration_id is read first, then unregistered, and the first non-null value is
        // returned. With neither, an error of "RST" becomes INSTANCE_ID_RESET, another error
        // string becomes the exception message, and no error at all gives SERVICE_NOT_AVAILABLE.
        String val = i2.getString("registration_id");
        if (val == null) {
          val = i2.getString("unregistered");
          if (val == null) {
            String string2 = i2.getString("error");
            if ("RST".equals(string2)) {
              throw new IOException("INSTANCE_ID_RESET");
            }
            if (string2 != null) {
              throw new IOException(string2);
            }
            i2.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
          }
        }
        return val;
      }
      default:
        return (y2.i) ((m_2) target).call();
    }
  }

  // Rethrows checked exceptions from the JSON calls without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is inferred as an unchecked type at the call site, the original Throwable
    // propagates unwrapped. The RuntimeException return type only lets callers write throw
    // rethrow(...).
    throw (T) thrown;
  }
}
