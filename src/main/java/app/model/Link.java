/*
 * Plain holder for a name and three URLs, all null until set.
 */
package app.model;

public class Link {
    public String name;
    public String url;
    public String thumbUrl;
    public String audioUrl;
}
