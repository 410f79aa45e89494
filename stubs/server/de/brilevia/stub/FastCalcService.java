// Stand-in for the fast-calculation service: one plain calculation session per calc id, seeded per vehicle from data/fastcalc.json.
package de.brilevia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1;
import de.brilevia.ws.v4.FastCalculator.V1.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A session holds the vehicle's positions (articles, consumables, repair times). Inputs change quantity, price,
 * a consumable's product or specification, remove or replace positions; the additional and follow-up work
 * overlays select works that become repair times when applied. Every call answers the whole recomputed state.
 */
public class FastCalcService implements StandInServer.Service
{
    /** A position or choice as in data/fastcalc.json; articles may name a repair time that goes with them. */
    static class Position
    {
        String Id, Label, EArtNr, SupplierName, RepairTimeId, LabelId, SpecificationId;
        Long IArtNr, SupplierId, GenArtNr;
        Double Quantity, Price;
        List<Position> Alternatives, Labels, Specifications;
    }

    static class Vehicle
    {
        Double HourlyRate;
        List<Position> Articles, Consumables, RepairTimes, AdditionalWork, FollowupWork;
    }

    static class Session
    {
        String id;
        int version;
        Vehicle data;
        ECalcState overlay;
        Set<String> pending = new HashSet<>();
        Position crossDelete;
    }

    private final Map<String, Session> sessions = new HashMap<>();
    private int nextId = 1;

    @Override
    public void register(StandInServer server)
    {
        String commander = "WebServiceMethodsDvse.FastCalcCommander.";
        server.v4("WebServiceMethodsDvse.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmd_V1", this::execute);
        server.v4(commander + "SubmitInputCmd.SubmitInputCmd_V2", body -> answer(submitInput(session(body), read(body, "Input", CalcInput.class))));
        server.v4(commander + "SubmitDropDownItemClick.SubmitDropDownItemClickCmd_V2",
                body -> answer(dropDown(session(body), read(body, "Item", CalcDropDownItem.class), read(body, "Input", CalcInput.class))));
        server.v4(commander + "SelectSelectionItemCmd.SelectSelectionItemCmd_V2",
                body -> answer(select(session(body), read(body, "ParentCalcState", CalcState.class), read(body, "SelectionItemId", String.class))));
        server.v4(commander + "ClickButtonCmd.ClickButtonCmd_V2",
                body -> answer(click(session(body), read(body, "ParentCalcState", CalcState.class), read(body, "CalcStateButtonType", ECalcStateButton.class))));
    }

    static <T> T read(JsonObject body, String member, Class<T> cls)
    {
        JsonElement json = body.get(member);
        return json == null ? null : StandInServer.GSON.fromJson(json, cls);
    }

    Session session(JsonObject body)
    {
        ExecuteCalcCmdIn_V1 in = read(body, "DataIn", ExecuteCalcCmdIn_V1.class);
        Session session = in != null ? sessions.get(in.CalcId) : null;
        if (session == null)
            throw new StandInServer.Fault("No calculation " + (in != null ? in.CalcId : null));
        return session;
    }

    /** Without a CalcId a new calculation starts for KTypNr; then the commands run (SetActiveCalcState). */
    Object execute(JsonObject body)
    {
        ExecuteCalcCmdIn_V1 in = StandInServer.GSON.fromJson(body, ExecuteCalcCmdIn_V1.class);
        Session session;
        if (in.CalcId == null)
        {
            JsonElement vehicle = StandInServer.data("fastcalc.json").getAsJsonObject().get(String.valueOf(in.KTypNr));
            if (vehicle == null)
                throw new StandInServer.Fault("No fast calculation for vehicle type " + in.KTypNr);
            session = new Session();
            session.id = "calc" + nextId++;
            session.data = StandInServer.GSON.fromJson(vehicle, Vehicle.class);
            for (Position repairTime : session.data.RepairTimes)
                if (repairTime.Price == null)
                    repairTime.Price = session.data.HourlyRate;
            sessions.put(session.id, session);
        }
        else if ((session = sessions.get(in.CalcId)) == null)
            throw new StandInServer.Fault("No calculation " + in.CalcId);
        if (in.Commands != null)
            for (CalcCmd command : in.Commands)
            {
                if (!(command.Context instanceof SetActiveCalcStateCalcCmdContext))
                    throw new StandInServer.Fault("Unsupported command " + command.Type);
                ECalcState state = ((SetActiveCalcStateCalcCmdContext) command.Context).CalcState;
                session.overlay = state == ECalcState.AdditionalWork || state == ECalcState.FollowupWork ? state : null;
                session.pending.clear();
                if (session.overlay != null)
                    for (Position work : works(session, session.overlay))
                        if (find(session.data.RepairTimes, work.Id) != null)
                            session.pending.add(work.Id);
            }
        return answer(session);
    }

