/*
 * Controller of the article detail screen, with its inputs carried in a Bundle and read into
 * State. The constructor wraps the container with the loading overlay and builds the header and
 * the reference list. refresh redraws the header with the picker value 1 and loads the detail data
 * through getUIDataLoader. It then flattens the reference groups into header and reference rows
 * and puts the information entries into a ListView. getWrapperBundle builds the start Bundle, and
 * onDestroy stops the load and destroys the header.
 */
package de.brilevia.modules.articleDetail.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import de.brilevia.app.AppContext;
import de.brilevia.data.TMA_State;
import de.brilevia.data.loader.ViewDataLoader;
import de.brilevia.modules.articleDetail.repository.data.ArticleReference;
import de.brilevia.modules.articleDetail.ui.adapter.ArticleReferenceAdapter;
import de.brilevia.modules.articleDetail.ui.adapter.HArticleInformationAdapter;
import de.brilevia.ws.ServiceCall;
import de.brilevia.object.Article;
import de.brilevia.object.common.hArtInfo.HArtInfo_V1;
import de.brilevia.repository.DataLoader;
import de.brilevia.repository.IDataLoader;
import de.brilevia.teccat.core.R;
import de.brilevia.ui.fragment.ControllerFragment;
import de.brilevia.ui.view.generic.AndroidAware;
import de.brilevia.ui.view.generic.AndroidAwareController;
import de.brilevia.ui.view.generic.Controller;
import de.brilevia.view.ItemPicker;

import java.util.ArrayList;
import java.util.List;

/** The article detail screen: the header with the ERP widget, the reference numbers by group, the wholesaler's information. */
public class ArticleDetail extends AndroidAwareController<ArticleDetail.State>
{
    /** The service's article detail data. */
    public static class Data
    {
        /**
         * Null when the reply has no references; refresh then shows no reference rows.
         */
        public List<ReferenceGroup> References;
        /**
         * Null is shown as an empty information list.
         */
        public List<HArtInfo_V1> Infos;
    }

    public static class ReferenceGroup
    {
        public String Title;
        /**
         * Each entry becomes one row below its group's header row.
         */
        public List<ArticleReference> Items;
    }

    private final ArticleDetailHeader header;
    private final ArticleReferenceAdapter references;
    /**
     * Kept so that the next refresh and onDestroy can cancel a load that is still running.
     */
    private IDataLoader<Article, Data> loader;

    public ArticleDetail(AppContext appContext, ViewGroup container, Bundle args, AndroidAware androidAware)
    {
        super(appContext, container, args, State.class, androidAware);
        // Must come before the findViewById calls below, since it inflates the layout that holds
        // the header view and the lists into the container.
        ViewDataLoader.wrapContainer(R.layout.article_detail, container);
        header = new ArticleDetailHeader(appContext, container.findViewById(R.id.article_detail_header), state.kTypNr, state.canAddToBasket, state.canAddToBasket, false, androidAware);
        ((ItemPicker) header.getItemPicker()).setOnChangeListener((picker, oldValue, newValue) -> header.refresh(state.article, newValue));
        references = new ArticleReferenceAdapter(getContext());
        references.configure(container.findViewById(R.id.recyclerView));
    }

    @Override
    public void refresh()
    {
        // Draws the header straight away with the picker value 1, without waiting for the service.
        header.refresh(state.article, 1);
        // Cancels the previous load first, so that after repeated refreshes an older result cannot
        // overwrite a newer one.
        DataLoader.cancel(loader);
        loader = getUIDataLoader(new DataLoader<Article, Data>()
        {
            @Override
            protected Data run(Handler handler, Article article) throws Exception
            {
                // Calls the service method Article.GetArticleDetail with the article as its
                // Article parameter and parses the reply into Data.
                return new ServiceCall<Data>("Article.GetArticleDetail", Data.class, "Article", article).execute(appContext.getConfig().getServiceUrl());
            }
        });
        loader.load(state.article, result ->
        {
            // Any exception is handed to the app first; a result without Data ends here and leaves
            // the lists as they were.
            appContext.onException(result.Exception, getContext());
            if (result.Data == null)
                return;
            List<ArticleReferenceAdapter.Item> items = new ArrayList<>();
            if (result.Data.References != null)
                for (ReferenceGroup group : result.Data.References)
                {
                    // Example: group A with 2 references and group B with 1 give 5 rows: header A,
                    // its 2 references, header B, its 1 reference.
                    items.add(new ArticleReferenceAdapter.HeaderItem(group.Title));
                    for (ArticleReference reference : group.Items)
                        items.add(new ArticleReferenceAdapter.ArticleReferenceItem(reference));
                }
            references.setItems(items, false);
            ((ListView) container.findViewById(R.id.infoList)).setAdapter(new HArticleInformationAdapter(getContext(),
                    result.Data.Infos != null ? result.Data.Infos : new ArrayList<>()));
        });
    }

    @Override
    protected void onDestroy()
    {
        // Stops a load that may still be running, then releases the header's controller.
        DataLoader.cancel(loader);
        Controller.destroy(header);
    }

    public static class State extends Controller.ControllerState
    {
        Article article;
        Integer kTypNr;
        TMA_State tmaState;
        boolean canAddToBasket;

        @Override
        public void fromBundle(Bundle bundle)
        {
            article = bundle.getParcelable("article");
            // A missing key becomes null rather than 0, so the absence of kTypNr stays distinct
            // from the value 0.
            kTypNr = bundle.containsKey("kTypNr") ? bundle.getInt("kTypNr") : null;
            tmaState = TMA_State.fromBundle(bundle);
            canAddToBasket = bundle.getBoolean("canAddToBasket");
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            bundle.putParcelable("article", article);
            // Written only when set, which matches the containsKey check in fromBundle.
            if (kTypNr != null)
                bundle.putInt("kTypNr", kTypNr);
            // TMA_State writes its own keys here and reads them back in fromBundle, so the two
            // calls must stay paired.
            TMA_State.toBundle(tmaState, bundle);
            bundle.putBoolean("canAddToBasket", canAddToBasket);
        }
    }

    /** The start bundle; canAddToBasket shows the buy button. */
    public static Bundle getWrapperBundle(Article article, Integer kTypNr, TMA_State tmaState, boolean canAddToBasket)
    {
        State state = new State();
        state.article = article;
        state.kTypNr = kTypNr;
        state.tmaState = tmaState;
        state.canAddToBasket = canAddToBasket;
        // ArticleDetailModule.onStart reads the article from the Bundle nested under this class's
        // name, so the result of this call has to hold it there.
        return Controller.toBundle(state, ArticleDetail.class);
    }

    public static class Fragment extends ControllerFragment<ArticleDetail>
    {
        @Override
        protected ArticleDetail createController(AppContext appContext, ViewGroup container, Bundle savedInstanceState)
        {
            return new ArticleDetail(appContext, container, getBundle(savedInstanceState), getAndroidAware());
        }
    }
}
