/*
 * Plain holder for an album's serial number, row serial number, file link and title.
 */
package app.model;

public class Album {
    public int albumSrno;
    public int rowSrno;
    public String fileLink;
    public String title;
}
