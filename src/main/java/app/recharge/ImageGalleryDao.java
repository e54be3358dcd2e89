/*
 * Reads, clears and adds stored image gallery items, either as observable LiveData or as a
 * snapshot list.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ImageGalleryDao {
    LiveData<List<ImageGalleryItem>> getImagesLiveData();

    List<ImageGalleryItem> getAllImages();

    void deleteAll();

    void insert(ImageGalleryItem item);
}
