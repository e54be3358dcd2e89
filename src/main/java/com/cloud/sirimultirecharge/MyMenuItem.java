/*
 * Holds one menu entry: a title string plus two int values, set through the three-argument
 * constructor or the setters.
 */
package com.cloud.sirimultirecharge;

public class MyMenuItem {
    private String Title;
    private int Thumbnail;
    private int Background;
    private String Name;
    public MyMenuItem() { }
    /**
     * The name argument becomes the title returned by getTitle; thumbnail and background are
     * stored exactly as given.
     */
    public MyMenuItem(String name, int thumbnail,int background) {
        Title = name;
        Thumbnail = thumbnail;
        Background=background;
    }
    public String getTitle() {
        return this.Title;
    }
    public int getThumbnail() {
        return Thumbnail;
    }
    public int getBackground() {
        return Background;
    }
    public void setTitle(String title) {
        this.Title = title;
    }
    public void setThumbnail(int thumbnail) {
        this.Thumbnail = thumbnail;
    }
    public void setBackground(int background) {
        this.Background=background;
    }
}
