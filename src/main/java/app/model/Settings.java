/*
 * Holds a column count that is 2 for each new instance.
 */
package app.model;

public class Settings {
    public int columns = 2;
}
