/*
 * Gathers scan results into four groups of cache entries, with one summary item per group, and
 * keeps check states in step for a cleaning screen. reset, which the constructor runs, clears the
 * totals and lists, reloads the installed-package list and rebuilds the summaries and empty
 * groups. Below Android M, group 0 also starts with a "系统缓存" item, and type-4 entries add their
 * size to it. addEntry routes each found entry by type to addEntryToGroup. That method looks up an
 * icon by matching the name against app labels, then merges the size into a same-named item or
 * appends a new one. toggleGroup, toggleItem, updateGroupState and updateCount keep entry states,
 * summary states and summary counts consistent.
 */
package app.clean.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;
import com.special.clean.R;

import app.clean.CleanConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缓存扫描解析器.
 */
public class CacheScanner{

    /**
     * Changed only through addTotalSize and reset. addEntry and the grouping methods do not add to
     * it.
     */
    private long totalSize = 0L;//总扫描出垃圾大小
    /**
     * Index i in this list matches items[i]. Each inner list holds the entries of one category.
     */
    private List<List<CacheItem>> groups;
    /**
     * Has a fixed length of 4. buildItems reads CleanConstants.cleanCategories[0..3] to fill it,
     * so that array needs at least four entries.
     */
    private CacheItem[] items;
    private List<String> paths;
    private List<String> labels;
    /**
     * Reloaded on every reset. findAppIcon scans it in order on every call.
     */
    private List<PackageInfo> installedPackages;
    private PackageManager packageManager;

    public CacheScanner(){

        this.groups = new ArrayList();
        this.items = new CacheItem[4];
        this.paths = new ArrayList();
        this.labels = new ArrayList();
        // Must run after the lists above exist, because reset clears them and buildItems appends
        // to groups.
        reset();
    }

    /**
     * Adds size to the running total and returns the new total.
     */
    public long addTotalSize( long size){

        return totalSize += size;
    }

    public void reset(){

        this.totalSize = 0L;
        this.groups.clear();
        paths.clear();
        labels.clear();
        // loadInstalledPackages also sets packageManager, which findAppIcon needs for loading
        // labels and icons.
        installedPackages = loadInstalledPackages();
        this.buildItems();
    }

    /**
     * index must be 0 to 3. The summary count becomes the total size of the checked entries in
     * that group. For example, entries of 100 (checkStates[0]) and 50 (checkStates[1]) give 100.
     */
    public void updateCount( int index){

        items[index].setCount( sumSelectedSize( index));
    }

    public List<List<CacheItem>> getGroups(){

        return groups;
    }

    public CacheItem[] getItems(){

        return items;
    }

    public List<String> getPaths(){

        return paths;
    }

    /**
     * Adds up the four summary counts as last computed. It does not refresh them, so call
     * updateAllCounts first if any state has changed.
     */
    public long sumItemCounts(){

        long sum = 0L;
        for (int i = 0; i < items.length; ++i) {
            sum += items[i].getCount();
        }
        return sum;
    }

    public long getTotalSize(){

        return totalSize;
    }

    /**
     * Gives the same result as sumItemCounts.
     */
    public long sumItemCountsAlt(){

        long sum = 0L;
        for (int i = 0; i < items.length; ++i) {
            sum += items[i].getCount();
        }
        return sum;
    }

    public List<String> getLabels(){

        return labels;
    }

    private void buildItems(){

        int i;
        CacheItem.CacheItemBuilder builder;
        Drawable drawable;

        // groups has just been cleared by reset, so it ends up with exactly one list per summary
        // item.
        for ( i = 0; i < this.items.length; ++i) {
            builder = new CacheItem.CacheItemBuilder();
            builder.setDataPath( CleanConstants.cleanCategories[i]);//获取路径
            this.items[i] = builder.build();
            this.groups.add( new ArrayList());//记录一类型的记录表
        }

        // Below M, the system-cache item becomes element 0 of group 0 with size 0.
        // addToSystemCache then grows its size, and addOrMergeItem skips past it.
        if ( isPreMarshmallow()){
            builder = new CacheItem.CacheItemBuilder();
            builder.setName( "系统缓存");
            builder.setCategory( CleanConstants.suggestions[0]);
            drawable = BaseApplication.getContext().getResources().getDrawable(
                R.drawable.clean_img_cleaning_folder);
            builder.setIcon( drawable);
            CacheItem systemCache = builder.build();
            groups.get( 0).add( systemCache);
        }
    }

