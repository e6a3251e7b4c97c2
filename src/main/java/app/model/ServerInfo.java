package app.model;

/**
 * Plain holder; srno defaults to 0 and the strings to null.
 */
public class ServerInfo {
    public int srno;
    public String address;
    public String name;
}
