/*
 * Stand-in for Google's analytics library (served by no registry here): its event-hit builder.
 * new HitBuilders.EventBuilder(category, action).build() gives the hit as a map.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder(String category, String action) {
            // The library keys these "&ec" and "&ea", not plain names.
            hit.put("category", category);
            hit.put("action", action);
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}
