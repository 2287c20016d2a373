package app.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.l_2;
import androidx.savedstate.d_2;
import androidx.savedstate.e_2;

/**
 * Base activity of the app's screens. It owns the saved-state registry: the registry bundle is
 * restored in onCreate and written back in onSaveInstanceState.
 */
public class ActivityRef extends Activity implements e_2 {
    public final l_2 lifecycle = new l_2();
    public final d_2 savedStateController = new d_2(this);

    @Override
    public l_2 d() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateController.a(savedInstanceState);
        lifecycle.b = h_2.CREATED;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateController.b(outState);
    }
}
