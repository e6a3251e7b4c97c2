package app.model;

/**
 * VideoFragment passes this object to MusicService.playExternalTrack.
 */
public class ImageItem {
    public String imageLink;
    public String imageTitle;
    public String imageAction;
}