    public void updateAllCounts(){

        // Recomputes all four summary counts. Call it after entries are added or states change.
        for ( int i = 0; i < this.items.length; ++i) {
            this.updateCount( i);
        }
    }

    public boolean isPreMarshmallow(){

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    private List<PackageInfo> loadInstalledPackages(){

        // Stays empty when there is no PackageManager. In that case findAppIcon finds nothing and
        // the folder icon is used.
        List installedPackages = new ArrayList();
        this.packageManager = BaseApplication.getContext().getPackageManager();
        if ( this.packageManager != null){
            // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data,
            // so their labels can still match entry names.
            installedPackages = this.packageManager.getInstalledPackages(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        }

        return installedPackages;
    }

    /**
     * 添加包到对应类型.
     */
    public void addEntry( String name, long size, int packageType, String path){

        // Entries with an empty name or zero size are dropped. A packageType outside 0 to 4
        // matches no case and is ignored.
        if ( !TextUtils.isEmpty( name) && size != 0L){
            // Types 0 to 3 go to the group with the same index. Type 4 targets group 0, but
            // addEntryToGroup treats it as system cache.
            switch (packageType) {
                case 0:{
                    this.addEntryToGroup( name, size, 0, 0, path);
                }
                break;
                case 1:{
                    this.addEntryToGroup( name, size, 1, 1, path);
                }
                break;
                case 2:{
                    this.addEntryToGroup( name, size, 2, 2, path);
                }
                break;
                case 3:{
                    this.addEntryToGroup( name, size, 3, 3, path);
                }
                break;
                case 4:{
                    // 类型4累加到第0组的系统缓存项
                    this.addEntryToGroup( name, size, 4, 0, path);
                }
            }
        }
    }

    /**
     * Returns 0 when index is past the end of groups. Entries whose state is null or anything
     * other than checkStates[0] are not counted.
     */
    private long sumSelectedSize( int index){

        long sum = 0L;
        if ( this.groups != null && this.groups.size() > index){
            List groupItems = this.groups.get( index);
            Iterator iterator = groupItems.iterator();
            // The outer loop runs only once: it returns as soon as the iterator is exhausted.
            while (true) {
                while (iterator.hasNext()) {
                    CacheItem cacheItem = (CacheItem) iterator.next();
                    String state = cacheItem.getState();
                    if ( state != null && state.equals( CleanConstants.checkStates[0])){
                        sum += cacheItem.getSize();
                    }
                }
                return sum;
            }
        }
        return sum;
    }

    /**
     * 添加到系统缓存（要根据应用名字分组到系统缓存组）.
     */
    public void addEntryToGroup( String name, long size, int categoryIndex, int groupIndex, String path){

        // 查找对应缓存名字的APP
        Drawable appicon = findAppIcon( name);
        // 找不到
        if ( appicon == null){
            // Because of this fallback, an entry that matches no installed app still gets an icon,
            // so addOrMergeItem's null-icon check does not drop it.
            appicon = BaseApplication.getContext().getResources().getDrawable(
                R.drawable.clean_img_cleaning_folder);
        }
        // 根据不同类型添加到对应分组
        if ( categoryIndex == 0){
            // Categories 0, 1, 2 and 3 all take the same merge path. Only category 4 is handled
            // differently.
            addOrMergeItem( name, size, appicon, groupIndex, path);
        }
        else if (categoryIndex == 4) {
            // Type 4 only adds its size to the system-cache item. On M and later, or when group 0
            // is empty, the size is discarded.
            addToSystemCache( size);
        }
        else if ( categoryIndex == 3){
            addOrMergeItem( name, size, appicon, groupIndex, path);
        }
        else{
            addOrMergeItem( name, size, appicon, groupIndex, path);
        }
    }

    /**
     * 6.0以下系统累加到系统缓存项.
     */
    private void addToSystemCache( long sum){

        // Example: the system item holds 200 and sum is 300, so the item becomes 500.
        if ( sum != 0 && this.isPreMarshmallow()){
            if ( this.groups != null && this.groups.size() > 0 && this.groups.get( 0).size() > 0){
                sum += this.groups.get( 0).get( 0).getSize();
                this.groups.get( 0).get( 0).setSize( sum);
            }
        }
    }

    /**
     * 同名项合并大小，否则新增一项.
     */
    private void addOrMergeItem( String name, long size, Drawable appdrawable, int groupIndex, String path){

        // Entries with a null icon, an empty name, zero size or an empty path are ignored without
        // notice.
        if ( appdrawable == null ){
        }
        else if ( TextUtils.isEmpty( name)){
        }
        else if ( size == 0L){
        }
        else if ( TextUtils.isEmpty( path)){
        }
        else{
            // groupIndex must be 0 to 3.
            List currentItems = this.groups.get( groupIndex);
            CacheItem cacheItem;
            long totalsize;

            // 第0组首项为系统缓存，跳过
            int j = ( this.isPreMarshmallow() && groupIndex == 0) ? 1 : 0;
            // 如果查找到了之前添加的记录，则合并，没找到则是新纪录
            for ( int i = j; i < currentItems.size(); ++i) {
                cacheItem = (CacheItem) currentItems.get( i);
                // Entries match by exact display name, not by path. The first match takes the new
                // size and the later entry's path is not kept. Example: "Foo" 100 followed by
                // "Foo" 40 leaves one item of 140.
                if ( cacheItem.getName().equals( name)){
                    totalsize = size + cacheItem.getSize();
                    cacheItem.setSize( totalsize);
                    return;
                }
            }

            // 新纪录
            CacheItem.CacheItemBuilder builder = new CacheItem.CacheItemBuilder();//创建新对象
            builder.setName( name);
            builder.setIcon( appdrawable);
            builder.setSize( size);
            builder.setCategory( CleanConstants.suggestions[0]);
            // The path is stored in packageName, not in dataPath.
            builder.setPackageName( path);
            CacheItem item = builder.build();
            // The new item keeps the builder's checkStates[0] state, so it is counted until it is
            // toggled.
            currentItems.add( item);
        }
    }

    /**
     * 查找对应APP的icon.
     */
    private Drawable findAppIcon( String name){

        Drawable drawable = null;

        // Loads the label of every installed package until one matches, so each call can cost a
        // full scan. The first match wins, and null is returned when none match.
        for ( int i = 0; i < this.installedPackages.size(); ++i) {
            PackageInfo packageInfo = this.installedPackages.get( i);
            // The label must equal the entry name exactly, including case.
            String lablename = packageInfo.applicationInfo.loadLabel( this.packageManager).toString();
            if ( lablename.equals( name)){
                drawable = packageInfo.applicationInfo.loadIcon( this.packageManager);
                break;
            }
        }
        return drawable;
    }

    /**
     * type is the group's current state. Every entry is flipped: checkStates[0] becomes [1], and
     * any other value becomes [0]. The summary state flips the same way.
     */
    public void toggleGroup( int groupindex, String type){

        for ( int i = 0; i < this.groups.get( groupindex).size(); ++i) {
            this.toggleItem( type, groupindex, i);
        }

        String newState;
        if ( type.equals( CleanConstants.checkStates[0])){
            newState = CleanConstants.checkStates[1];
            // When a group is unchecked, its count is cleared directly instead of being summed.
            this.items[groupindex].setCount( 0L);
        }
        else{
            newState = CleanConstants.checkStates[0];
            // Runs after the entries have been flipped, so the sum already reflects their new
            // checked states.
            this.updateCount( groupindex);
        }

        getItems()[groupindex].setState( newState);
    }

    public void toggleItem( String type, int groupindex, int itemindex){

        // Any state other than checkStates[0], including checkStates[2], becomes checkStates[0].
        if ( type.equals( CleanConstants.checkStates[0])){

            CacheItem cacheItem = (CacheItem) this.getGroups().get( groupindex).get( itemindex);
            cacheItem.setState( CleanConstants.checkStates[1]);
        }
        else{
            CacheItem cacheItem1 = (CacheItem) this.getGroups().get( groupindex).get( itemindex);
            cacheItem1.setState( CleanConstants.checkStates[0]);
        }
    }

    /**
     * Works out the summary state from the entries: none checked gives [1], some give [2], all
     * give [0]. An empty group gets [0], because count 0 equals size 0. Example: 2 of 3 checked
     * gives [2].
     */
    public void updateGroupState( int groupindex){

        this.items[groupindex].setState( CleanConstants.checkStates[1]);//默认未选
        int count = 0;
        for (int j = 0; j < this.groups.get( groupindex).size(); ++j){
            if ( this.groups.get( groupindex).get( j).getState().equals( CleanConstants.checkStates[0])){
                this.items[groupindex].setState( CleanConstants.checkStates[2]);//设置成部分状态
                ++count;
            }
        }

        if ( count == this.groups.get( groupindex).size()){
            this.items[groupindex].setState( CleanConstants.checkStates[0]);//全选
        }
    }

}