    Session submitInput(Session session, CalcInput input)
    {
        Vehicle data = session.data;
        switch (input.Type)
        {
            case Quantity:
                position(session, input.Id).Quantity = number(input, 0.001);
                break;
            case Price:
                position(session, input.Id).Price = number(input, 0);
                break;
            case RemoveArticle:
                Position article = get(data.Articles, input.Id);
                if (article.RepairTimeId != null && find(data.RepairTimes, article.RepairTimeId) != null)
                    session.crossDelete = article;
                else
                    data.Articles.remove(article);
                break;
            case RemoveConsumable:
                data.Consumables.remove(get(data.Consumables, input.Id));
                break;
            case RemoveRepairTime:
                data.RepairTimes.remove(get(data.RepairTimes, input.Id));
                break;
            case ReplaceArticleByAlternative:
                Position replaced = get(data.Articles, input.Value), alternative = get(replaced.Alternatives, input.Id);
                replaced.Alternatives.remove(alternative);
                alternative.Alternatives = replaced.Alternatives;
                alternative.Alternatives.add(replaced);
                replaced.Alternatives = null;
                alternative.Quantity = replaced.Quantity;
                alternative.RepairTimeId = replaced.RepairTimeId;
                data.Articles.set(data.Articles.indexOf(replaced), alternative);
                break;
            case CrossDeleteAccept:
                if (session.crossDelete == null)
                    throw new StandInServer.Fault("Nothing to delete");
                if ("true".equals(input.Value))
                {
                    data.Articles.remove(session.crossDelete);
                    data.RepairTimes.remove(find(data.RepairTimes, session.crossDelete.RepairTimeId));
                }
                session.crossDelete = null;
                break;
            default:
                throw new StandInServer.Fault("Unsupported input " + input.Type);
        }
        return session;
    }

    /** The choice of a consumable's product (its price) or specification. */
    Session dropDown(Session session, CalcDropDownItem item, CalcInput input)
    {
        if (item == null)
            throw new StandInServer.Fault("No item chosen");
        Position consumable = get(session.data.Consumables, input.Id);
        if (input.Type == ECalcInput.ConsumableLabel)
        {
            consumable.LabelId = item.Id;
            consumable.Price = get(consumable.Labels, item.Id).Price;
        }
        else if (input.Type == ECalcInput.ConsumableSpecifications)
            consumable.SpecificationId = get(consumable.Specifications, item.Id).Id;
        else
            throw new StandInServer.Fault("Unsupported drop-down " + input.Type);
        return session;
    }

    /** Ticks or unticks a work of the open overlay. */
    Session select(Session session, CalcState parent, String itemId)
    {
        if (parent == null || parent.Type != session.overlay)
            throw new StandInServer.Fault("The overlay is not open");
        get(works(session, session.overlay), itemId);
        if (!session.pending.remove(itemId))
            session.pending.add(itemId);
        return session;
    }

    /** Submit makes the ticked works repair times (and removes the unticked); Cancel drops the changes. Both close the overlay. */
    Session click(Session session, CalcState parent, ECalcStateButton button)
    {
        if (parent == null || parent.Type != session.overlay)
            throw new StandInServer.Fault("The overlay is not open");
        if (button == ECalcStateButton.Submit)
            for (Position work : works(session, session.overlay))
            {
                Position repairTime = find(session.data.RepairTimes, work.Id);
                if (repairTime == null && session.pending.contains(work.Id))
                {
                    work.Price = session.data.HourlyRate;
                    session.data.RepairTimes.add(StandInServer.GSON.fromJson(StandInServer.GSON.toJson(work), Position.class));
                }
                else if (repairTime != null && !session.pending.contains(work.Id))
                    session.data.RepairTimes.remove(repairTime);
            }
        session.overlay = null;
        session.pending.clear();
        return session;
    }

    // ----- the reply -----

