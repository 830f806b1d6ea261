// Part of the stand-in server: maps method, host and path pattern to a handler.
package stubs.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes are tried in the order they were added. A pattern is a path whose segments are
 * literal or a {name} placeholder matching one segment, e.g. "/api/v2/jobs/{id}".
 * A route's host is a host name, or null for any host.
 */
public final class Router {
    /** Computes the answer to a request (null: not this route's); an exception becomes a 500 answer. */
    @FunctionalInterface
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private record Route(String method, String host, String[] segments, Handler handler) {
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();

    /** Adds a route for requests to {@code host} (null: any host). */
    public Router add(String method, String host, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), host, split(pattern), handler));
        return this;
    }

    /** Adds a route for requests to any host. */
    public Router add(String method, String pattern, Handler handler) {
        return add(method, null, pattern, handler);
    }

    /**
     * Answers with the first matching route whose handler answers (a handler that returns null
     * leaves the request to the routes after it), or 404 {"error":"not found"}.
     */
    public Response dispatch(Request request) throws Exception {
        String[] path = split(request.path);
        for (Route route : routes) {
            if (route.method.equals(request.method)
                    && (route.host == null || route.host.equalsIgnoreCase(request.host))
                    && matches(route.segments, path, request)) {
                Response response = route.handler.handle(request);
                if (response != null) {
                    return response;
                }
            }
        }
        return Response.error(404, "not found");
    }

    private static boolean matches(String[] pattern, String[] path, Request request) {
        if (pattern.length != path.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            boolean placeholder = pattern[i].startsWith("{") && pattern[i].endsWith("}");
            if (!placeholder && !pattern[i].equals(path[i])) {
                return false;
            }
        }
        request.params.clear();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                request.params.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            }
        }
        return true;
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
