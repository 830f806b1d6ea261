/*
 * Adapts one target object to several listener interfaces and picks its role from an integer id
 * given at construction. Network failures arrive in onRequest, where the Volley error becomes an
 * ErrorType that is passed, with an empty JSON body, to the callback type matching the id. JSON
 * results arrive in onResult, which parses a map list, a qualified-status object or a user profile
 * before handing it on. The other methods ignore the id and each cast the target to one fixed
 * type, so the caller must pair id and target correctly or a ClassCastException is thrown when the
 * callback fires.
 */
package callbacks;

import app.click.NotesSaveCallback;

import app.click2.QualifiedStatusCallback;

import app.api.ApiClient;

import app.account.UserProfile;

import app.callback.Runner;

import app.event.SelteTo;
import app.event.MapLoadCallback;

import app.eventstore.EventStore;

import app.json.JsonWrapper;

import app.login.listeners.ExpiredSessionListener;

import app.messaging.MessagingHelper;

import app.range.IntProgression;
import app.range.IntProgressionIterator;
import app.range.IntRange;
import app.range.RangesKt;

import app.ui.actions2.ActionCallback;

import app.notification.list.NotificationMarkReadCallback;

import app.ui.adapters.ResumeListCallback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ResumeTask;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import app.callback.ApiCallback;

import collect.ChildCollector;
import helpers.UrlBuilder;

import deferred.Deferred;
import deferred.DeferredRegistration;

import reset.ResetCallback;

import jobs.JobWithdrawHandler;

import com.android.volley.VolleyError;
import net.HttpClient;

import prompt.ResultsFragment;
import prompt.StateHolder;

import settings.SettingsHolder;
import settings.SettingsSnapshot;

import collections.CollectionUtils;
import collections.IntCursor;

import tasks.TokenListener;
import tasks.TokenTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fields are final and set only by the constructor, so an instance keeps the same role for
 * its whole life.
 */
public final class ErrorCallback implements Runner.Work, TokenListener, HttpClient.ErrorListener, HttpClient.MessageListener, Observer, Deferred.DeferredListener {
    /**
     * Read only by onRequest and onResult to choose a branch; an id that neither of them lists
     * falls to that method's default branch.
     */
    public final int classId;
    /**
     * Held as Object and cast on each call to the type the method or branch expects.
     */
    public final Object target;

    public ErrorCallback(Object obj, int id) {
        this.classId = id;
        this.target = obj;
    }

    /**
     * The TokenTask argument is not read; only the Intent held as target is passed on.
     */
    @Override
    public void onEvent(TokenTask tokenTask) {
        Intent intent = (Intent) this.target;
        MessagingHelper.handleIntent(intent);
    }

