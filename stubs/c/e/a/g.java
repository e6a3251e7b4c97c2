// Stand-in for the autoimageslider library's page transform type (c.e.a.g); kept only.
package c.e.a;

public enum g {
    SIMPLETRANSFORMATION
}
