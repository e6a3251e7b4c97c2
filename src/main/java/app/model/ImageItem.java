/*
 * Holds a video link, thumbnail link and description; VideoFragment passes it to
 * playExternalTrack.
 */
package app.model;

public class ImageItem {
    public String videoLink;
    public String thumbLink;
    public String description;
}