    /**
     * Every branch does the same steps: map the VolleyError to an ApiClient.ErrorType, create an
     * empty JSONObject as the error body and call onError on the target. The branches differ only
     * in the callback type the target is cast to.
     */
    @Override
    public void onRequest(VolleyError error) {
        Object obj = this.target;
        switch (this.classId) {
            case 3: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((NotesSaveCallback) obj).onError(errorType, object);
                return;
            }
            case 4: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((ActionCallback) obj).onError(errorType, object);
                return;
            }
            case 5: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((ApiCallback) obj).onError(errorType, object);
                return;
            }
            case 7: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((ApiCallback) obj).onError(errorType, object);
                return;
            }
            case 9: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((JobWithdrawHandler) obj).onError(errorType, object);
                return;
            }
            case 10: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((NotificationMarkReadCallback) obj).onError(errorType, object);
                return;
            }
            case 11: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((ResumeListCallback) obj).onError(errorType, object);
                return;
            }
            // Any id not listed above lands here and casts the target to ResetCallback, including
            // 6 and 8, which onResult uses for other types.
            default: {
                HashMap cache = ApiClient.cache;
                ApiClient.ErrorType errorType = ApiClient.ApiRequestFactory.fromError(error);
                JSONObject object = new JSONObject();
                ((ResetCallback) obj).onError(errorType, object);
                return;
            }
        }
    }

    /**
     * Takes the SettingsSnapshot held by the finished registration and hands it to set on the
     * target SettingsHolder's settings field.
     */
    @Override
    public void onComplete(DeferredRegistration registration) {
        SettingsHolder settingsHolder = (SettingsHolder) this.target;
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        SettingsSnapshot settingsSnapshot = (SettingsSnapshot) registration.get();
        settingsHolder.settings.set(settingsSnapshot);
    }

    /**
     * The type of obj depends on the id: a JSONArray for 6, and a JSONObject for 8 and for every
     * other id.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.classId) {
            case 6: {
                JSONArray optJSONArray = (JSONArray) obj;
                ArrayList arrayList = new ArrayList<>();
                // A null or empty array skips all parsing, so MapLoadCallback receives an empty
                // list.
                if ((optJSONArray != null ? optJSONArray.length() : 0) > 0) {
                    // until excludes its end, so an array of 3 gives the indices 0, 1 and 2.
                    IntProgression indices = RangesKt.until(0, optJSONArray != null ? optJSONArray.length() : 0);
                    int mapCount = CollectionUtils.sizeOrDefault(indices);
                    ArrayList mapJsons = new ArrayList<>(mapCount);
                    Iterator indexIterator = indices.iterator();
                    while (((IntProgressionIterator) indexIterator).hasNext) {
                        int index = ((IntCursor) indexIterator).nextInt();
                        Object item;
                        // Lookups that throw or fall outside the array yield an empty string,
                        // which is still wrapped and added, so mapJsons keeps one entry per index.
                        if (optJSONArray != null && index < optJSONArray.length()) {
                            try {
                                item = optJSONArray.get(index);
                            } catch (JSONException e) {
                                item = "";
                            }
                        } else {
                            item = "";
                        }
                        mapJsons.add(JsonWrapper.wrap(item));
                    }
                    for (JsonWrapper wrap : (ArrayList<JsonWrapper>) mapJsons) {
                        String string = wrap.getString("img_map_id");
                        String string2 = wrap.getString("url");
                        SelteTo selteTo = new SelteTo(string, string2);
                        // The label is set only from a non-empty title; otherwise the value left
                        // by the SelteTo constructor stays.
                        if (wrap.getString("title").length() > 0) {
                            String string3 = wrap.getString("title");
                            selteTo.label = string3;
                        }
                        JsonWrapper tags = wrap.getChild("tags");
                        // Clearing first means the booth list holds only the tags of this JSON
                        // entry.
                        selteTo.booths.clear();
                        Object emptyRange = IntRange.EMPTY;
                        int lastIndex = tags.length2() - 1;
                        // This range includes its end, so a tags child of length 0 gives
                        // IntRange(0, -1, 1), which has no elements and leaves booths empty.
                        IntProgression tagIndices = new IntRange(0, lastIndex, 1);
                        int tagCount = CollectionUtils.sizeOrDefault(tagIndices);
                        ArrayList tagList = new ArrayList<>(tagCount);
                        Iterator tagIterator = tagIndices.iterator();
                        while (((IntProgressionIterator) tagIterator).hasNext) {
                            ChildCollector.appendNext((IntCursor) tagIterator, tags, tagList);
                        }
                        for (JsonWrapper tag : (ArrayList<JsonWrapper>) tagList) {
                            String soId = tag.getString("so_id");
                            String title = tag.getString("title");
                            // Missing x or y coordinates default to 0.
                            int x = tag.getInt("x", 0);
                            int y = tag.getInt("y", 0);
                            // The constructor takes id, x, title and y in that order, with the
                            // coordinates not adjacent.
                            SelteTo.Booth booth = new SelteTo.Booth(soId, x, title, y);
                            tag.getString("parent_class");
                            // parent_class_id is stored as the booth's description and
                            // parent_class_label as its website.
                            String string5 = tag.getString("parent_class_id");
                            booth.description = string5;
                            String string6 = tag.getString("parent_class_label");
                            booth.website = string6;
                            selteTo.booths.add(booth);
                        }
                        arrayList.add(selteTo);
                    }
                }
                ((MapLoadCallback) this.target).onResponse(arrayList);
                return;
            }
            case 8: {
                JSONObject jSONObject2 = (JSONObject) obj;
                QualifiedStatusCallback callback = (QualifiedStatusCallback) this.target;
                // A null body is reported through onError as SERVER_ERROR with an empty JSON
                // object instead of reaching onSuccess.
                if (jSONObject2 == null) {
                    callback.onError(ApiClient.ErrorType.SERVER_ERROR, new JSONObject());
                } else {
                    Map linkedHashMap = new LinkedHashMap<>();
                    // "qualified" is read twice: wrapped here for string lookups, and raw below to
                    // get its key set.
                    JsonWrapper wrap2 = JsonWrapper.wrap(JsonWrapper.JsonAccess.optObjectValue(jSONObject2, "qualified", ""));
                    Object optObjectValue = JsonWrapper.JsonAccess.optObjectValue(jSONObject2, "qualified", "");
                    JSONObject qualified;
                    // When "qualified" is missing, its default is an empty string, so the cast
                    // fails, an empty object is used and onSuccess gets an empty map.
                    try {
                        qualified = (JSONObject) optObjectValue;
                    } catch (ClassCastException e) {
                        qualified = new JSONObject();
                    }
                    Iterator<String> keys = qualified.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        // Keys whose value reads as an empty string are dropped, and the
                        // LinkedHashMap keeps the rest in the order the JSON object returned them;
                        // for {"a":"yes","b":""} the map is {a=yes}.
                        if (wrap2.getString(next).length() > 0) {
                            linkedHashMap.put(next, wrap2.getString(next));
                        }
                    }
                    callback.onSuccess(linkedHashMap);
                }
                return;
            }
            default: {
                JSONObject jSONObject3 = (JSONObject) obj;
                UserProfile parse = UserProfile.UserProfileParser.parse(jSONObject3);
                // Requests the current Firebase messaging token and attaches a DelegatingCallback
                // with id 8 for its completion. The request finishes asynchronously, so onSuccess
                // below runs without waiting for it.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new app.messaging.DelegatingCallback(null, 8));
                ((ExpiredSessionListener) this.target).onSuccess(parse);
                return;
            }
        }
    }

    /**
     * As Runner.Work, the value read from the EventStore target is the work's result.
     */
    @Override
    public Object compute() {
        return ((EventStore) this.target).read();
    }

    @Override
    public void onChanged(Object obj) {
        Boolean isContextAvailable = (Boolean) obj;
        ResultsFragment resultsFragment = (ResultsFragment) this.target;
        // A false value does nothing; the steps below run only when the observed flag is true.
        if (isContextAvailable.booleanValue()) {
            if (resultsFragment.usesDialog()) {
                // string resource id
                resultsFragment.showMessage(resultsFragment.getString(2131886513));
            }
            StateHolder stateHolder = resultsFragment.state;
            // The resume task runs only while the state is active, on its executor, or on a
            // DirectExecutor when none is set.
            if (stateHolder.active) {
                Executor executor = stateHolder.executor;
                if (executor == null) {
                    executor = new StateHolder.DirectExecutor();
                }
                executor.execute(new ResumeTask(resultsFragment, 2));
            }
            StateHolder stateHolder2 = resultsFragment.state;
            // pendingFlag is created lazily, so the reset to FALSE works even when it was never
            // set up before.
            if (stateHolder2.pendingFlag == null) {
                stateHolder2.pendingFlag = new MutableLiveData<>();
            }
            StateHolder.updateValue(stateHolder2.pendingFlag, Boolean.FALSE);
        }
    }
}
