/*
 * Ties an activity to a lifecycle registry and a saved-state controller, so the controller's
 * restore and save run at the matching activity callbacks.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Base activity of the app's screens. It owns the saved-state registry: the registry bundle is
 * restored in onCreate and written back in onSaveInstanceState.
 */
public class ActivityRef extends Activity implements SavedStateRegistryOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();
    public final SavedStateRegistryController savedStateController = new SavedStateRegistryController(this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateController.performRestore(savedInstanceState);
        // The state moves to CREATED only after performRestore, which throws unless the lifecycle
        // is still INITIALIZED. Because of this, any later performRestore on this activity throws.
        lifecycle.state = Lifecycle.State.CREATED;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.performSave(outState);
    }
}
