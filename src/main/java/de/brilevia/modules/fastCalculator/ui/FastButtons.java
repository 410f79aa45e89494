/*
 * Rebuilds a container's buttons from a list of CalcStateButton. Each refresh clears the
 * container, adds one equally wide button per entry whose click passes that entry to the action
 * set by setOnButtonClicked, and hides the container when the list is null or empty.
 */
package de.brilevia.modules.fastCalculator.ui;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.brilevia.app.AppContext;
import de.brilevia.core.F;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.ws.v4.FastCalculator.V1.CalcStateButton;

import java.util.List;

/** The button bar of an overlay state: one button per CalcStateButton; hidden when there are none. */
public class FastButtons extends Controller<Controller.ControllerState>
{
    /**
     * Read when a button is clicked, not when it is built, so a handler set after refresh still
     * reaches the buttons already shown.
     */
    private F.Action<CalcStateButton> onButtonClicked;

    public FastButtons(AppContext appContext, ViewGroup container)
    {
        super(appContext, container, null, null);
    }

    public void setOnButtonClicked(F.Action<CalcStateButton> onButtonClicked)
    {
        this.onButtonClicked = onButtonClicked;
    }

    public void refresh(List<CalcStateButton> buttons)
    {
        container.removeAllViews();
        if (buttons != null)
            for (CalcStateButton button : buttons)
            {
                Button view = new Button(getContext());
                view.setText(button.Label);
                view.setOnClickListener(v -> F.Actions.perform(onButtonClicked, button));
                // Width 0 with weight 1 splits the row evenly, so three buttons each take a third.
                container.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        F.setViewVisibility(container, !F.isNullOrEmpty(buttons));
    }

    @Override
    public void refresh()
    {
    }
}
