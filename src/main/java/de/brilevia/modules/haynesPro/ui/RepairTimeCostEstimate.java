/*
 * Builds a cost estimate screen for the repair jobs the user has checked, listing jobs, their
 * follow-up works and required parts together with net price, VAT, total price and total time.
 * State holds the selection inside the module parameter, and adapter callbacks and events from
 * other senders update that selection through the process methods and then call refresh. Refresh
 * runs a loader that merges the selection, asks the web service for a priced basket of the checked
 * tasks, attaches each basket item to its job or follow-up, and builds a flat row list. showData
 * then fills the list and the totals and arms the basket button, whose click hands the checked
 * jobs to the basket module.
 */
package de.brilevia.modules.haynesPro.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.brilevia.app.AppContext;
import de.brilevia.app.module.ModuleControllerState;
import de.brilevia.core.F;
import de.brilevia.core.F.Action;
import de.brilevia.core.F.Action2;
import de.brilevia.core.F.Actions;
import de.brilevia.core.F.AsyncResult;
import de.brilevia.core.F.DoubleAsInteger;
import de.brilevia.core.F.Function;
import de.brilevia.core.F.Function2;
import de.brilevia.core.F.RunnableParam;
import de.brilevia.data.Checkable;
import de.brilevia.data.adapter.generic.TecCat_ExpandableListAdapter;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.modules.basket.BasketModule;
import de.brilevia.modules.haynesPro.HaynesProAsyncDataLoader;
import de.brilevia.modules.haynesPro.HaynesProModule;
import de.brilevia.modules.haynesPro.Helper;
import de.brilevia.modules.haynesPro.ModuleParam;
import de.brilevia.modules.haynesPro.events;
import de.brilevia.modules.haynesPro.repository.data.EHaynesType;
import de.brilevia.modules.haynesPro.repository.data.ExtGeneralArticleV2;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeInfoV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeNodeV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimeTypeV2;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimesBasketItemV3;
import de.brilevia.modules.haynesPro.repository.data.ExtRepairtimesBasketV3;
import de.brilevia.modules.haynesPro.ui.adapters.Models.RepairTimeInfo;
import de.brilevia.modules.haynesPro.ui.adapters.Models.RepairTimeInfoType;
import de.brilevia.repository.LoaderCallback;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.Events;
import de.brilevia.tools.Events.EventHandler;
import de.brilevia.tools.Json;
import de.brilevia.tools.Lazy;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.util.Utils;
import de.brilevia.util.Utils.ViewHolder;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RepairTimeCostEstimate extends AndroidAwareController<RepairTimeCostEstimate.State> {

	/**
	 * Carries the module parameter whose RepairTimes part stores the selected repair time nodes;
	 * its process methods merge selection changes into that stored list.
	 */
	public static class State extends ModuleControllerState<ModuleParam> {

		/**
		 * Input for the loader: the child nodes of the current Node when one is set, otherwise the
		 * accumulated Nodes list.
		 */
		List<ExtRepairtimeNodeV3> getRepairtimeNodeV3s() {
			return Param.RepairTimes.Node != null
					? Param.RepairTimes.Node.RepairtimeNodeV3s
					: Param.RepairTimes.Nodes;
		}

		/**
		 * Applies a checked change of one node. When a node with the same id is already stored,
		 * only the checked flag is copied onto the stored instance; otherwise the given node
		 * itself is appended, with the list created on first use. Neither process method adds a
		 * node whose id is already stored.
		 */
		void process(ExtRepairtimeNodeV3 repairtimeNodeV3) {
			ExtRepairtimeNodeV3 item = F.findFirst(Param.RepairTimes.Nodes, repairtimeNodeV3, new Function2<ExtRepairtimeNodeV3, ExtRepairtimeNodeV3, Boolean>() {
				@Override
				public Boolean perform(ExtRepairtimeNodeV3 stored, ExtRepairtimeNodeV3 node) {
					return Utils.nullSafeEquals(stored.id, node.id);
				}
			});
			if (item != null) {
				item.setChecked(repairtimeNodeV3.isChecked());
			}
			else {
				if (Param.RepairTimes.Nodes == null) {
					Param.RepairTimes.Nodes = new ArrayList<>();
				}
				Param.RepairTimes.Nodes.add(repairtimeNodeV3);
			}
		}

		/**
		 * Applies a checked change of one follow-up work. The node is first made present in Nodes
		 * by id, and from then on the stored instance is used, so the flag lands on the object the
		 * list and the loader see. The follow-up is matched by awNumber within that node's
		 * followUpWorkList; when none matches, or the node has no info group, nothing changes
		 * beyond the possible append.
		 */
		void process(ExtRepairtimeInfoV3 repairtimeInfoV3, ExtRepairtimeNodeV3 repairtimeNodeV3) {
			ExtRepairtimeNodeV3 nodeV3 = F.findFirst(Param.RepairTimes.Nodes, repairtimeNodeV3, new Function2<ExtRepairtimeNodeV3, ExtRepairtimeNodeV3, Boolean>() {
				@Override
				public Boolean perform(ExtRepairtimeNodeV3 stored, ExtRepairtimeNodeV3 node) {
					return Utils.nullSafeEquals(stored.id, node.id);
				}
			});
			if (nodeV3 == null) {
				if (Param.RepairTimes.Nodes == null) {
					Param.RepairTimes.Nodes = new ArrayList<>();
				}
				Param.RepairTimes.Nodes.add(repairtimeNodeV3);
			}
			else {
				// The passed node may be a different object with the same id, so the stored one
				// takes its place.
				repairtimeNodeV3 = nodeV3;
			}

			if (repairtimeNodeV3 != null && repairtimeNodeV3.RepairtimeInfoGroupV3 != null) {
				ExtRepairtimeInfoV3 infoV3 = F.findFirst(repairtimeNodeV3.RepairtimeInfoGroupV3.followUpWorkList, repairtimeInfoV3, new Function2<ExtRepairtimeInfoV3, ExtRepairtimeInfoV3, Boolean>() {
					@Override
					public Boolean perform(ExtRepairtimeInfoV3 followUp, ExtRepairtimeInfoV3 info) {
						return Utils.nullSafeEquals(followUp.awNumber, info.awNumber);
					}
				});
				if (infoV3 != null) {
					infoV3.setChecked(repairtimeInfoV3.isChecked());
				}
			}
		}
	}

	/**
	 * init reads container and state, so it runs only after the super constructor has set them up.
	 */
	public RepairTimeCostEstimate(AppContext context, ViewGroup container, Bundle savedInstanceState, AndroidAware androidAware) {
		super(context, container, savedInstanceState, State.class, androidAware);
		events = Helper.getEvents(context, state.Param);
		init();
	}

	/**
	 * Event bus obtained for the module parameter; the handlers this controller registers on it
	 * are removed in onDestroy.
	 */
	Events events;
	ExpandableListView listView;
	Adapter adapter;

	/**
	 * Inflates the layout into the container, creates the adapter, fills the hourly rate field and
	 * the labels, then wires the listeners; no data is loaded here.
	 */
	void init() {
		ViewDataLoader.wrapContainer(R.layout.haynes_repair_time_cost_estimate, container);
		listView = container.findViewById(R.id.listView);
		// Whether article rows link to the article list is fixed for the adapter's lifetime.
		listView.setAdapter(adapter = new Adapter(getContext(), state.Param.showArticleListLinks()));

		EditText hourlyRate = ViewHolder.get(container, R.id.hourlyRate);
		// The stored rate is shown with two decimals, for example 45.5 as "45.50".
		hourlyRate.setText(decimalFormat.format(getHourlyRate()));
		hourlyRate.setFilters(new InputFilter[]{new Utils.DecimalDigitsInputFilter(6)});
		((TextView) ViewHolder.get(container, R.id.hourlyRateLabel)).setText(String.format("%s:", getContext().getString(R.string.textHourlyRate)));
		((TextView) ViewHolder.get(container, R.id.priceWithoutVatLabel)).setText(String.format("%s (EUR):", getContext().getString(R.string.override_textPriceWithoutVAT)));
		((TextView) ViewHolder.get(container, R.id.vatLabel)).setText(String.format("%s (EUR):", getContext().getString(R.string.textVAT)));
		((TextView) ViewHolder.get(container, R.id.totalPriceLabel)).setText(String.format("%s (EUR):", getContext().getString(R.string.textTotalPrice)));
		((TextView) ViewHolder.get(container, R.id.totalTimeCalculatedLabel)).setText(String.format("%s:", getContext().getString(R.string.textTotalTimeCalculated)));

		initEventListeners();
	}

	/**
	 * Connects adapter callbacks, event handlers, the hourly rate field and the clear and basket
	 * buttons. Each selection change and each new rate ends in refresh, which reloads the prices.
	 */
	void initEventListeners() {
		adapter.onGenericArticleSelected = new Action<ExtGeneralArticleV2>() {
			@Override
			public void perform(final ExtGeneralArticleV2 article) {
				// Opens the article list for one generic article, titled by its description or,
				// when that is null or empty, by its id.
				appContext.getModule(HaynesProModule.class).startArticleList(
						getContext(),
						new ArrayList<>(Arrays.asList(article.id)),
						state.Param,
						F.defaultIfNullOrEmpty(article.description, F.toString(article.id))
				);
			}
		};

		adapter.onGenericArticlesSelected = new Action<List<ExtGeneralArticleV2>>() {
			@Override
			public void perform(List<ExtGeneralArticleV2> articles) {
				// Null articles are skipped, so the list passed on holds only real ids.
				List<Long> ids = F.translateNotNull(articles, new Function<ExtGeneralArticleV2, Long>() {
					@Override
					public Long perform(ExtGeneralArticleV2 extGeneralArticleV2) {
						return extGeneralArticleV2 != null ? extGeneralArticleV2.id : null;
					}
				});
				appContext.getModule(HaynesProModule.class).startArticleList(
						getContext(),
						new ArrayList<>(ids),
						state.Param,
						getContext().getResources().getString(R.string.textRequiredParts)
				);
			}
		};

		// Deleting a job unchecks the node, stores that change, reloads and then tells other
		// listeners; the event is sent with this controller as sender, so its own handlers ignore
		// it.
		adapter.onRepairTimeDeleted = new Action<ExtRepairtimeNodeV3>() {
			@Override
			public void perform(ExtRepairtimeNodeV3 repairtimeNodeV3) {
				repairtimeNodeV3.setChecked(false);
				state.Param.RepairTimes.CostEstimate.process(repairtimeNodeV3);
				refresh();
				events.onEvent(RepairTimeCostEstimate.this, new events.ExtRepairtimeNodeV3_SelectedChanged(repairtimeNodeV3));
			}
		};

		// The adapter has already flipped the follow-up's flag, so here the change is stored,
		// broadcast and the estimate reloaded.
		adapter.onSelectedChanged = new Action2<ExtRepairtimeInfoV3, ExtRepairtimeNodeV3>() {
			@Override
			public void perform(ExtRepairtimeInfoV3 repairtimeInfoV3, ExtRepairtimeNodeV3 repairtimeNodeV3) {
				state.Param.RepairTimes.CostEstimate.process(repairtimeInfoV3, repairtimeNodeV3);
				events.onEvent(RepairTimeCostEstimate.this, new events.ExtRepairtimeInfoV3_SelectedChanged(repairtimeInfoV3, repairtimeNodeV3));
				refresh();
			}
		};

		// Changes from other screens are merged into the state and trigger a reload; events from
		// any RepairTimeCostEstimate, this one included, are skipped because such a sender stored
		// the change before sending.
		events.addEventHandler(this, events.ExtRepairtimeNodeV3_SelectedChanged.class, new EventHandler<events.ExtRepairtimeNodeV3_SelectedChanged>() {
			@Override
			public void onEvent(Object sender, events.ExtRepairtimeNodeV3_SelectedChanged event) {
				if (!(sender instanceof RepairTimeCostEstimate)) {
					state.process(event.RepairtimeNodeV3);
					refresh();
				}
			}
		});

		events.addEventHandler(this, events.ExtRepairtimeInfoV3_SelectedChanged.class, new EventHandler<events.ExtRepairtimeInfoV3_SelectedChanged>() {
			@Override
			public void onEvent(Object sender, events.ExtRepairtimeInfoV3_SelectedChanged event) {
				if (!(sender instanceof RepairTimeCostEstimate)) {
					state.process(event.RepairtimeInfoV3, event.RepairtimeNodeV3);
					refresh();
				}
			}
		});

		// The rate is taken when an editor action fires, not on every keystroke.
		EditText hourlyRate = ViewHolder.get(container, R.id.hourlyRate);
		hourlyRate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Text that does not parse counts as 0 and so falls into the restore branch.
				Double rate = F.defaultIfNull(F.toDouble(F.toString(v.getText())), 0.0d);
				if (rate == 0.0d) {
					// an empty or zero entry restores the stored rate, or the default one
					double value = getHourlyRate();
					// A stored rate of 0 is treated as not set.
					if (value == 0.0d)
						value = appContext.getConfig().getAppConfig().getDefaultHourlyRateValue();
					v.setText(decimalFormat.format(value));
				}
				else {
					// A nonzero rate is reformatted, written to the app config and used by the
					// reload that follows, since the loader reads getHourlyRate when it runs; for
					// example "60" becomes "60.00".
					v.setText(decimalFormat.format(rate));
					setHourlyRate(rate);
					refresh();
					// Focus is cleared in a posted task, after this editor callback has returned.
					v.post(new RunnableParam<View>(v) {
						@Override
						protected void run(View param) {
							param.clearFocus();
						}
					});
				}
				// Returning false leaves the editor action unconsumed, so its default handling
				// still takes place.
				return false;
			}
		});

		// Clearing unchecks the model behind every row, drops both stored node sources and shows
		// the empty view, then announces the cleared estimate.
		ViewHolder.get(container, R.id.clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clear();
				container.findViewById(R.id.empty).setVisibility(View.VISIBLE);
				state.Param.RepairTimes.Node = null;
				state.Param.RepairTimes.Nodes = null;
				// With null data the totals are blanked and the basket button is disabled.
				showData(null);
				events.onEvent(this, new events.CostEstimateCleared());
			}
		});

		// The basket button appears only when the user config has the repair times module and the
		// rights check returns false; otherwise it stays hidden and gets no listener.
		boolean showToBasket = appContext.getConfig().getUserConfig().hasHaynesProRepairTimesModule() && !appContext.getRights().isMatthies();
		View toBasket = ViewHolder.get(container, R.id.toBasket);
		F.setViewVisibility(toBasket, showToBasket);
		if (showToBasket) {
			toBasket.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Data of the last showData call, stored on the button's tag by
					// setBasketButton.
					Data data = (Data) v.getTag(R.id.item);
					if (data != null) {
						// Job rows exist only for checked nodes (see getItems), so every node
						// collected here is checked.
						List<ExtRepairtimeNodeV3> repairtimeNodes = F.translateNotNull(data.Groups, new Function<BaseGroup, ExtRepairtimeNodeV3>() {
							@Override
							public ExtRepairtimeNodeV3 perform(BaseGroup baseGroup) {
								return baseGroup instanceof RepairTimeGroup
										? ((RepairTimeGroup) baseGroup).RepairtimeNodeV3
										: null;
							}
						});
						// Follow-up rows include unchecked ones, so only the checked follow-ups
						// are passed on.
						List<ExtRepairtimeInfoV3> repairtimeInfos = F.translateNotNull(data.Groups, new Function<BaseGroup, ExtRepairtimeInfoV3>() {
							@Override
							public ExtRepairtimeInfoV3 perform(BaseGroup baseGroup) {
								if (baseGroup instanceof RepairTimeInfoGroup) {
									ExtRepairtimeInfoV3 repairInfo = ((RepairTimeInfoGroup) baseGroup).RepairtimeInfoV3;
									return repairInfo.isChecked() ? repairInfo : null;
								}
								return null;
							}
						});

						BasketModule basketModule = BasketModule.get(appContext);
						basketModule.addHaynesRepairTimes(
								repairtimeNodes,
								repairtimeInfos,
								state.Param.TecDocNr,
								state.Param.TmaState.getVehicleFullName()
						);
					}
				}
			});
		}
	}

	/**
	 * Read from the app config on every call rather than cached in this controller.
	 */
	double getHourlyRate() {
		return appContext.getConfig().getAppConfig().getRepairTimesPrice();
	}

	void setHourlyRate(double value) {
		appContext.getConfig().getAppConfig().setRepairTimesPrice(value, getContext());
	}

	/**
	 * Reloads the estimate: the loader starts from the stored selection, prices it through the web
	 * service and hands result.Data unchanged to showData.
	 */
	@Override
	public void refresh() {
		HaynesProAsyncDataLoader<List<ExtRepairtimeNodeV3>, Data> loader = new HaynesProAsyncDataLoader<List<ExtRepairtimeNodeV3>, Data>(state.Param) {

			// Fetches the repair time types for the car type and returns the first whose
			// repairtimeTypeId equals param.TecDocNr, compared null-safely, so TecDocNr serves as
			// the type id in this lookup.
			ExtRepairtimeTypeV2 getRepairtimeTypeV2(ModuleParam param) throws Exception {
				return F.findFirst(getWebService().getResponseData("getRepairtimeTypesV2", new Function<InputStream, List<ExtRepairtimeTypeV2>>() {
					@Override
					public List<ExtRepairtimeTypeV2> perform(InputStream inputStream) {
						return Json.getList(inputStream, null, ExtRepairtimeTypeV2.class);
					}
				}, "carTypeId", F.toString(param.CarType.id)), param.TecDocNr, new Function2<ExtRepairtimeTypeV2, Integer, Boolean>() {
					@Override
					public Boolean perform(ExtRepairtimeTypeV2 type, Integer id) {
						return Utils.nullSafeEquals(type.repairtimeTypeId, id);
					}
				});
			}

			// Builds the pricing request for the given task numbers. The VAT from the user config
			// is parsed as an integer, 0 when that yields null, and multiplied by 100, so "19"
			// becomes 1900. The rate goes into DoubleAsInteger with 2 as second argument; its
			// value is sent for all three labour rates, and its decimalPlaces are stored on the
			// basket, where showData and getItems use them to scale prices back down.
			ExtRepairtimesBasketV3 getRepairtimesBasketV3(ModuleParam param, List<String> tasks, double rate) throws Exception {
				DoubleAsInteger dRate = new DoubleAsInteger(rate, 2);
				int scaledVat = F.defaultIfNull(F.toInteger(appContext.getConfig().getUserConfig().getHaynesProVat("19")), 0) * 100;
				// the same VAT rate for every repair task
				List<String> vat = F.translateNotNull(tasks, F.toString(scaledVat), new Function2<String, String, String>() {
					@Override
					public String perform(String task, String taskVat) {
						return taskVat;
					}
				});
				String sRate = F.toString(dRate.value);

				// For the Profit type the repair time type is looked up once and cached on the
				// parameter for later calls. The request below dereferences RepairTimesType, so
				// for other types it has to be set beforehand.
				if (param.HaynesType == EHaynesType.Profit && param.RepairTimes.RepairTimesType == null) {
					param.RepairTimes.RepairTimesType = getRepairtimeTypeV2(param);
				}

				ExtRepairtimesBasketV3 basket = getWebService().getResponseData("processRepairTasksV3", new Function<InputStream, ExtRepairtimesBasketV3>() {
					@Override
					public ExtRepairtimesBasketV3 perform(InputStream inputStream) {
						return Json.getItem(inputStream, null, ExtRepairtimesBasketV3.class);
					}
				},
						"carTypeId", F.toString(param.CarType.id),
						"repairtimeTypeId", F.toString(param.RepairTimes.RepairTimesType.repairtimeTypeId),
						"typeCategory", param.RepairTimes.RepairTimesType.typeCategory,
						"useMaintenanceTasks", "false",
						"repairTaskIds", tasks,
						"repairVatRates", vat,
						"labourRateMechanical", sRate,
						"labourRateBody", sRate,
						"labourRateElectronics", sRate
				);

				basket.decimalPlaces = dRate.decimalPlaces;
				return basket;
			}

			// Clears old basket items, collects the checked tasks and requests a fresh basket.
			// Only checked nodes count, and follow-ups only of such nodes; duplicates by awNumber
			// keep the first one seen. Returns null for null input or when nothing is checked,
			// which makes showData blank the totals.
			ExtRepairtimesBasketV3 setRepairTimesBaskets(List<ExtRepairtimeNodeV3> data) throws Exception {
				if (data == null)
					return null;
				LinkedHashMap<String, ExtRepairtimeNodeV3> nodes = new LinkedHashMap<>();
				LinkedHashMap<String, ExtRepairtimeInfoV3> infos = new LinkedHashMap<>();
				for (ExtRepairtimeNodeV3 item : data) {
					// Reset on every node, checked or not, so an unchecked node keeps no price
					// from an earlier run.
					item.RepairtimesBasketItemV3 = null;
					if (item.isChecked()) {
						if (!nodes.containsKey(item.awNumber))
							nodes.put(item.awNumber, item);
						if (item.RepairtimeInfoGroupV3 != null && item.RepairtimeInfoGroupV3.followUpWorkList != null) {
							for (ExtRepairtimeInfoV3 inner : item.RepairtimeInfoGroupV3.followUpWorkList) {
								inner.RepairtimesBasketItemV3 = null;
								if (inner.isChecked() && !infos.containsKey(inner.awNumber))
									infos.put(inner.awNumber, inner);
							}
						}
					}
				}
				// Task order is node numbers first, then follow-up numbers; a number present in
				// both appears once, in the node position. Example: nodes A and B, with B's
				// follow-up C checked, give [A, B, C].
				Set<String> tasks = new LinkedHashSet<>();
				F.addAll(nodes.keySet(), tasks);
				F.addAll(infos.keySet(), tasks);

				if (tasks.size() > 0) {
					ExtRepairtimesBasketV3 basket = getRepairtimesBasketV3(state.Param, new ArrayList<>(tasks), getHourlyRate());
					if (basket != null && basket.basketItems != null) {
						// assign each basket item to its node or follow-up work and drop it from the list
						Iterator<ExtRepairtimesBasketItemV3> basketIterator = basket.basketItems.iterator();
						while (basketIterator.hasNext()) {
							ExtRepairtimesBasketItemV3 next = basketIterator.next();
							// Ids are looked up among nodes first, so an id shared by a node and a
							// follow-up goes to the node. Items matching neither stay in
							// basketItems.
							ExtRepairtimeNodeV3 node = nodes.get(next.id);
							if (node != null) {
								node.RepairtimesBasketItemV3 = next;
								basketIterator.remove();
							}
							else {
								ExtRepairtimeInfoV3 info = infos.get(next.id);
								if (info != null) {
									info.RepairtimesBasketItemV3 = next;
									basketIterator.remove();
								}
							}
						}
					}
					return basket;
				}

				return null;
			}

			// Merges the incoming nodes through the cost estimate, prices them and builds the rows
			// from the same merged list.
			@Override
			protected Data run(Handler handler, List<ExtRepairtimeNodeV3> data) throws Exception {
				List<ExtRepairtimeNodeV3> merged = state.Param.RepairTimes.CostEstimate.getMergedData(data);
				Data result = new Data();
				result.RepairtimesBasketV3 = setRepairTimesBaskets(merged);
				// Without a basket the decimal places are 0, so every row gets scale 1.
				result.Groups = getItems(merged, result.RepairtimesBasketV3 != null ? result.RepairtimesBasketV3.decimalPlaces : 0);
				return result;
			}
		};

		getUIDataLoader(loader).load(state.getRepairtimeNodeV3s(), new LoaderCallback<Data>() {
			@Override
			public void perform(AsyncResult<Data> result) {
				showData(result.Data);
			}
		});
	}

	/**
	 * Shows the list or the empty view depending on whether any rows exist, enables clear only
	 * when the adapter has groups, and fills the totals from the basket; without a basket every
	 * total is set to null, which empties the text views.
	 */
	void showData(Data data) {
		List<BaseGroup> groups = data != null ? data.Groups : null;
		F.setViewVisibility(ViewHolder.get(container, R.id.listView), groups != null);
		F.setViewVisibility(ViewHolder.get(container, R.id.empty), groups == null);
		adapter.setItems(groups, true);
		ViewHolder.get(container, R.id.clear).setEnabled(adapter.getGroupCount() > 0);

		ExtRepairtimesBasketV3 basket = data != null ? data.RepairtimesBasketV3 : null;
		String priceWithoutVat = null;
		String vat = null;
		String totalPrice = null;
		String totalTime = null;
		String toBasketTime = null;
		if (basket != null) {
			// prices are delivered as integers scaled by 10^decimalPlaces
			double scale = Math.pow(10, basket.decimalPlaces);
			// Example: with 2 decimal places the scale is 100, so 12345 is shown as "123.45".
			priceWithoutVat = decimalFormat.format(basket.repairPriceWithoutVat / scale);
			vat = decimalFormat.format(basket.repairTasksVat / scale);
			// %10s right-aligns the text in at least ten characters, so "123.45" gets four leading
			// spaces.
			totalPrice = String.format("%10s", decimalFormat.format(basket.totalRepairPrice / scale));
			totalTime = String.format("%10s", Helper.getTime(basket.totalRepairTime));
			// Total time for the basket button with at most two decimals and an "h" suffix, for
			// example 1.5 as "1.5 h" and 2.0 as "2 h".
			toBasketTime = (new DecimalFormat("#.## h")).format(HaynesProModule.getTimeValue(basket.totalRepairTime));
		}
		((TextView) ViewHolder.get(container, R.id.priceWithoutVat)).setText(priceWithoutVat);
		((TextView) ViewHolder.get(container, R.id.vat)).setText(vat);
		((TextView) ViewHolder.get(container, R.id.totalPrice)).setText(totalPrice);
		((TextView) ViewHolder.get(container, R.id.totalTime)).setText(totalTime);
		setBasketButton(data, toBasketTime);
	}

	/**
	 * The basket button is enabled, and its icon tinted red instead of grey, only when a time
	 * string exists, which is the case exactly when a basket was returned. The data becomes the
	 * button's tag for the click listener.
	 */
	void setBasketButton(Data data, String repairTime) {
		boolean showTime = repairTime != null;
		((TextView) ViewHolder.get(container, R.id.toBasketTime)).setText(repairTime);
		View toBasket = ViewHolder.get(container, R.id.toBasket);
		ImageView icon = ViewHolder.get(container, R.id.basket_icon);
		icon.setColorFilter(ContextCompat.getColor(getContext(), showTime ? R.color.Red : R.color.the_grey), PorterDuff.Mode.MULTIPLY);
		F.setViewVisibility(ViewHolder.get(container, R.id.basketTimeContainer), showTime);
		toBasket.setEnabled(showTime);
		toBasket.setTag(R.id.item, data);
	}

	/**
	 * Builds the flat row list: a jobs header, then for each checked node its job row followed by
	 * a row for every follow-up work, checked or not; then a parts header with the parts of
	 * checked follow-ups and of the nodes. Returns null when no row would exist, which showData
	 * turns into the empty view. Example: one checked node with two follow-ups and one part gives
	 * header, job, two follow-ups, header, part.
	 */
	List<BaseGroup> getItems(List<ExtRepairtimeNodeV3> data, int decimalPlaces) {
		List<BaseGroup> items = null;
		List<BaseGroup> jobs = null;
		List<BaseGroup> articles = null;
		// Shared by all rows so each price is divided by the same 10^decimalPlaces.
		double scale = Math.pow(10, decimalPlaces);

		if (data != null) {
			Set<Long> articleIds = new HashSet<>();
			for (ExtRepairtimeNodeV3 node : data) {
				if (node.isChecked()) {
					if (jobs == null)
						jobs = new ArrayList<>();
					jobs.add(new RepairTimeGroup(node, scale));
					if (node.RepairtimeInfoGroupV3 != null && node.RepairtimeInfoGroupV3.followUpWorkList != null) {
						for (ExtRepairtimeInfoV3 inner : node.RepairtimeInfoGroupV3.followUpWorkList) {
							jobs.add(new RepairTimeInfoGroup(inner, node, scale));
							if (inner.isChecked() && inner.generalArticles != null) {
								for (ExtGeneralArticleV2 article : inner.generalArticles) {
									if (articles == null)
										articles = new ArrayList<>();
									// Parts of follow-up works are not checked against articleIds, so
									// the same article can appear more than once; only node parts
									// are made unique.
									articles.add(new GenericArticleGroup(article));
								}
							}
						}
					}
					if (node.genarts != null) {
						for (ExtGeneralArticleV2 article : node.genarts) {
							// HashSet.add returns false for an id already seen, so each node part
							// id appears at most once across all nodes.
							if (articleIds.add(article.id)) {
								if (articles == null)
									articles = new ArrayList<>();
								articles.add(new GenericArticleGroup(article));
							}
						}
					}
				}
			}

			if (F.count(jobs) > 0 || F.count(articles) > 0) {
				items = new ArrayList<>();
				if (jobs != null && jobs.size() > 0) {
					// Header texts are upper-cased here; the adapter recognises the parts header
					// by comparing with the same upper-cased string, so both must stay in step.
					items.add(new HeaderGroup(getContext().getString(R.string.textJobs).toUpperCase()));
					items.addAll(jobs);
				}
				if (articles != null && articles.size() > 0) {
					items.add(new HeaderGroup(getContext().getString(R.string.textRequiredParts).toUpperCase()));
					items.addAll(articles);
				}
			}
		}
		return items;
	}

	/**
	 * Unchecks every row and every child the adapter shows; header rows ignore setChecked. Because
	 * rows pass the flag to their model objects, this unchecks the stored nodes, follow-ups and
	 * articles themselves.
	 */
	void clear() {
		int groupCount = adapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			adapter.getGroup(i).setChecked(false);
			int childCount = adapter.getChildrenCount(i);
			for (int j = 0; j < childCount; j++) {
				adapter.getChild(i, j).setChecked(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the handlers that initEventListeners added under this controller.
		events.removeGroup(this);
	}

	/**
	 * Formats every amount with at least one integer digit and exactly two decimals, for example
	 * 0.5 as "0.50"; one instance is shared by all controllers and the adapter.
	 */
	static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	/**
	 * Packs a fresh State with the parameter into a Bundle for this controller class.
	 */
	public static Bundle getWrapperBundle(ModuleParam param) {
		return ModuleControllerState.getWrapperBundle(new State(), param, RepairTimeCostEstimate.class);
	}

	/**
	 * Hosts the controller in a fragment, passing the saved bundle through getBundle.
	 */
	public static class Fragment extends ControllerFragment<RepairTimeCostEstimate> {
		@Override
		protected RepairTimeCostEstimate createController(AppContext context, ViewGroup container, Bundle savedInstanceState) {
			return new RepairTimeCostEstimate(context, container, getBundle(savedInstanceState), getAndroidAware());
		}
	}

	/**
	 * Loader result: the rows for the list, null when empty, and the priced basket, null when
	 * nothing is checked.
	 */
	static class Data {
		List<BaseGroup> Groups;
		ExtRepairtimesBasketV3 RepairtimesBasketV3;
	}

	/**
	 * Base of all list rows; each subtype passes its checked state through to a model object, so
	 * toggling a row toggles that object directly.
	 */
	static abstract class BaseGroup implements Checkable {
	}

	static class GenericArticleGroup extends BaseGroup {

		public GenericArticleGroup(ExtGeneralArticleV2 generalArticleV2) {
			GeneralArticleV2 = generalArticleV2;
		}

		ExtGeneralArticleV2 GeneralArticleV2;

		@Override
		public boolean isChecked() {
			return GeneralArticleV2.isChecked();
		}

		@Override
		public boolean setChecked(boolean value) {
			return GeneralArticleV2.setChecked(value);
		}
	}

	/**
	 * Row for one follow-up work of a checked node; keeps the node so a toggle can be stored and
	 * broadcast together with it.
	 */
	static class RepairTimeInfoGroup extends BaseGroup {

		public RepairTimeInfoGroup(ExtRepairtimeInfoV3 repairtimeInfoV3, ExtRepairtimeNodeV3 repairtimeNodeV3, double scale) {
			RepairtimeInfoV3 = repairtimeInfoV3;
			RepairtimeNodeV3 = repairtimeNodeV3;
			this.scale = scale;
		}

		ExtRepairtimeInfoV3 RepairtimeInfoV3;
		ExtRepairtimeNodeV3 RepairtimeNodeV3;
		double scale;

		/**
		 * Net price in scaled units, 0 while unchecked or unpriced; an unchecked follow-up
		 * therefore shows "+0.00 EUR".
		 */
		long getPrice() {
			return RepairtimeInfoV3.isChecked() && RepairtimeInfoV3.RepairtimesBasketItemV3 != null
					? RepairtimeInfoV3.RepairtimesBasketItemV3.priceWithoutVat
					: 0;
		}

		@Override
		public boolean isChecked() {
			return RepairtimeInfoV3.isChecked();
		}

		@Override
		public boolean setChecked(boolean value) {
			return RepairtimeInfoV3.setChecked(value);
		}
	}

	/**
	 * Row for one checked repair time node; its expandable children are the node's included works.
	 */
	static class RepairTimeGroup extends BaseGroup {
		public RepairTimeGroup(ExtRepairtimeNodeV3 repairtimeNodeV3, double scale) {
			RepairtimeNodeV3 = repairtimeNodeV3;
			this.scale = scale;
		}

		/**
		 * Built on first access and then reused; rows are recreated on every refresh, so the list
		 * reflects the node as it was then. Null when the node has no info group.
		 */
		Lazy.LazySimple<List<RepairTimeInfo>> RepairTimeInfos = new Lazy.LazySimple<>(new Function<Void, List<RepairTimeInfo>>() {
			@Override
			public List<RepairTimeInfo> perform(Void aVoid) {
				return RepairtimeNodeV3.RepairtimeInfoGroupV3 != null
						? F.translateNotNull(RepairtimeNodeV3.RepairtimeInfoGroupV3.includedList, new Function<ExtRepairtimeInfoV3, RepairTimeInfo>() {
					@Override
					public RepairTimeInfo perform(ExtRepairtimeInfoV3 extRepairtimeInfoV3) {
						return new RepairTimeInfo(extRepairtimeInfoV3, RepairTimeInfoType.includedList, RepairtimeNodeV3);
					}
				}) : null;
			}
		});

		ExtRepairtimeNodeV3 RepairtimeNodeV3;
		double scale;

		@Override
		public boolean isChecked() {
			return RepairtimeNodeV3.isChecked();
		}

		@Override
		public boolean setChecked(boolean value) {
			return RepairtimeNodeV3.setChecked(value);
		}

		/**
		 * Net price of the node's basket item, 0 when unpriced; the view divides it by scale.
		 */
		long getPrice() {
			return RepairtimeNodeV3 != null && RepairtimeNodeV3.RepairtimesBasketItemV3 != null
					? RepairtimeNodeV3.RepairtimesBasketItemV3.priceWithoutVat
					: 0;
		}
	}

	/**
	 * Section title row; never checked and ignores setChecked, so clear can call it on every group
	 * without effect.
	 */
	static class HeaderGroup extends BaseGroup {

		public HeaderGroup(String text) {
			Text = text;
		}

		String Text;

		@Override
		public boolean isChecked() {
			return false;
		}

		@Override
		public boolean setChecked(boolean value) {
			return false;
		}
	}

	/**
	 * Adapter over the flat row list, in which only job rows have children. The row type picks the
	 * layout and limits which recycled views Android offers for which row; listeners are attached
	 * once per inflated view and find their row through the view tag on each click.
	 */
	static class Adapter extends TecCat_ExpandableListAdapter<BaseGroup, RepairTimeInfo> {

		/**
		 * Type numbers must lie between 0 and getGroupTypeCount minus 1; MAX_GROUP_TYPE is that
		 * count.
		 */
		static final int HEADER_GROUP_TYPE = 0;
		static final int REPAIR_TIME_GROUP_TYPE = 1;
		static final int REPAIR_TIME_INFO_GROUP_TYPE = 2;
		static final int GENERIC_ARTICLE_GROUP_TYPE = 3;
		static final int MAX_GROUP_TYPE = 4;

		/**
		 * Callbacks set by the controller and invoked through Actions.perform.
		 */
		Action<ExtGeneralArticleV2> onGenericArticleSelected;
		Action<List<ExtGeneralArticleV2>> onGenericArticlesSelected;
		Action<ExtRepairtimeNodeV3> onRepairTimeDeleted;
		Action2<ExtRepairtimeInfoV3, ExtRepairtimeNodeV3> onSelectedChanged;

		public Adapter(Context context, boolean showArticleListLinks) {
			super(context, 0, 0, null);
			this.showArticleLinks = showArticleListLinks;
		}

		boolean showArticleLinks;

		/**
		 * Only job rows expand; every other row has no children.
		 */
		@Override
		protected List<RepairTimeInfo> getChildren(BaseGroup group) {
			return group instanceof RepairTimeGroup ? ((RepairTimeGroup)group).RepairTimeInfos.get() : null;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			switch (getGroupType(groupPosition)) {
				case HEADER_GROUP_TYPE:
					return getHeaderGroupView(groupPosition, isExpanded, view, parent);
				case REPAIR_TIME_GROUP_TYPE:
					return getRepairTimeGroupView(groupPosition, isExpanded, view, parent);
				case REPAIR_TIME_INFO_GROUP_TYPE:
					return getRepairTimeInfoGroupView(groupPosition, isExpanded, view, parent);
				case GENERIC_ARTICLE_GROUP_TYPE:
					return getGenericArticleGroupView(groupPosition, isExpanded, view, parent);
				default:
					return view;
			}
		}

		/**
		 * The parts header icon gets its listener once per inflated view and is shown only when
		 * links are enabled and the text matches the upper-cased required parts string.
		 */
		View getHeaderGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.haynes_repair_time_cost_estimate_group_header, parent, false);
				view.findViewById(R.id.image).setOnClickListener(onRequiredPartsClickListener);
			}
			HeaderGroup header = (HeaderGroup) getGroup(groupPosition);
			((TextView) ViewHolder.get(view, R.id.text)).setText(header.Text);
			F.setViewVisibility(ViewHolder.get(view, R.id.image), showArticleLinks && header.Text.equals(context.getResources().getString(R.string.textRequiredParts).toUpperCase()));
			return view;
		}

		View getRepairTimeGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.haynes_repair_time_cost_estimate_group_repair_time, parent, false);
				Utils.ViewHolder.get(view, R.id.delete).setOnClickListener(onRepairTimeDeleteClickListener);
			}

			RepairTimeGroup group = (RepairTimeGroup) getGroup(groupPosition);
			((TextView) ViewHolder.get(view, R.id.text)).setText(group.RepairtimeNodeV3.description);
			((TextView) ViewHolder.get(view, R.id.service)).setText(String.format("%s: %s", context.getString(R.string.textMainService).toUpperCase(), group.RepairtimeNodeV3.awNumber));
			((TextView) ViewHolder.get(view, R.id.repairTime)).setText(Helper.getRepairTime(context, group.RepairtimeNodeV3.value));
			((TextView) ViewHolder.get(view, R.id.price)).setText(String.format("%s EUR", decimalFormat.format(group.getPrice() / group.scale)));

			View expandableHint = ViewHolder.get(view, R.id.expandable_hint);
			// INVISIBLE rather than GONE keeps the space the hint takes when there is nothing to
			// expand; the hint is rotated 90 degrees while expanded.
			F.setViewVisibility(expandableHint, F.count(group.RepairTimeInfos.get()) > 0 ? View.VISIBLE : View.INVISIBLE);
			F.setRotation(expandableHint, isExpanded ? 90 : 0);

			// The delete listener was set at inflation; the tag tells it which row this recycled
			// view now shows.
			Utils.ViewHolder.get(view, R.id.delete).setTag(R.id.item, group);

			return view;
		}

		View getRepairTimeInfoGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.haynes_repair_time_cost_estimate_group_repair_time_info, parent, false);
				Utils.ViewHolder.get(view, R.id.checkBox).setOnClickListener(onCheckBoxClickListener);
				view.setOnClickListener(onRepairTimeInfoItemClickListener);
			}

			RepairTimeInfoGroup group = (RepairTimeInfoGroup) getGroup(groupPosition);
			((TextView) ViewHolder.get(view, R.id.text)).setText(group.RepairtimeInfoV3.description);
			// Follow-up rows are labelled with their awNumber in green.
			setType(ViewHolder.get(view, R.id.type), RepairTimeInfoType.followUpWorkList, group.RepairtimeInfoV3.awNumber);
			((TextView) ViewHolder.get(view, R.id.repairTime)).setText(Helper.getRepairTime(context, group.RepairtimeInfoV3.value));
			((TextView) ViewHolder.get(view, R.id.price)).setText(String.format("+%s EUR", decimalFormat.format(group.getPrice() / group.scale)));

			CheckBox box = ViewHolder.get(view, R.id.checkBox);
			box.setChecked(group.isChecked());
			// The tag lets the shared checkbox listener find the row for this recycled view.
			box.setTag(R.id.item, group);

			return view;
		}

		void setType(TextView textView, RepairTimeInfoType type, String awNumber) {
			if (type == RepairTimeInfoType.includedList) {
				textView.setText(String.format("%s: %s", context.getString(R.string.textIncluded).toUpperCase(), awNumber));
				textView.setTextColor(Color.LTGRAY);
			}
			else if (type == RepairTimeInfoType.followUpWorkList) {
				textView.setText(String.format("%s: %s", context.getString(R.string.textFollowUp).toUpperCase(), awNumber));
				textView.setTextColor(Color.GREEN);
			}
		}

		/**
		 * The click listener and hint visibility depend only on showArticleLinks, so setting them
		 * once at inflation holds for every reuse.
		 */
		View getGenericArticleGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.haynes_repair_time_cost_estimate_group_generic_article, parent, false);
				if (showArticleLinks)
					view.setOnClickListener(onToArticleListClickListener);
				F.setViewVisibility(view.findViewById(R.id.toArticleListHint), showArticleLinks);
			}
			GenericArticleGroup group = (GenericArticleGroup) getGroup(groupPosition);
			// A recycled view is tagged with the article it shows now.
			view.setTag(R.id.item, group);
			((TextView) ViewHolder.get(view, R.id.text)).setText(Utils.joinNotNullOrEmpty(" - ", F.toString(group.GeneralArticleV2.id), group.GeneralArticleV2.description));
			((TextView) ViewHolder.get(view, R.id.mandatory)).setText(String.format("%s: %s", context.getString(R.string.textMandatory), context.getString(group.GeneralArticleV2.mandatory ? R.string.textJa : R.string.textNein)));
			return view;
		}

		/**
		 * Child rows show included works of a job. The checkbox is enabled and the selector
		 * background set only for the follow-up type; the children built in RepairTimeGroup are
		 * all of the included type, so their checkboxes are disabled.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
			if (view == null)
				view = inflater.inflate(R.layout.haynes_repair_time_content_item, parent, false);

			RepairTimeInfo item = getChild(groupPosition, childPosition);
			boolean isFollowUpWork = item.Type == RepairTimeInfoType.followUpWorkList;
			Utils.ViewHolder.get(view, R.id.selector).setBackgroundResource(isFollowUpWork ? R.drawable.item_selector : 0);
			((TextView) ViewHolder.get(view, R.id.text)).setText(item.RepairtimeInfoV3.description);
			setType(ViewHolder.get(view, R.id.type), RepairTimeInfoType.includedList, item.RepairtimeInfoV3.awNumber);
			((TextView) ViewHolder.get(view, R.id.repairTime)).setText(Helper.getRepairTime(context, item.RepairtimeInfoV3.value));

			CheckBox box = ViewHolder.get(view, R.id.checkBox);
			box.setEnabled(isFollowUpWork);
			box.setChecked(item.isChecked());
			box.setTag(R.id.item, item);
			return view;
		}

		View.OnClickListener onRequiredPartsClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collects the articles of every parts row now in the list, including repeats from
				// follow-up works.
				List<ExtGeneralArticleV2> articles = F.translateNotNull(getGroups(), new Function<BaseGroup, ExtGeneralArticleV2>() {
					@Override
					public ExtGeneralArticleV2 perform(BaseGroup baseGroup) {
						return baseGroup instanceof GenericArticleGroup ? ((GenericArticleGroup) baseGroup).GeneralArticleV2 : null;
					}
				});
				Actions.perform(onGenericArticlesSelected, articles);
			}
		};

		View.OnClickListener onRepairTimeDeleteClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RepairTimeGroup group = (RepairTimeGroup) v.getTag(R.id.item);
				Actions.perform(onRepairTimeDeleted, group.RepairtimeNodeV3);
			}
		};

		/**
		 * Tapping a follow-up row acts like tapping its checkbox, but only while the checkbox is
		 * enabled.
		 */
		View.OnClickListener onRepairTimeInfoItemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox box = ViewHolder.get(v, R.id.checkBox);
				if (box.isEnabled()) {
					box.performClick();
				}
			}
		};

		View.OnClickListener onCheckBoxClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model flag is flipped from its own value rather than read from the checkbox,
				// then the controller stores and broadcasts the change.
				RepairTimeInfoGroup group = (RepairTimeInfoGroup) v.getTag(R.id.item);
				group.setChecked(!group.isChecked());
				Actions.perform(onSelectedChanged, group.RepairtimeInfoV3, group.RepairtimeNodeV3);
			}
		};

		View.OnClickListener onToArticleListClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Actions.perform(onGenericArticleSelected, ((GenericArticleGroup) v.getTag(R.id.item)).GeneralArticleV2);
			}
		};

		/**
		 * Maps each row class to its type number; anything else falls back to the base adapter.
		 */
		@Override
		public int getGroupType(int groupPosition) {
			BaseGroup group = getGroup(groupPosition);
			if (group instanceof HeaderGroup)
				return HEADER_GROUP_TYPE;
			if (group instanceof RepairTimeGroup)
				return REPAIR_TIME_GROUP_TYPE;
			if (group instanceof RepairTimeInfoGroup)
				return REPAIR_TIME_INFO_GROUP_TYPE;
			if (group instanceof GenericArticleGroup)
				return GENERIC_ARTICLE_GROUP_TYPE;
			return super.getGroupType(groupPosition);
		}

		@Override
		public int getGroupTypeCount() {
			return MAX_GROUP_TYPE;
		}
	}
}
