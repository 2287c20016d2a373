import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.myapplication.ui.webviewstudy.GameActivity;
import com.example.myapplication.ui.webviewstudy.ui.ByWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startGameServer();
    }

    @Test
    public void healthyDomainStartsTheGame() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        Intent[] started = new Intent[1];
        assertTrue(TestSupport.runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(ByWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://localhost?lang=en&ch=app&sd=3", started[0].getStringExtra("url"));
        controller.destroy();
    }
}
