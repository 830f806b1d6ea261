// Part of the stand-in server: job search criteria, recent searches, location search, saved searches (agents), job filters and picklists.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The All Jobs search's side of the school server, for the account of the Bearer token:
 * search/recent (the account's latest keywords and locations), location/search (the "locations"
 * that start with the keyword), agents (the account's saved searches: list with a count of the
 * open jobs each matches now, POST to save, agents/{id} its filters), jobs/filter-structure (the
 * "job_filter_fields" with their picklist options) and picklists/{class}/{key} (from "picklists").
 * <p>
 * A search's criteria are kept in the form a saved search's filters take: keywords,
 * location_keywords, location_keywords_value ("discovery:ID" of a location), layer, distance
 * (miles, 25 when absent) and one list of picked ids per filter key. JobRoutes' jobs?view=all_jobs
 * reads them from its query (or from the agent of agent_id) and keeps the jobs they accept.
 */
final class JobSearchRoutes {
    private static final String API = "/api/v2/";

    private JobSearchRoutes() {
    }

    static void register(Router router) {
        router.add("GET", API + "search/recent", JobSearchRoutes::recent);
        router.add("GET", API + "location/search", JobSearchRoutes::locationSearch);
        router.add("GET", API + "agents", JobSearchRoutes::agents);
        router.add("POST", API + "agents", JobSearchRoutes::saveAgent);
        router.add("GET", API + "agents/{id}", JobSearchRoutes::agent);
        router.add("GET", API + "jobs/filter-structure", JobSearchRoutes::filterStructure);
        router.add("GET", API + "picklists/{class}/{key}", JobSearchRoutes::picklist);
    }

    /**
     * The criteria of a jobs?view=all_jobs query: the agent's filters with is_agent=1&agent_id=N,
     * else filters[keywords], filters[location][keywords|value|layer|lat|lon|distance] and
     * filters[key]=a,b for every other key.
     */
    static JsonObject criteria(Request request, JsonObject account) {
        if ("1".equals(request.query("is_agent"))) {
            JsonObject agent = agentOf(request, account, request.query("agent_id"));
            return agent == null ? new JsonObject() : decoded(agent.getAsJsonObject("filters"));
        }
        JsonObject criteria = new JsonObject();
        for (Map.Entry<String, String> entry : request.query.entrySet()) {
            String name = entry.getKey();
            if (!name.startsWith("filters[") || !name.endsWith("]")) {
                continue;
            }
            String key = name.substring("filters[".length(), name.length() - 1);
            if (key.startsWith("location][")) {
                String part = key.substring("location][".length());
                criteria.addProperty(part.equals("keywords") ? "location_keywords" : part.equals("value") ? "location_keywords_value" : part, entry.getValue());
            } else if (key.equals("keywords")) {
                criteria.addProperty("keywords", entry.getValue());
            } else if (!key.equals("job_end")) {
                JsonArray values = new JsonArray();
                for (String value : entry.getValue().split(",")) {
                    if (!value.isBlank()) {
                        values.add(value.trim());
                    }
                }
                criteria.add(key, values);
            }
        }
        return criteria;
    }

    /** A saved search's filters as the app stores them (keywords and location form-encoded), decoded. */
    private static JsonObject decoded(JsonObject filters) {
        JsonObject criteria = filters == null ? new JsonObject() : filters.deepCopy();
        for (String key : new String[] {"keywords", "location_keywords", "location_keywords_value"}) {
            if (criteria.has(key)) {
                criteria.addProperty(key, URLDecoder.decode(AuthRoutes.text(criteria, key), StandardCharsets.UTF_8));
            }
        }
        return criteria;
    }

