/*
 * Robolectric tests that launch MainActivity on a fixed 1080x1920dp screen and drive its main
 * looper by hand, checking the counter text and the clicker button's position as virtual time
 * advances. Each test starts from a freshly set-up activity with the static counter reset to zero,
 * and helpers snapshot the counter text and the button's X and Y.
 */
package mk.teoharov.vasko.useless;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    View button;

    @Before
    public void launch() {
        // counterInt is static and would otherwise carry a count over from the previous test.
        MainActivity.counterInt = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A zero-length idle runs tasks already due on the paused main looper without moving its
        // clock.
        idle(0);
        button = controller.get().findViewById(R.id.btnClicker);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String count() {
        return ((TextView) controller.get().findViewById(R.id.counter)).getText().toString();
    }

    float[] spot() {
        return new float[] {button.getX(), button.getY()};
    }

    @Test
    public void launchShowsZeroAndPlacesButton() {
        assertEquals("0", count());
        assertTrue(button.getX() >= 0 && button.getX() <= MainActivity.width - 200);
        assertTrue(button.getY() >= 0 && button.getY() <= MainActivity.height - 200);
        assertNotNull(((ImageButton) button).getDrawable());
    }

    @Test
    public void buttonHopsEvery700ms() {
        float[] before = spot();
        idle(700);
        assertFalse(Arrays.equals(before, spot()));
    }

    @Test
    public void tapCountsMovesAndPausesHops() {
        float[] before = spot();
        button.performClick();
        assertEquals("1", count());
        float[] caught = spot();
        assertFalse(Arrays.equals(before, caught));
        // One millisecond short of a 700 ms period, the button must still sit where the tap left
        // it.
        idle(699);
        assertArrayEquals(caught, spot(), 0);
        idle(1);
        assertFalse(Arrays.equals(caught, spot()));
    }

    @Test
    public void countSurvivesRecreate() {
        button.performClick();
        idle(700);
        // Recreate rebuilds the activity, so the counter must show the count from before.
        controller.recreate();
        assertEquals("1", count());
        float[] old = spot();
        idle(1400);
        assertArrayEquals(old, spot(), 0);
    }
}
