/*
 * Rebuilds a saved search agent from its stored filter JSON and hands the resulting AgentModel to
 * the listener. The raw JSON is kept in filtersJson and the keyword and location texts are
 * URL-decoded. An optional location becomes the model's category, with its distance in pageSize.
 * applyFilters then applies the FilterTree using the Context, and only after that is the listener
 * called.
 */
package app.jobs2;

import jobs.AgentModel;
import android.content.Context;

import java.net.URLDecoder;

import org.json.JSONObject;

import app.filter.FilterTree;
import app.json.JsonWrapper;
import app.callback.ApiCallback;

public final class AgentSearchCallback implements Q0.p_2.b_2 {
    public final String agentId;
    public final FilterTree filter;
    public final Context context;
    public final ApiCallback listener;

    public AgentSearchCallback(ApiCallback listener, Context context, String agentId, FilterTree filter) {
        this.listener = listener;
        this.context = context;
        this.agentId = agentId;
        this.filter = filter;
    }

    @Override
    public final void d(Object message) {
        // URLDecoder.decode declares a checked exception; it is rethrown unchanged
        try {
            JSONObject json = (JSONObject) message;

            ApiCallback searchListener = this.listener;
            String agentId = this.agentId;
            // A null message still produces a model for the listener, carrying only the agent id.
            if (json == null || json.toString().length() <= 0) {
                searchListener.onResult(new AgentModel(agentId));
                return;
            }
            Context context = this.context;
            FilterTree filter = this.filter;
            AgentModel state = new AgentModel(agentId);
            state.filtersJson = json.toString();
            JsonWrapper search = new JsonWrapper(json);
            // URLDecoder turns both "+" and "%20" into spaces, so "software+engineer" becomes
            // "software engineer".
            state.keywordQuery = URLDecoder.decode(search.getString("keywords"), "UTF-8");
            if (json.has("location_keywords")) {
                String locationKeywords = URLDecoder.decode(search.getString("location_keywords"), "UTF-8");
                String layer = search.getString("layer");
                String value = URLDecoder.decode(search.getString("location_keywords_value"), "UTF-8");
                state.category = new AddressList.Address2(locationKeywords, "", "", "", "", "", layer, value);
                // A zero distance leaves pageSize untouched.
                if (search.getInt("distance", 0) != 0) {
                    state.pageSize = search.getInt("distance", 0);
                }
            }
            state.applyFilters(context, filter);

            searchListener.onResult(state);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable leaves unwrapped. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...); the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