    /**
     * True when the job meets every criterion: the keywords (title, location or employer), the
     * distance from the location (a job whose place is not in "locations" only matches a location
     * named in its text), and for each picked filter one of the picks: major, job_type,
     * symp_remote_onsite, industry (the employer's), job_emp (employer ids), ocr (1 or 0),
     * exclude_applied_jobs; class_level, work_authorization and job_function limit only jobs that
     * list them.
     */
    static boolean accepts(Request request, JsonObject account, JsonObject job, JsonObject criteria) {
        String keywords = AuthRoutes.text(criteria, "keywords");
        if (!keywords.isBlank() && !JobRoutes.matches(request, job, keywords)) {
            return false;
        }
        JsonObject center = center(request, criteria);
        String place = AuthRoutes.text(criteria, "location_keywords");
        if (center != null) {
            JsonObject at = locationOf(request, AuthRoutes.text(job, "job_location"));
            double distance = criteria.has("distance") && !AuthRoutes.text(criteria, "distance").isBlank()
                    ? Double.parseDouble(AuthRoutes.text(criteria, "distance")) : 25;
            if (at == null || miles(center, at) > distance) {
                return false;
            }
        } else if (!place.isBlank() && !AuthRoutes.text(job, "job_location").toLowerCase(Locale.ROOT).contains(place.toLowerCase(Locale.ROOT))) {
            return false;
        }
        JsonObject employer = JobRoutes.employer(request, AuthRoutes.text(job, "employer_id"));
        for (String key : criteria.keySet()) {
            if (!criteria.get(key).isJsonArray() || criteria.getAsJsonArray(key).isEmpty()) {
                continue;
            }
            Set<String> picks = new LinkedHashSet<>();
            for (JsonElement pick : criteria.getAsJsonArray(key)) {
                picks.add(pick.getAsString());
            }
            Set<String> has;
            switch (key) {
                case "major" -> has = slugs(job, "majors");
                case "job_type" -> has = slugs(job, "job_type");
                case "symp_remote_onsite" -> has = Set.of(AuthRoutes.text(job, "remote_onsite"));
                case "industry" -> has = Set.of(slug(AuthRoutes.text(employer, "industry")));
                case "job_emp" -> has = Set.of(AuthRoutes.text(job, "employer_id"));
                case "ocr" -> has = Set.of(StudentRoutes.flag(job, "ocr") ? "1" : "0");
                case "exclude_applied_jobs" -> {
                    boolean exclude = picks.contains("1") || picks.contains("true");
                    has = exclude && StudentRoutes.mine(request, "job_applications", account).stream()
                            .anyMatch(a -> AuthRoutes.text(a, "job").equals(AuthRoutes.text(job, "job_id"))) ? Set.of() : picks;
                }
                case "class_level", "work_authorization", "job_function" -> has = job.has(key) ? slugs(job, key) : picks;
                default -> has = picks;
            }
            if (has.stream().noneMatch(picks::contains)) {
                return false;
            }
        }
        return true;
    }

    /** How well the job's title meets the keywords: the number of keyword words in it. */
    static int keywordScore(JsonObject job, JsonObject criteria) {
        int score = 0;
        String title = AuthRoutes.text(job, "job_title").toLowerCase(Locale.ROOT);
        for (String word : AuthRoutes.text(criteria, "keywords").toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            score += !word.isEmpty() && title.contains(word) ? 1 : 0;
        }
        return score;
    }

    /** Miles from the criteria's location to the job's place (0 without a location or place). */
    static double distance(Request request, JsonObject job, JsonObject criteria) {
        JsonObject center = center(request, criteria);
        JsonObject at = locationOf(request, AuthRoutes.text(job, "job_location"));
        return center == null || at == null ? 0 : miles(center, at);
    }

    /** Keeps a first-page search with keywords or a location in "recent_searches". */
    static void remember(Request request, JsonObject account, JsonObject criteria) {
        if (AuthRoutes.text(criteria, "keywords").isBlank() && AuthRoutes.text(criteria, "location_keywords").isBlank()) {
            return;
        }
        JsonObject record = new JsonObject();
        record.addProperty("school", request.host);
        record.addProperty("account", AuthRoutes.text(account, "id"));
        record.addProperty("keywords", AuthRoutes.text(criteria, "keywords"));
        if (!AuthRoutes.text(criteria, "location_keywords").isBlank()) {
            JsonObject location = new JsonObject();
            location.addProperty("label", AuthRoutes.text(criteria, "location_keywords"));
            location.addProperty("value", AuthRoutes.text(criteria, "location_keywords_value"));
            location.addProperty("layer", AuthRoutes.text(criteria, "layer"));
            record.add("location", location);
        }
        record.addProperty("time", StudentRoutes.when("now"));
        request.array("recent_searches").add(record);
    }

    /**
     * GET search/recent?size=N: {"keywords": [{label}], "locations": [{label, value, layer}]}, the
     * account's latest distinct ones first, at most N of each; keyword labels form-encoded.
     */
    static Response recent(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        int size = request.query("size") == null ? 5 : Integer.parseInt(request.query("size"));
        List<JsonObject> searches = StudentRoutes.mine(request, "recent_searches", account);
        searches.sort((a, b) -> StudentRoutes.instant(AuthRoutes.text(b, "time")).compareTo(StudentRoutes.instant(AuthRoutes.text(a, "time"))));
        Set<String> keywords = new LinkedHashSet<>();
        Set<String> places = new LinkedHashSet<>();
        JsonArray locations = new JsonArray();
        for (JsonObject search : searches) {
            String words = AuthRoutes.text(search, "keywords").trim();
            if (!words.isEmpty() && keywords.size() < size) {
                keywords.add(words.toLowerCase(Locale.ROOT));
            }
            JsonObject location = search.has("location") ? search.getAsJsonObject("location") : null;
            if (location != null && locations.size() < size && places.add(AuthRoutes.text(location, "label").toLowerCase(Locale.ROOT))) {
                locations.add(location.deepCopy());
            }
        }
        JsonArray keywordList = new JsonArray();
        for (String words : keywords) {
            JsonObject keyword = new JsonObject();
            keyword.addProperty("label", URLEncoder.encode(words, StandardCharsets.UTF_8));
            keywordList.add(keyword);
        }
        JsonObject body = new JsonObject();
        body.add("keywords", keywordList);
        body.add("locations", locations);
        return Response.ok(body);
    }

