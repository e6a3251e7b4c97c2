package app.model;

/**
 * Plain holder; actionType defaults to 0 and the strings to null.
 */
public class ServerInfo {
    public int actionType;
    public String action;
    public String imageLink;
}