    ExecuteCalcCmdOut_V1 answer(Session session)
    {
        Vehicle data = session.data;
        CalculationCalcStateContext context = new CalculationCalcStateContext();
        context.Articles = new ArrayList<>();
        context.Consumables = new ArrayList<>();
        context.RepairTimes = new ArrayList<>();
        double total = 0;
        for (Position p : data.Articles)
        {
            CalcArticle article = article(p);
            article.Alternatives = new ArrayList<>();
            if (p.Alternatives != null)
                for (Position a : p.Alternatives)
                {
                    a.Quantity = p.Quantity;
                    CalcArticle alternative = article(a);
                    alternative.ReplaceInput = input(a.Id, ECalcInput.ReplaceArticleByAlternative, a.Label, p.Id);
                    article.Alternatives.add(alternative);
                }
            context.Articles.add(article);
            total += article.TotalPrice;
        }
        for (Position p : data.Consumables)
        {
            CalcConsumable consumable = calculable(new CalcConsumable(), p);
            Position label = find(p.Labels, p.LabelId), specification = find(p.Specifications, p.SpecificationId);
            consumable.Label = label != null ? label.Label : p.Label;
            consumable.LabelInput = dropDown(p.Id, ECalcInput.ConsumableLabel, "Product", p.Labels, label);
            consumable.SpecificationInput = dropDown(p.Id, ECalcInput.ConsumableSpecifications, "Specification", p.Specifications, specification);
            consumable.RemoveInput = input(p.Id, ECalcInput.RemoveConsumable, "Remove", null);
            context.Consumables.add(consumable);
            total += consumable.TotalPrice;
        }
        for (Position p : data.RepairTimes)
        {
            CalcRepairTime repairTime = calculable(new CalcRepairTime(), p);
            repairTime.RepairTimeId = p.Id;
            repairTime.Label = p.Label;
            repairTime.QuantityInput.Label = "Time (h)";
            repairTime.PriceInput.Label = "Hourly rate";
            repairTime.RemoveInput = input(p.Id, ECalcInput.RemoveRepairTime, "Remove", null);
            context.RepairTimes.add(repairTime);
            total += repairTime.TotalPrice;
        }
        context.TotalPrice = round(total);

        ExecuteCalcCmdOut_V1 out = new ExecuteCalcCmdOut_V1();
        out.CalcId = session.id;
        out.ETag = String.valueOf(++session.version);
        out.CalcStates = new ArrayList<>();
        out.CalcStates.add(state(new CalculationCalcState(), ECalcState.Calculation, "Calculation", context));
        AdditionalWorkCalcStateContext additional = new AdditionalWorkCalcStateContext();
        additional.AdditionalWork = selections(session, ECalcState.AdditionalWork, "Additional work");
        out.CalcStates.add(overlay(state(new AdditionalWorkCalcState(), ECalcState.AdditionalWork, "Additional work", additional)));
        FollowupWorkCalcStateContext followUp = new FollowupWorkCalcStateContext();
        followUp.FollowupWork = selections(session, ECalcState.FollowupWork, "Follow-up work");
        out.CalcStates.add(overlay(state(new FollowupWorkCalcState(), ECalcState.FollowupWork, "Follow-up work", followUp)));
        out.ActiveCalcState = ECalcState.Calculation;
        out.ActiveOverlayCalcState = session.overlay;
        if (session.crossDelete != null)
        {
            CrossDeleteDialogCalcStateContext dialog = new CrossDeleteDialogCalcStateContext();
            Position repairTime = find(data.RepairTimes, session.crossDelete.RepairTimeId);
            dialog.Label = "Removing " + session.crossDelete.Label + " also removes the repair time " + repairTime.Label + ".";
            dialog.AcceptInput = input(session.crossDelete.Id, ECalcInput.CrossDeleteAccept, "Remove both", "true");
            dialog.CancelInput = input(session.crossDelete.Id, ECalcInput.CrossDeleteAccept, "Keep", "false");
            out.CalcStates.add(state(new CrossDeleteDialogCalcState(), ECalcState.CrossDeleteDialog, "Remove", dialog));
            out.ActiveDialogCalcState = ECalcState.CrossDeleteDialog;
        }
        return out;
    }