    /**
     * GET location/search?keyword=K&layers=a,b: [{value: "Name, Region", region, data: id, layer}]
     * for the "locations" of those layers whose name starts with K.
     */
    static Response locationSearch(Request request) {
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        String keyword = request.query("keyword") == null ? "" : request.query("keyword").trim().toLowerCase(Locale.ROOT);
        Set<String> layers = request.query("layers") == null ? Set.of() : Set.of(request.query("layers").split(","));
        JsonArray found = new JsonArray();
        for (JsonElement e : request.array("locations")) {
            JsonObject location = e.getAsJsonObject();
            if (!keyword.isEmpty() && label(location).toLowerCase(Locale.ROOT).startsWith(keyword)
                    && (layers.isEmpty() || layers.contains(AuthRoutes.text(location, "layer")))) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("value", label(location));
                suggestion.addProperty("region", AuthRoutes.text(location, "region"));
                suggestion.addProperty("data", AuthRoutes.text(location, "id"));
                suggestion.addProperty("layer", AuthRoutes.text(location, "layer"));
                found.add(suggestion);
            }
        }
        return Response.ok(found);
    }

    /**
     * GET agents?type=T&page=P&perPage=N: the account's saved searches of that type, newest first,
     * as {"models": [{agent_id, label, enabled, latest_res_count, filtersUsed}], "total"}.
     */
    static Response agents(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        String type = request.query("type");
        List<JsonObject> agents = new ArrayList<>();
        for (JsonObject agent : StudentRoutes.mine(request, "agents", account)) {
            if (type == null || type.equalsIgnoreCase(AuthRoutes.text(agent, "type"))) {
                agents.add(agent);
            }
        }
        agents.sort((a, b) -> StudentRoutes.instant(AuthRoutes.text(b, "created")).compareTo(StudentRoutes.instant(AuthRoutes.text(a, "created"))));
        JsonArray models = new JsonArray();
        for (JsonObject agent : StudentRoutes.page(request, agents)) {
            JsonObject criteria = decoded(agent.getAsJsonObject("filters"));
            int count = 0;
            for (JsonObject job : JobRoutes.schoolJobs(request)) {
                boolean dismissed = StudentRoutes.mine(request, "job_dismissals", account).stream()
                        .anyMatch(d -> AuthRoutes.text(d, "job").equals(AuthRoutes.text(job, "job_id")));
                count += !dismissed && !JobRoutes.closed(job) && accepts(request, account, job, criteria) ? 1 : 0;
            }
            JsonObject model = new JsonObject();
            model.addProperty("agent_id", AuthRoutes.text(agent, "agent_id"));
            model.addProperty("label", AuthRoutes.text(agent, "label"));
            model.addProperty("enabled", !agent.has("enabled") || agent.get("enabled").getAsBoolean());
            model.addProperty("latest_res_count", count);
            model.add("filtersUsed", agent.getAsJsonObject("filters").deepCopy());
            models.add(model);
        }
        JsonObject body = new JsonObject();
        body.add("models", models);
        body.addProperty("total", agents.size());
        return Response.ok(body);
    }

    /** POST agents {label, agentType, filters}: keeps the saved search; answers it with its agent_id. */
    static Response saveAgent(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject in = request.bodyJson();
        JsonArray all = request.array("agents");
        int next = 1;
        for (JsonElement e : all) {
            next = Math.max(next, Integer.parseInt(AuthRoutes.text(e.getAsJsonObject(), "agent_id")) + 1);
        }
        JsonObject agent = new JsonObject();
        agent.addProperty("school", request.host);
        agent.addProperty("account", AuthRoutes.text(account, "id"));
        agent.addProperty("agent_id", String.valueOf(next));
        agent.addProperty("label", AuthRoutes.text(in, "label"));
        agent.addProperty("type", AuthRoutes.text(in, "agentType"));
        agent.add("filters", in.has("filters") && in.get("filters").isJsonObject() ? in.getAsJsonObject("filters") : new JsonObject());
        agent.addProperty("enabled", true);
        agent.addProperty("created", StudentRoutes.when("now"));
        all.add(agent);
        JsonObject body = agent.deepCopy();
        body.remove("school");
        body.remove("account");
        return Response.ok(body);
    }

    /** GET agents/{id}: the saved search's filters as they were saved. */
    static Response agent(Request request) {
        JsonObject account = AuthRoutes.authenticated(request);
        if (account == null) {
            return AuthRoutes.unauthorized();
        }
        JsonObject agent = agentOf(request, account, request.param("id"));
        if (agent == null) {
            return AuthRoutes.refusal(404, "NOT_FOUND", "This saved search is not available.", new JsonObject());
        }
        return Response.ok(agent.getAsJsonObject("filters").deepCopy());
    }

    /**
     * GET jobs/filter-structure: {"fields": [{field_key, field_type, field_name,
     * field_type_options: {picklist_options}}]}, the options of a field with a "picklist" being
     * that picklist's.
     */
    static Response filterStructure(Request request) {
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        JsonArray fields = new JsonArray();
        for (JsonElement e : request.array("job_filter_fields")) {
            JsonObject definition = e.getAsJsonObject();
            JsonObject field = new JsonObject();
            field.addProperty("field_key", AuthRoutes.text(definition, "key"));
            field.addProperty("field_type", AuthRoutes.text(definition, "type"));
            field.addProperty("field_name", AuthRoutes.text(definition, "name"));
            JsonArray options = definition.has("options") ? definition.getAsJsonArray("options") : picks(request, AuthRoutes.text(definition, "picklist"));
            JsonObject typeOptions = new JsonObject();
            typeOptions.add("picklist_options", options == null ? new JsonArray() : options.deepCopy());
            field.add("field_type_options", typeOptions);
            fields.add(field);
        }
        JsonObject body = new JsonObject();
        body.add("fields", fields);
        return Response.ok(body);
    }

    /** GET picklists/{class}/{key}: the picklist's tree of {id, value, children}; others' picklists are left to later routes. */
    static Response picklist(Request request) {
        JsonArray picks = picks(request, request.param("class") + "/" + request.param("key"));
        if (picks == null) {
            return null;
        }
        if (AuthRoutes.authenticated(request) == null) {
            return AuthRoutes.unauthorized();
        }
        return Response.ok(picks.deepCopy());
    }

    private static JsonArray picks(Request request, String name) {
        JsonObject picklists = request.state.has("picklists") ? request.state.getAsJsonObject("picklists") : new JsonObject();
        return picklists.has(name) ? picklists.getAsJsonArray(name) : null;
    }

    private static JsonObject agentOf(Request request, JsonObject account, String id) {
        for (JsonObject agent : StudentRoutes.mine(request, "agents", account)) {
            if (AuthRoutes.text(agent, "agent_id").equals(id)) {
                return agent;
            }
        }
        return null;
    }

    /** The point the criteria measure from: lat/lon, the location of "discovery:ID", or the one named. */
    private static JsonObject center(Request request, JsonObject criteria) {
        if (!AuthRoutes.text(criteria, "lat").isBlank() && !AuthRoutes.text(criteria, "lon").isBlank()) {
            JsonObject point = new JsonObject();
            point.addProperty("lat", Double.parseDouble(AuthRoutes.text(criteria, "lat")));
            point.addProperty("lon", Double.parseDouble(AuthRoutes.text(criteria, "lon")));
            return point;
        }
        String value = AuthRoutes.text(criteria, "location_keywords_value");
        String id = value.startsWith("discovery:") ? value.substring("discovery:".length()) : value;
        for (JsonElement e : request.array("locations")) {
            if (!id.isBlank() && id.equals(AuthRoutes.text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return locationOf(request, AuthRoutes.text(criteria, "location_keywords"));
    }

    /** The location whose "Name, Region" (or name alone) is the text, or null. */
    private static JsonObject locationOf(Request request, String text) {
        for (JsonElement e : request.array("locations")) {
            JsonObject location = e.getAsJsonObject();
            if (!text.isBlank() && (label(location).equalsIgnoreCase(text.trim()) || AuthRoutes.text(location, "name").equalsIgnoreCase(text.trim()))) {
                return location;
            }
        }
        return null;
    }

    private static String label(JsonObject location) {
        String region = AuthRoutes.text(location, "region");
        return AuthRoutes.text(location, "name") + (region.isEmpty() ? "" : ", " + region);
    }

    /** Great-circle distance in miles. */
    private static double miles(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(h));
    }

    /** The picklist ids of the job's labels under the name ("Computer Science" is computer_science). */
    private static Set<String> slugs(JsonObject job, String name) {
        Set<String> ids = new LinkedHashSet<>();
        if (job.has(name) && job.get(name).isJsonArray()) {
            for (JsonElement label : job.getAsJsonArray(name)) {
                ids.add(slug(label.getAsString()));
            }
        }
        return ids;
    }

    static String slug(String label) {
        return label.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
    }
}
