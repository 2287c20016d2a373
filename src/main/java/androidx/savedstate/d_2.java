package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.l_2;

import java.util.Map;

import l.f_2;

public final class d_2 {
    public final e_2 a;
    public final c_2 b;

    public d_2(e_2 savedStateOwner) {
        this.a = savedStateOwner;
        c_2 registry = new c_2();
        registry.a = new f_2();
        registry.e = true;
        this.b = registry;
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and only once per registry;
     * otherwise it throws. The Recreator observer is added before the restore step.
     */
    public final void a(Bundle savedState) {
        e_2 owner2 = this.a;
        l_2 lifecycle = owner2.d();
        if (lifecycle.b == h_2.INITIALIZED) {
            lifecycle.a(new Recreator(owner2));
            c_2 registry2 = this.b;
            if (!registry2.c) {
                // A null bundle (first launch) leaves any previously restored state unchanged.
                // Only the sub-bundle under the registry key is read.
                if (savedState != null) {
                    registry2.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                }
                lifecycle.a(new SavedStateRegistry$1(registry2));
                registry2.c = true;
                return;
            }
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public final void b(Bundle outBundle) {
        c_2 registry2 = this.b;
        Bundle components = new Bundle();
        Bundle restoredState = registry2.b;
        // Restored entries are copied first so that a live provider's output replaces an entry
        // with the same key, while state of components not registered again is carried over
        // unchanged.
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        f_2 providers = registry2.a;
        l.d_2 iterator = new l.d_2(providers);
        providers.c.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((b) entry.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
