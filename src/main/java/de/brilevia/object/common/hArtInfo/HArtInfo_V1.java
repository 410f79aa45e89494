package de.brilevia.object.common.hArtInfo;

/** A piece of the wholesaler's article information: its label and its text or link. */
public class HArtInfo_V1
{
    /**
     * Neither Parcelable nor Serializable, so it cannot go into a Bundle as it is.
     */
    public String InfoBez;
    public String InfoText;
}
