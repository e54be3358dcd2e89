/*
 * Contract for the cached menu items: insert one item, delete all of them, read them all, or
 * observe the list as LiveData.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface MenuDao {

    void insert(CacheItem cacheItem);

    void deleteAll();

    List<CacheItem> getAll();

    LiveData<List<CacheItem>> observeAll();

}
