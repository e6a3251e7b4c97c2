package app.model;

/**
 * Empty holder; one stands for each ad slot of an ad row.
 */
public class PlaceholderItem {
}
