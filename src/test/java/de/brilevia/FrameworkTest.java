/*
 * Checks two contracts of the screen framework using minimal subclasses. A Controller keeps its
 * state object in a Bundle, both as start arguments and through saveState. A DataLoader hands
 * results and exceptions to its callback on the main looper, tagged with the input they came from.
 * A third test wraps a container with the loader layout and checks that a failed load hides the
 * overlay and shows the exception text.
 */
package de.brilevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.repository.DataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.view.generic.Controller;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: state kept in a Bundle, loads handed back on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest
{
    /**
     * A minimal controller state with one int, written and read under the same COUNT key so that a
     * round trip keeps the value.
     */
    public static class CountState extends Controller.ControllerState
    {
        int count;

        @Override
        public void fromBundle(Bundle bundle)
        {
            count = bundle.getInt("COUNT");
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            bundle.putInt("COUNT", count);
        }
    }

    /**
     * A Controller over a detached FrameLayout whose refresh only bumps the count, so state
     * changes are visible without any loading.
     */
    static class Counter extends Controller<CountState>
    {
        Counter(Bundle args)
        {
            // The state class is passed in so the Controller can build a CountState itself and
            // fill it from the args bundle when one is given.
            super(AppContext.get(RuntimeEnvironment.getApplication()), new FrameLayout(RuntimeEnvironment.getApplication()), args, CountState.class);
        }

        int count()
        {
            return state.count;
        }

        @Override
        public void refresh()
        {
            state.count++;
        }
    }

    @Test
    public void stateIsSavedAndRestoredThroughABundle()
    {
        CountState start = new CountState();
        start.count = 3;
        // Controller.toBundle packs the state into an arguments bundle for Counter, which the
        // constructor reads back: 3 goes in and 3 comes out.
        Counter counter = new Counter(Controller.toBundle(start, Counter.class));
        assertEquals(3, counter.count());

        counter.refresh();
        Bundle saved = new Bundle();
        // saveState writes the current state into the given bundle (3, plus 1 from refresh, makes
        // 4), and a new Counter built from that bundle starts at 4.
        counter.saveState(saved);
        assertEquals(4, new Counter(saved).count());
        // With null arguments the state is a fresh CountState, whose int field defaults to 0.
        assertEquals(0, new Counter(null).count());
    }

    @Test
    public void loadResultsAndErrorsReachTheCallbackOnTheUiThread()
    {
        DataLoader<Integer, Integer> square = new DataLoader<Integer, Integer>()
        {
            @Override
            protected Integer run(Handler handler, Integer input) throws Exception
            {
                // A negative input makes run throw, and the loader turns that into a result
                // carrying the exception and no data.
                if (input < 0)
                    throw new IllegalArgumentException("negative");
                return input * input;
            }
        };
        List<F.AsyncResult<Integer>> results = new ArrayList<>();
        F.Action<F.AsyncResult<Integer>> callback = result ->
        {
            // Fails inside the callback unless it runs on the main looper, so every collected
            // result proves delivery on the UI thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(result);
        };
        square.load(3, callback);
        TestSupport.waitFor(() -> results.size() == 1);
        assertEquals(9, (int) results.get(0).Data);
        // Input echoes the argument of the load call, so a caller can match a result to its
        // request.
        assertEquals(3, results.get(0).Input);

        square.load(-1, callback);
        TestSupport.waitFor(() -> results.size() == 2);
        assertNull(results.get(1).Data);
        assertEquals("negative", results.get(1).Exception.getMessage());

        // A cancelled load never calls back.
        square.load(2, callback);
        square.cancel();
        // If the cancelled load for 2 still called back, the third result would be 4; the check
        // below expects 16, which comes from the load for 4.
        square.load(4, callback);
        TestSupport.waitFor(() -> results.size() == 3);
        assertEquals(16, (int) results.get(2).Data);
    }

    @Test
    public void aFailedLoadShowsItsErrorInTheContainer()
    {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // wrapContainer inflates the loader layout into the container; its overlay and placeholder
        // views are looked up by id below.
        ViewDataLoader.wrapContainer(R.layout.view_data_loader, container);
        DataLoader<Void, String> failing = new DataLoader<Void, String>()
        {
            @Override
            protected String run(Handler handler, Void input) throws Exception
            {
                throw new IllegalStateException("service down");
            }
        };
        boolean[] called = new boolean[1];
        new ViewDataLoader<>(AppContext.get(RuntimeEnvironment.getApplication()), container, failing).load(null, r -> called[0] = true);
        // Checked straight after load returns and before the looper runs: the overlay is shown
        // while the work is pending.
        assertEquals(View.VISIBLE, container.findViewById(R.id.loaderOverlay).getVisibility());
        TestSupport.waitFor(() -> called[0]);
        assertEquals(View.GONE, container.findViewById(R.id.loaderOverlay).getVisibility());
        // The placeholder takes the message of the exception thrown by run.
        assertEquals("service down", ((TextView) container.findViewById(R.id.placeHolder)).getText().toString());
    }
}
