package de.brilevia.modules.articleDetail.repository.data;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.object.JsonParcel;
import de.brilevia.teccat.core.R;

/** A reference number of an article (e.g. an OE number) and its IMS state. */
public class ArticleReference implements Parcelable
{
    /** The IMS state of a reference and its icon. */
    public enum EImsState
    {
        /**
         * ImageResId is the drawable shown for the state.
         */
        Available(R.drawable.ims_available),
        NotAvailable(R.drawable.ims_not_available);

        public final int ImageResId;

        EImsState(int imageResId)
        {
            ImageResId = imageResId;
        }
    }

    public String RefNr;
    public EImsState ImsState;

    /**
     * Parcelled as JSON both ways, so the public fields are what travels. CREATOR and
     * writeToParcel must both stay on JsonParcel.
     */
    public static final Creator<ArticleReference> CREATOR = JsonParcel.creator(ArticleReference.class);

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JsonParcel.write(dest, this);
    }
}
