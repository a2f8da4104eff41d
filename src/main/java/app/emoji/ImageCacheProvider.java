/*
 * Lazily builds one shared ImageCache capped at 536870912 bytes (512 MiB). The first caller's
 * context builds it, and later calls return the same instance.
 */
package app.emoji;

import app.media.cache.ImageCache;

import android.content.Context;

public class ImageCacheProvider {
  public static ImageCache instance;

  public static ImageCache getInstance(Context context) {
    ImageCache cache = instance;
    if (cache == null) {
      cache = createCache(context);
      instance = cache;
    }
    return cache;
  }

  public static ImageCache createCache(Context context) {
    ImageCache.ImageCacheBuilder cacheBuilder = new ImageCache.ImageCacheBuilder(context);
    cacheBuilder.setMaxCacheSize(536870912L);
    return cacheBuilder.build();
  }

}
