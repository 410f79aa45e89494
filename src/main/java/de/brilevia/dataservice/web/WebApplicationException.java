package de.brilevia.dataservice.web;

/**
 * A web-service call answered with a status other than 200; Data holds the reply's "Message".
 */
public class WebApplicationException extends Exception
{
    /**
     * Same text as getMessage(); ViewDataLoader shows it in the placeholder.
     */
    public String Data;

    public WebApplicationException(String data)
    {
        super(data);
        Data = data;
    }
}
