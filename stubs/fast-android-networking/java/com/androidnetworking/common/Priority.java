// Stands in for Fast Android Networking's Priority (not served).
package com.androidnetworking.common;

public enum Priority { LOW, MEDIUM, HIGH, IMMEDIATE }
