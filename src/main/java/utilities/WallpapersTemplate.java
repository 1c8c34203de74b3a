/*
 * Mutable record for one wallpaper: its image index, a drawable resource id, and a selection flag
 * where nonzero means selected.
 */
package utilities;

public class WallpapersTemplate {

    public int imagePosition;
    public int imageResource;
    public int isChecked;

    public WallpapersTemplate() {

    }

    public WallpapersTemplate(int imagePosition, int imageResource, int isChecked) {
        this.imagePosition = imagePosition;
        this.imageResource = imageResource;
        this.isChecked = isChecked;
    }

}
