/*
 * Holds a row's serial number, song count and title.
 */
package app.model;

public class RowItem {
    public int rowSrno;
    public int songCount;
    public String rowTitle;
}
