package app.search;

import app.api.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives a loaded list of reach-out representatives, or the error that stopped it.
 */
public interface ReachOutAdapter {
    void onResults(ArrayList items);

    void onError(ApiClient.ErrorType errorType, JSONObject response);
}
