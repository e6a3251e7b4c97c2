/*
 * Pairs a row's serial number, title and layout number with lists of rows, albums, songs, links
 * and image items.
 */
package app.model;

import java.util.ArrayList;

public class Catalog {
    public int rowSrno;
    public String title;
    public int layout;
    public ArrayList<RowItem> rows;
    public ArrayList<Album> albums;
    public ArrayList<PlaceholderItem> songs;
    public ArrayList<Link> links;
    public ArrayList<ImageItem> imageItems;
}
