/*
 * Plain holder for one dashboard menu row: four public mutable fields set by the constructor, with
 * no behavior of its own.
 */
package app.recharge;

/**
 * One row of menulist_table: a dashboard tile. name is the screen it opens, title its caption.
 */
public class CacheItem {

    public int id;

    public String name;

    public String title;

    public String imageUrl;

    public CacheItem(int id, String name, String title, String imageUrl) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.imageUrl = imageUrl;
    }

}
