// Stand-in for a shrunk AndroidX Fragment class (androidx.fragment.app.g_2): h() is the one member
// UrlBroadcastReceiver calls on it.
package androidx.fragment.app;

public interface g_2 {
    void h();
}
