// Stand-in for AMap search's PoiSearch (com.amap.api:search): the served class asks AMap's
// servers, which a run here cannot reach and must not. This one answers from the places a run
// gives (com.amap.api.services.core.Places), on the main thread as the served one does: the
// places whose name or address contains the keyword, code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: a keyword, a type and a city. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private boolean cityLimit;

        public Query(String query, String category) {
            this(query, category, "");
        }

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }
    }

    /** An area to search in (PoiResult names it); the stand-in searches all places given. */
    public static class SearchBound {
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        String text = q.getQueryString() == null ? "" : q.getQueryString();
        final ArrayList<PoiItem> items = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            if (!text.isEmpty() && (p.name.contains(text) || p.address.contains(text))) {
                items.add(new PoiItem(String.valueOf(items.size() + 1), new LatLonPoint(p.lat, p.lon), p.name, p.address));
            }
        }
        main.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(PoiResult.createPagedResult(q, null, Collections.<String>emptyList(),
                        Collections.<SuggestionCity>emptyList(), 20, 1, items), 1000);
            }
        });
    }
}
