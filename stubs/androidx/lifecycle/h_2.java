// Stand-in for AndroidX Lifecycle.State (shrunk to androidx.lifecycle.h_2).
package androidx.lifecycle;

public enum h_2 {
    INITIALIZED,
    CREATED
}
