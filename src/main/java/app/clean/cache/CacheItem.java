/*
 * Holds one cache entry or one per-category summary for the cleaning screen. It stores an icon, a
 * name, a category, a package name or path string, a byte size, a count and a check-state string.
 * Instances are created only through the nested builder. The builder defaults its strings to
 * empty, size and count to zero, and state to CleanConstants.checkStates[0]. The constructor
 * copies those values and marks the item selected. After that, only size, count, state and
 * selected can change, through their setters.
 */
package app.clean.cache;

import android.graphics.drawable.Drawable;

import app.clean.CleanConstants;

/**
 * 缓存大对象实体类型.
 */
public class CacheItem{

    private Drawable icon;
    private String name;
    private String category;
    private String packageName;
    /**
     * Holds one of the CleanConstants.checkStates strings. CacheScanner counts an item only when
     * this equals checkStates[0].
     */
    private String state;
    private String extraInfo;
    private String dataPath;
    private long size;
    /**
     * For the four summary items, CacheScanner stores the summed size of the checked entries here.
     * It is therefore a byte total, not a number of entries.
     */
    private long count;
    /**
     * Kept separately from state. Nothing in these files reads it to decide what gets counted.
     */
    private boolean selected;

    public void setSelected( boolean selected){

        this.selected = selected;
    }

    public String getCategory(){

        return category;
    }

    public Drawable getIcon(){

        return icon;
    }

    public String getPackageName(){

        return packageName;
    }

    public long getSize(){

        return size;
    }

    public String getDataPath(){

        return dataPath;
    }

    public long getCount(){

        return count;
    }

    public String getState(){

        return state;
    }

    public boolean isSelected(){

        return selected;
    }

    /**
     * Sets selected to true whatever the builder holds, because the builder has no selected field.
     */
    private CacheItem( CacheItemBuilder builder){

        this.selected = true;
        this.icon = builder.icon;
        this.name = builder.name;
        this.category = builder.category;
        this.size = builder.size;
        this.state = builder.state;
        this.packageName = builder.packageName;
        this.extraInfo = builder.extraInfo;
        this.dataPath = builder.dataPath;
        this.count = builder.count;
    }

    public String getName(){

        return name;
    }

    public void setCount( long count){

        this.count = count;
    }

    public void setSize( long size){

        this.size = size;
    }

    public void setState( String state){

        this.state = state;
    }

    static final class CacheItemBuilder{

        private Drawable icon;
        private String name;
        private String category;
        private String packageName;
        private String state;
        private String extraInfo;
        private String dataPath;
        private long size;
        private long count;

        /**
         * These defaults mean the getters return empty strings rather than null unless a setter
         * was given null.
         */
        CacheItemBuilder(){

            this.name = "";
            this.category = "";
            this.size = 0L;
            // New items start in checkStates[0], so sumSelectedSize counts them until they are
            // toggled.
            this.state = CleanConstants.checkStates[0];
            this.packageName = "";
            this.extraInfo = "";
            this.dataPath = "";
            this.count = 0L;
        }

        /**
         * 设置icon.
         */
        public CacheItem.CacheItemBuilder setIcon( Drawable icon){

            this.icon = icon;
            return this;
        }

        /**
         * 缓存分类.
         */
        public CacheItem.CacheItemBuilder setCategory( String category){

            this.category = category;
            return this;
        }

        public CacheItem.CacheItemBuilder setPackageName( String packageName){

            this.packageName = packageName;
            return this;
        }

        public CacheItem.CacheItemBuilder setDataPath( String dataPath){

            this.dataPath = dataPath;
            return this;
        }

        /**
         * 缓存名称.
         */
        public CacheItem.CacheItemBuilder setName( String name){

            this.name = name;
            return this;
        }

        /**
         * 缓存大小.
         */
        public CacheItem.CacheItemBuilder setSize( long size){

            this.size = size;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values. The builder can be reused,
         * and the items it has already built are not affected.
         */
        public CacheItem build(){

            return new CacheItem( this);
        }
    }
}
