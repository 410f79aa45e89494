/*
 * Builds the order options screen with one radio button per shipping mode from the user config and
 * preselects the first. On OK, the note and the checked mode are collected into OrderOptions.
 * Every way out of the screen goes through answer, which marks the screen answered, dismisses it
 * and posts an OrderOptionsConfirmation event with the choice, or with null for a cancel. The
 * location stored in the state is returned unchanged inside the choice.
 */
package de.brilevia.modules.basket.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import de.brilevia.app.AppContext;
import de.brilevia.config.Config;
import de.brilevia.config.Rights;
import de.brilevia.modules.basket.OrderOptionsConfirmation;
import de.brilevia.modules.basket.repository.data.OrderOptions;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;

import java.util.List;

/** The order options screen: shipping mode and a note for the order; it answers with an OrderOptionsConfirmation. */
public class OrderOptionsController extends AndroidAwareController<OrderOptionsController.State>
{
    /**
     * Set by answer, so that onDestroy does not post a second, cancelling confirmation after OK or
     * cancel has already answered.
     */
    private boolean answered;

    public OrderOptionsController(AppContext appContext, ViewGroup container, Bundle args, AndroidAware androidAware)
    {
        super(appContext, container, args, State.class, androidAware);
        LayoutInflater.from(getContext()).inflate(R.layout.order_options, container, true);
        RadioGroup modes = container.findViewById(R.id.shippingModes);
        for (String mode : appContext.getConfig().getUserConfig().getShippingModes())
        {
            RadioButton button = new RadioButton(getContext());
            button.setText(mode);
            modes.addView(button);
            // Checking the first button that is added preselects it; RadioGroup gives a generated
            // id to a child added without one, so getId is valid here.
            if (modes.getChildCount() == 1)
                modes.check(button.getId());
        }
        container.findViewById(R.id.orderOk).setOnClickListener(v ->
        {
            OrderOptions options = new OrderOptions();
            options.Info = ((EditText) container.findViewById(R.id.orderInfo)).getText().toString();
            // With no button checked, getCheckedRadioButtonId returns -1, findViewById gives null
            // for it, and ShippingMode stays null.
            RadioButton mode = container.findViewById(modes.getCheckedRadioButtonId());
            options.ShippingMode = mode != null ? mode.getText().toString() : null;
            answer(new OrderOptionsConfirmation.Choice(state.location, options));
        });
        // Cancel answers with a null choice, which listeners receive as a cancelled request.
        container.findViewById(R.id.orderCancel).setOnClickListener(v -> answer(null));
    }

    /** The options the settings fix; null when the user chooses them (there are shipping modes to choose from). */
    public static OrderOptions fromConfig(Config config, Rights rights)
    {
        List<String> modes = config.getUserConfig().getShippingModes();
        return modes.isEmpty() ? new OrderOptions() : null;
    }

    private void answer(OrderOptionsConfirmation.Choice choice)
    {
        // The flag is set before dismissing, so an onDestroy reached during or after the dismiss
        // finds the screen answered and sends nothing more.
        answered = true;
        getAndroidAware().dismiss();
        appContext.getAppEvents().onEvent(this, new OrderOptionsConfirmation(choice));
    }

    @Override
    public void refresh()
    {
    }

    /** Leaving the screen without an answer cancels. */
    @Override
    protected void onDestroy()
    {
        if (!answered)
            answer(null);
    }

    /**
     * Stores the location in the state bundle that State reads back; the result is meant as the
     * args for Fragment.start.
     */
    public static Bundle getWrapperBundle(String location)
    {
        State state = new State();
        state.location = location;
        return Controller.toBundle(state, OrderOptionsController.class);
    }

    public static class State extends Controller.ControllerState
    {
        String location;

        @Override
        public void fromBundle(Bundle bundle)
        {
            // Only the location is kept, and fromBundle and toBundle must use the same key
            // "location".
            location = bundle.getString("location");
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            bundle.putString("location", location);
        }
    }

    public static class Fragment extends ControllerFragment<OrderOptionsController>
    {
        @Override
        protected OrderOptionsController createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState)
        {
            return new OrderOptionsController(appContext, container, getBundle(savedInstanceState), getAndroidAware());
        }

        /** Shows the screen over the main window's content, which stays as it is below it. */
        public static void start(Context context, Bundle args)
        {
            // The context must be a FragmentActivity whose layout has R.id.content, or the cast
            // throws; the screen is added above the existing content and onto the back stack, so
            // back removes it.
            Fragment fragment = new Fragment();
            fragment.setArguments(args);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment).addToBackStack(null).commit();
        }
    }
}
