// Plain stand-in for Google Analytics' HitBuilders (not served; an analytics service): the builder drops
// what it is given.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Setters drop their values and build returns an empty map; Google Analytics' map holds the hit.
 */
public class HitBuilders {
    public static class EventBuilder {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public EventBuilder set(String name, String value) {
            return this;
        }

        public EventBuilder addProduct(Product product) {
            return this;
        }

        public EventBuilder setProductAction(ProductAction action) {
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