    static CalcArticle article(Position p)
    {
        CalcArticle article = calculable(new CalcArticle(), p);
        article.Label = p.Label;
        article.IArtNr = p.IArtNr;
        article.EArtNr = p.EArtNr;
        article.SupplierId = p.SupplierId;
        article.SupplierName = p.SupplierName;
        article.GenArtNr = p.GenArtNr;
        article.RemoveInput = input(p.Id, ECalcInput.RemoveArticle, "Remove", null);
        return article;
    }

    static <C extends CalcCalculable> C calculable(C calculable, Position p)
    {
        calculable.Quantity = p.Quantity;
        calculable.Price = p.Price;
        calculable.TotalPrice = round(p.Quantity * p.Price);
        calculable.QuantityInput = input(p.Id, ECalcInput.Quantity, "Quantity", text(p.Quantity));
        calculable.PriceInput = input(p.Id, ECalcInput.Price, "Price", text(p.Price));
        return calculable;
    }

    static CalcState state(CalcState state, ECalcState type, String label, ACalcStateContext context)
    {
        state.Type = type;
        state.Tab = new CalcTab();
        state.Tab.Label = label;
        state.Context = context;
        return state;
    }

    static CalcState overlay(CalcState state)
    {
        state.Buttons = new ArrayList<>();
        for (ECalcStateButton type : ECalcStateButton.values())
        {
            CalcStateButton button = new CalcStateButton();
            button.Type = type;
            button.Label = type == ECalcStateButton.Submit ? "Apply" : "Cancel";
            state.Buttons.add(button);
        }
        return state;
    }

    /** One selection with the overlay's works, ticked as pending while it is open, else as applied. */
    static List<CalcSelection> selections(Session session, ECalcState overlay, String label)
    {
        CalcSelection selection = new CalcSelection();
        selection.Id = selection.SelectionId = overlay.name();
        selection.Label = label;
        selection.MultiSelect = true;
        selection.Items = new ArrayList<>();
        for (Position work : works(session, overlay))
        {
            CalcSelectionItem item = new CalcSelectionItem();
            item.Id = work.Id;
            item.Label = work.Label + " (" + text(work.Quantity) + " h)";
            item.IsSelected = session.overlay == overlay ? session.pending.contains(work.Id) : find(session.data.RepairTimes, work.Id) != null;
            selection.Items.add(item);
        }
        List<CalcSelection> selections = new ArrayList<>();
        selections.add(selection);
        return selections;
    }

    static CalcInput dropDown(String id, ECalcInput type, String label, List<Position> options, Position selected)
    {
        CalcInput input = input(id, type, label, selected != null ? selected.Label : null);
        input.DropDownItems = new ArrayList<>();
        if (options != null)
            for (Position option : options)
            {
                CalcDropDownItem item = new CalcDropDownItem();
                item.Id = option.Id;
                item.Label = option.Label;
                item.IsSelected = option == selected;
                input.DropDownItems.add(item);
            }
        return input;
    }

    static CalcInput input(String id, ECalcInput type, String label, String value)
    {
        CalcInput input = new CalcInput();
        input.Id = id;
        input.Type = type;
        input.Label = label;
        input.Value = value;
        return input;
    }

    // ----- look-ups and numbers -----

    static List<Position> works(Session session, ECalcState overlay)
    {
        List<Position> works = overlay == ECalcState.AdditionalWork ? session.data.AdditionalWork : session.data.FollowupWork;
        return works != null ? works : new ArrayList<>();
    }

    static Position find(List<Position> positions, String id)
    {
        if (positions != null && id != null)
            for (Position p : positions)
                if (id.equals(p.Id))
                    return p;
        return null;
    }

    static Position get(List<Position> positions, String id)
    {
        Position p = find(positions, id);
        if (p == null)
            throw new StandInServer.Fault("No position " + id);
        return p;
    }

    static Position position(Session session, String id)
    {
        Position p = find(session.data.Articles, id);
        if (p == null)
            p = find(session.data.Consumables, id);
        return p != null ? p : get(session.data.RepairTimes, id);
    }

    /** The input's value as a number of at least min; anything else is refused with a message. */
    static double number(CalcInput input, double min)
    {
        try
        {
            double value = Double.parseDouble(input.Value.trim().replace(',', '.'));
            if (value >= min && !Double.isInfinite(value))
                return value;
        }
        catch (RuntimeException notANumber)
        {
            // refused below
        }
        throw new StandInServer.Fault("Invalid " + input.Label + ": " + input.Value);
    }

    static double round(double value)
    {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String text(Double value)
    {
        return value == null ? null : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
