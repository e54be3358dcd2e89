/*
 * Plain holder for one banner row: six public mutable fields, filled by the constructor in
 * declaration order, with no methods or checks.
 */
package app.recharge;

/**
 * One row of imagegallerylist_table: a dashboard banner. action tells how target is opened.
 */
public class ImageGalleryItem {

    public int id;

    public String name;

    public String description;

    /**
     * Stored as given; nothing here loads or checks the URL.
     */
    public String imageUrl;

    public String action;

    public String target;

    public ImageGalleryItem(int id, String name, String description, String imageUrl,
                            String action, String target) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.action = action;
        this.target = target;
    }

}
