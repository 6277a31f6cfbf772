/*
 * Collects request settings for one ad unit id: keywords, extras, a Bundle, excluded ids,
 * neighboring content URLs and custom targeting. Setters return build(), which returns this here,
 * so calls chain and a subclass can override what is returned.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AdRequestBuilder {
    public String contentUrl;
    public final HashSet excludedIds;
    public final LinkedHashMap extras;
    public final LinkedHashSet keywords;

    public Bundle bundle;

    public final HashSet neighboringContentUrls;
    public final String adUnitId;
    public final LinkedHashMap customTargeting;

    public String publisherId;

    public AdRequestBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
        this.keywords = new LinkedHashSet();
        this.extras = new LinkedHashMap();
        this.bundle = new Bundle();
        this.excludedIds = new HashSet();
        this.neighboringContentUrls = new HashSet();
        this.customTargeting = new LinkedHashMap();
    }

    public AdRequestBuilder build() {
        return this;
    }

    public final AdRequestBuilder addNeighboringContentUrls(Set set) {
        HashSet hashSet = this.neighboringContentUrls;
        // The given set replaces earlier URLs rather than adding to them; the HashSet collapses
        // duplicates.
        hashSet.clear();
        // Elements are cast to String, and a null element throws on length().
        for (String str : (Set<? extends String>) set) {
            if (str.length() == 0) {
                // Empty strings are reported through ads_mobile_sdk.q.c and skipped rather than
                // stored.
                ads_mobile_sdk.q.c("Neighboring content URL should not be empty.", null);
            } else {
                hashSet.add(str);
            }
        }
        return build();
    }
}
