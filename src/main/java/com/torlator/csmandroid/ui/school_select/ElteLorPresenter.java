/*
 * Loads the list of affiliated schools, orders it by distance from the user when a location is
 * known, and filters it by the search query for an ElteLorView. loadSchools either serves the
 * loader's cached list or builds an authenticated JSON request; its callback stores the result in
 * schools, recomputes distances when pendingSort is set and pushes filterSchools output to the
 * view. onLocationUpdated sorts at once, or sets pendingSort when no schools have arrived yet so
 * the next load does it.
 */
package com.torlator.csmandroid.ui.school_select;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import android.location.Location;
import android.util.Base64;

import app.api.ApiClient;
import core.Units;
import app.http.JsonObjectRequest;
import app.http.NetworkConfig;
import app.jobs.SchoolResponseHandler;
import app.messaging.ResponseHandler;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import eltelor.CityExtractor;
import eltelor.IndexedExtractor;
import eltelor.NameExtractor;
import app.eltelor.ui.ElteLorView;
import eltelor.StateExtractor;

import app.callback.ApiCallback;

import schools.AffiliatedSchoolLoader;
import schools.School;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ElteLorPresenter extends BasePresenter<ElteLorView> {
    /**
     * Orders schools by ascending distance; the float difference is reduced to its sign, because
     * casting a gap such as 0.3 to int would give 0 and treat the two schools as equal.
     */
    public final class DistanceComparator implements Comparator<School> {
        @Override
        public final int compare(School lhs, School rhs) {
            float result = lhs.distance - rhs.distance;
            if (result > 0.0f) {
                return 1;
            }
            return result < 0.0f ? -1 : 0;
        }
    }

    public Location userLocation;
    /**
     * Set when distances must be recomputed once schools arrive, either because a reload was
     * forced or because a location came in before any schools.
     */
    public boolean pendingSort;
    public final AffiliatedSchoolLoader repository;
    public String query;
    public List<School> schools;

    public ElteLorPresenter(AffiliatedSchoolLoader repository) {
        this.repository = repository;
        this.schools = CollectionsKt.emptyList();
        this.query = "";
    }

    public final void updateDistances() {
        // Without a location nothing is measured or sorted, and pendingSort keeps its value.
        if (userLocation == null) {
            return;
        }

        Location location = new Location("tmp");

        for (School school : schools) {
            // Schools missing either coordinate keep whatever distance they already had but still
            // take part in the sort.
            if (school.latitude != null && school.longitude != null) {
                location.setLatitude(school.latitude);
                location.setLongitude(school.longitude);
                // Miles for the US locale, kilometres elsewhere
                if (Locale.getDefault().equals(Locale.US)) {
                    // Location.distanceTo gives metres, so 2500 m becomes 2.5 km before the
                    // miles-per-kilometre factor is applied.
                    float distance = (userLocation.distanceTo(location) / 1000) * Units.MILES_PER_KILOMETER;
                    school.distance = distance;
                } else {
                    float distance = userLocation.distanceTo(location) / 1000.0F;
                    school.distance = distance;
                }
            }
        }

        if (userLocation != null) {
            // The sort is in place, so every later filterSchools call starts from this order.
            Collections.sort(schools, new DistanceComparator());
        }
        pendingSort = false;
    }

    public final ArrayList filterSchools() {
        // No schools yet gives an empty list whatever the query.
        if (schools.isEmpty()) {
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        // A query that is blank after trimming returns a copy of all schools and skips the final
        // sort, so they stay in the order of schools, e.g. by distance after updateDistances.
        if (StringsKt.trim(query).toString().length() == 0) {
            Iterator it = schools.iterator();
            while (it.hasNext()) {
                arrayList.add((School) it.next());
            }
            return arrayList;
        }
        // Split the query into words on single spaces
        String rawInput = query;
        // Splitting on each single space keeps empty words, so "a  b" gives "a", "", "b"; an empty
        // word is contained in any name, so it never excludes a school.
        Pattern pattern = Pattern.compile(" ");
        Matcher matcherB = pattern.matcher(rawInput);
        List parts;
        if (!matcherB.find()) {
            parts = CollectionsKt.listOf(rawInput.toString());
        } else {
            ArrayList split = new ArrayList(10);
            int start = 0;
            do {
                split.add(rawInput.subSequence(start, matcherB.start()).toString());
                start = matcherB.end();
            } while (matcherB.find());
            split.add(rawInput.subSequence(start, rawInput.length()).toString());
            parts = split;
        }

        // Drop trailing empty words
        List listR = CollectionsKt.emptyList();
        if (!parts.isEmpty()) {
            ListIterator listIterator = parts.listIterator(parts.size());
            while (listIterator.hasPrevious()) {
                if (((CharSequence) listIterator.previous()).length() != 0) {
                    listR = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                    break;
                }
            }
        }
        String[] parts2 = (String[]) listR.toArray(new String[0]);
        for (School school : schools) {
            N6.a_2 intRange = new N6.c_2(0, parts2.length - 1, 1);
            ArrayList arrayList2 = new ArrayList();
            Iterator iterator = intRange.iterator();
            // Take word indices while each word is in the name or in one of the aliases
            matching:
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                int version = ((Number) obj).intValue();
                String lowerCase = school.name.toLowerCase(Locale.getDefault());
                // A word counts as found when the lowercased name contains it; otherwise each
                // lowercased alias is searched, and a school with no aliases stops at the first
                // word missing from its name.
                if (!StringsKt.contains(lowerCase, parts2[version], false)) {
                    ArrayList<String> iterable = school.aliases;
                    if (iterable instanceof Collection && iterable.isEmpty()) {
                        break;
                    }
                    Iterator<String> it3 = iterable.iterator();
                    String lowerCase2;
                    do {
                        if (!it3.hasNext()) {
                            // No alias holds this word either, so this school's scan ends and no
                            // further indices are collected.
                            break matching;
                        }
                        lowerCase2 = it3.next().toLowerCase(Locale.getDefault());
                    } while (!StringsKt.contains(lowerCase2, parts2[version], false));
                }
                arrayList2.add(obj);
            }
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList2) {
                // Only when every word was found does the collected run reach the last index, so a
                // school is added at most once; e.g. with words "state" and "tech", a school
                // matching only "state" collects just index 0 and is skipped.
                if (((Number) obj2).intValue() == parts2.length - 1) {
                    arrayList3.add(obj2);
                }
            }
            for (Object obj4 : arrayList3) {
                ((Number) obj4).intValue();
                String name = school.name;
                String str = query;
                // matchType is 0 when the name begins with the whole raw query ignoring case, and
                // 1 for any other match.
                if (StringsKt.startsWith(name, str, true)) {
                    school.matchType = 0;
                } else {
                    school.matchType = 1;
                }
                arrayList.add(school);
            }
        }

        I6.l_2[] functions1Arr = new I6.l_2[4];
        functions1Arr[0] = new NameExtractor();
        functions1Arr[1] = new CityExtractor();
        functions1Arr[2] = new StateExtractor();
        functions1Arr[3] = new IndexedExtractor(0);
        // The matches are sorted with a comparator built from the four extractors in this order.
        Comparator schoolComparator = new y6.a_2(functions1Arr);
        kotlin.collections.CollectionsKt.sortWith(arrayList, schoolComparator);
        return arrayList;
    }

    public final void loadSchools(boolean forceReload) {
        AffiliatedSchoolLoader repositoryLocal;

        AffiliatedSchoolLoader repository = this.repository;
        // With forceReload the cached list is dropped, so the cache check below always fails
        // and a network request is made. Distances are also recomputed when the reply arrives.
        if (forceReload) {
            // Only the loader's cache is dropped; schools keeps its old contents until a reply
            // replaces them.
            if (repository != null) {
                repository.cachedSchools = null;
            }
            pendingSort = true;
        }
        repositoryLocal = this.repository;
        if (repositoryLocal != null) {
            // This callback is used both by the cached path below and by the request's listeners,
            // and it reads the presenter's fields at the moment it runs.
            ApiCallback callback = new ElteLorFragment.ElteLorCallback() {
                @Override
                public void onError(ApiClient.ErrorType error, JSONObject json) {
                    ElteLorView view = ElteLorPresenter.this.view;
                    if (view != null) {
                        view.showError(error);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    List<School> schools = (List<School>) data;
                    ElteLorPresenter.this.schools = (List<School>) schools;
                    // Distances are recomputed before the view is told, so a pending sort is
                    // already applied to the list it receives.
                    if (ElteLorPresenter.this.pendingSort) {
                        ElteLorPresenter.this.updateDistances();
                    }

                    ElteLorView view = ElteLorPresenter.this.view;
                    if (view != null) {
                        view.onLoadComplete();
                    }

                    if (ElteLorPresenter.this.query.length() > 0) {
                        ElteLorView view2 = ElteLorPresenter.this.view;
                        if (view2 != null) {
                            view2.highlightQuery(ElteLorPresenter.this.query);
                        }
                    }

                    ElteLorView view3 = ElteLorPresenter.this.view;
                    if (view3 != null) {
                        view3.showSchools(ElteLorPresenter.this.filterSchools());
                    }

                    ElteLorView view4 = ElteLorPresenter.this.view;
                    if (view4 != null) {
                        view4.setRefreshing(false);
                    }
                }
            };

            // Serve the cached list when there is one
            ArrayList cached = repositoryLocal.cachedSchools;
            // An empty cached list counts as no cache and falls through to the request; a hit
            // delivers the list synchronously before this method returns.
            if (cached != null && !cached.isEmpty()) {
                ArrayList cachedList = repositoryLocal.cachedSchools;
                callback.onSuccess(cachedList);
                return;
            }

            String uri = "https://swifthub.example/instance?feature=YOUR_FEATURE_ID&all=1";
            JsonObjectRequest.JsonObjectRequestBuilder builder = new JsonObjectRequest.JsonObjectRequestBuilder(uri);

            SchoolResponseHandler listener = new SchoolResponseHandler(4, repositoryLocal, callback);
            builder.responseListener = listener;

            ResponseHandler errorListener = new ResponseHandler(3, repositoryLocal, callback);
            builder.errorListener = errorListener;

            // Basic authentication header
            HashMap headerMap = new HashMap();
            // The header value is built as "user:password" in UTF-8 bytes, then Base64 with flag
            // 2, Android's NO_WRAP, so no line break ends up inside the header.
            Object[] formatArgs = new Object[]{"YOUR_USERNAME", "YOUR_PASSWORD"};
            String formatted = String.format("%s:%s", formatArgs);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = formatted.getBytes(charset);
            String encoded = Base64.encodeToString(bytes, 2);
            Object[] headerFormatArgs = new Object[]{encoded};
            String headerValue = String.format("Basic %s", headerFormatArgs);
            headerMap.put("Authorization", headerValue);

            HashMap finalHeaders = new HashMap(headerMap);
            builder.headers = finalHeaders;

            JsonObjectRequest request = builder.build();
            NetworkConfig.prepareSecureRequest(request, true);
        }
    }

    public final void onLocationUpdated(Location location) {
        userLocation = location;
        // With no schools there is nothing to sort, so the work is left to the next successful
        // load through pendingSort.
        if (this.schools.isEmpty()) {
            pendingSort = true;
            return;
        }
        // Otherwise distances are recomputed and the filtered list is re-sent at once, still using
        // the current query.
        updateDistances();
        ElteLorView view = this.view;
        if (view != null) {
            view.showSchools(filterSchools());
        }
    }

    /**
     * Every presenter it creates gets the same loader, so cachedSchools outlives any one
     * presenter.
     */
    public static final class Factory implements PresenterFactory<ElteLorPresenter> {
        public final AffiliatedSchoolLoader repository;

        public Factory(AffiliatedSchoolLoader repository) {
            this.repository = repository;
        }

        @Override
        public final ElteLorPresenter create() {
            return new ElteLorPresenter(this.repository);
        }
    }
}
