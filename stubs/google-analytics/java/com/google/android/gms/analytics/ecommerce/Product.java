// Plain stand-in for Google Analytics' ecommerce Product (not served; an analytics service).
package com.google.android.gms.analytics.ecommerce;

public class Product {
    public Product setId(String id) {
        return this;
    }

    public Product setName(String name) {
        return this;
    }

    public Product setVariant(String variant) {
        return this;
    }

    public Product setPrice(double price) {
        return this;
    }
}
