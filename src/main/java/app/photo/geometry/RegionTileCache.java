/*
 * Caches image tiles decoded by a BitmapRegionDecoder, grouped by sample level. The outer cache
 * maps a level to a TileLevel, and each TileLevel maps a tile Point to its Bitmap.
 * TileLevel.create decodes a tile with inSampleSize equal to its level, while loadTile walks to
 * level/2, level/4 and so on to reuse a tile already held. onEvict recycles a dropped level or
 * bitmap.
 */
package app.photo.geometry;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * 分块瓦片缓存。
 * <p>
 * 按采样层级（level）和瓦片坐标管理图片分块，缺失分块时回退到 level/2 的层级查找。
 */
public class RegionTileCache extends TileCache<Integer, RegionTileCache.TileLevel, Void> {

    /** 瓦片像素大小 */
    public int tileSize = 300;
    /** 图片边界区域 */
    public Rect imageBounds;
    /** 每个层级的缓存容量 */
    public int levelCount;
    /** 区域解码器 */
    public BitmapRegionDecoder regionDecoder;

    /**
     * Without a decoder, create in every TileLevel returns null; only the given image size is kept
     * as bounds.
     */
    public RegionTileCache(int tileSize, int levelCount, int preferredTileSize,
                           int imageWidth, int imageHeight) {
        super(tileSize);
        this.tileSize = preferredTileSize;
        this.levelCount = levelCount;
        this.regionDecoder = null;
        this.imageBounds = new Rect(0, 0, imageWidth, imageHeight);
    }

    /**
     * 使用 BitmapRegionDecoder 初始化
     *
     * @param decoder 区域解码器
     */
    public RegionTileCache(int tileSize, int levelCount, int preferredTileSize,
                           BitmapRegionDecoder decoder) {
        super(tileSize);
        this.tileSize = preferredTileSize;
        this.levelCount = levelCount;
        this.regionDecoder = decoder;
        if (decoder == null) {
            throw new IllegalArgumentException("BitmapRegionDecoder is null.");
        }
        this.imageBounds = new Rect(0, 0, decoder.getWidth(), decoder.getHeight());
    }

    /**
     * 被回收时释放该层级
     */
    @Override
    public void onEvict(boolean shouldRecycle, Integer precedingKey, TileLevel value,
                        TileLevel tileLevel) {
        if (value != null) {
            value.recycle();
        }
    }

    /**
     * 创建指定层级的分块缓存
     */
    @Override
    public TileLevel create(Integer key) {
        return new TileLevel(levelCount, key);
    }

    /**
     * 根据瓦片坐标和大小计算瓦片矩形边界
     */
    public static Rect tileRect(int tileX, int tileY, int tileSize) {
        // Tile (2, 1) with size 300 gives the rectangle (600, 300)-(900, 600).
        return new Rect(tileX * tileSize, tileY * tileSize, (tileX + 1) * tileSize, (tileY + 1) * tileSize);
    }

    /**
     * 单个采样层级的分块缓存。
     * <p>
     * 缺失分块时回退到 level/2 的层级查找。
     */
    public class TileLevel extends TileCache<Point, Bitmap, Integer> {
        public TileLevel(int cacheSize, Integer level) {
            super(cacheSize, level);
        }

        /**
         * 查找指定坐标的分块，缺失时到 level/2 的层级查找
         */
        @Override
        public Bitmap loadTile(Point key, Integer level) {
            // Asked for its own level, this map is skipped; e.g. level 8 asked for 8 tries levels
            // 4, 2 and 1 with the same Point and returns the first hit.
            if (!this.level.equals(level)) {
                Bitmap cached = getCached(key);
                if (cached != null) {
                    return cached;
                }
            }
            if (this.level > 1) {
                // If the outer cache has no entry for level/2, the search stops and returns null.
                TileLevel higherLevel = RegionTileCache.this.getCached(this.level >> 1);
                if (higherLevel != null) {
                    return higherLevel.loadTile(key, level);
                }
            }
            return null;
        }

        /**
         * 被回收时释放位图
         */
        @Override
        public void onEvict(boolean shouldRecycle, Point precedingKey, Bitmap value, Bitmap tileLevel) {
            if (value != null) {
                value.recycle();
            }
        }

        /**
         * 解码指定坐标的分块
         */
        @Override
        public Bitmap create(Point tile) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = this.level;

            // The rectangle is in full-resolution pixels, so its side is tileSize times level:
            // with 300 and level 4, tile (2, 1) spans (2400, 1200)-(3600, 2400), sampled to about
            // 300 px a side.
            Rect tileRect = tileRect(tile.x, tile.y, tileSize * this.level);

            // 确保不超出图片边界
            if (tileRect.intersect(imageBounds) && regionDecoder != null) {
                return regionDecoder.decodeRegion(tileRect, options);
            }

            return null;
        }

        /**
         * 计算分块占用的内存大小
         */
        @Override
        public int sizeOf(Point key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    }
}
