/*
 * Stand-in for Google's analytics library (served by no registry here): the screen-hit builder
 * under the name the app calls. new p(category, action).a() gives the hit as a map.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Map<String, String> hit = new HashMap<String, String>();

    public p(String category, String action) {
        hit.put("category", category);
        hit.put("action", action);
    }

    public Map<String, String> a() {
        return hit;
    }
}
