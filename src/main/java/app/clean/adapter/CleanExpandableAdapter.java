/*
 * Feeds an ExpandableListView from a CacheScanner. Group rows come from the scanner's item array
 * and child rows from its list of lists, so index i in each must describe the same group. Rows are
 * recycled through view holders kept as view tags. Each bind reads a name, a formatted size and a
 * check-state string from the model, then maps that string to one of three icons by comparing it
 * with CleanConstants.checkStates. Taps on a group's hot-click area or state icon reach the
 * CheckChangeListener given to setListener, which has to be set before the first tap.
 */
package app.clean.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.clean.R;

import app.clean.CleanConstants;
import app.clean.cache.CacheItem;
import app.clean.cache.CacheScanner;
import app.prescan.alterel.SizeFormatter;

import java.util.List;

public class CleanExpandableAdapter extends BaseExpandableListAdapter {

    //  Fields...
    public CheckChangeListener listener;
    public Context context;
    public CacheScanner model;
    /**
     * Taken from the scanner once, at construction; getGroupCount and getGroupView index this
     * reference and do not ask the scanner again.
     */
    public CacheItem[] groups;
    /**
     * One inner list per group, in the same order as groups; getChildrenCount returns the size of
     * the inner list.
     */
    public List<List<CacheItem>> children;
    public Drawable collapsedArrow;
    public Drawable expandedArrow;
    public Drawable unselectedIcon;
    public Drawable selectedIcon;
    public Drawable selectIcon;

    //  Constructor
    public CleanExpandableAdapter(Context context, CacheScanner model) {
        this.model = model;
        this.groups = model.getItems();
        this.children = model.getGroups();
        this.context = context;
        // All five drawables are loaded once here and shared by every row, so binding a row never
        // loads icons.
        this.expandedArrow = this.context.getResources().getDrawable(R.drawable.clean_img_cleaning_selected_shrink);
        this.collapsedArrow = this.context.getResources().getDrawable(R.drawable.clean_img_cleaning_selected_shrink2);
        this.selectedIcon = this.context.getResources().getDrawable(R.drawable.clean_icon_cleaning_selected);
        this.unselectedIcon = this.context.getResources().getDrawable(R.drawable.clean_icon_cleaning_unselected);
        this.selectIcon = this.context.getResources().getDrawable(R.drawable.clean_icon_cleaning_select);
    }

    /**
     * Static accessor that the per-row click listeners use to reach the callback at click time; it
     * returns null until setListener is called.
     */
    public static CheckChangeListener getListener(CleanExpandableAdapter adapter) {
        return adapter.listener;
    }

    //  Methods implementation.

    // Group.
    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups: the first child of every
        // group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView (int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
        GroupViewHolder holder;
        // A new row is inflated and its subviews are looked up once into a holder stored as the
        // tag; recycled rows take the else branch and reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_expandlistview_item_child, parent, false);
            holder = new GroupViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.clean_tv_title);
            holder.size = (TextView) convertView.findViewById(R.id.clean_tv_size);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.clean_check_box);
            holder.stateImage = (ImageView) convertView.findViewById(R.id.clean_state_image);
            holder.hotClick = (FrameLayout) convertView.findViewById(R.id.im_hot_click);
            holder.divider = (View) convertView.findViewById(R.id.view_top);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.title.setText(groups[groupPosition].getDataPath());
        if(isExpanded){
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedArrow, null);
        }else{
            holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedArrow, null);
        }
        // This sets the same arrow again through setCompoundDrawables, which uses the drawable's
        // current bounds instead of its intrinsic size.
        updateArrow(holder.title, isExpanded);
        // New listeners are attached on every bind because a recycled view may now show another
        // group; each one keeps this groupPosition.
        holder.hotClick.setOnClickListener(new HotClickListener(this, groupPosition));
        holder.stateImage.setOnClickListener(new StateImageClickListener(this, groupPosition));
        // Only the first group hides its top divider, so no line sits above the top of the list.
        if (groupPosition == 0){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A group row shows its item's getCount value passed through SizeFormatter.
        String size = SizeFormatter.formatSize(groups[groupPosition].getCount(),true);
        holder.size.setText(size);
        updateStateIcon(holder.stateImage, groups[groupPosition].getState());
        return convertView;
    }

    public final void updateArrow(TextView titleView, boolean isExpanded) {
        if (isExpanded) {
            titleView.setCompoundDrawables(null, null, expandedArrow, null);
        } else {
            titleView.setCompoundDrawables(null, null, collapsedArrow, null);
        }
    }

    // Child
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_expandlistview_item_group, parent, false);
            holder = new ChildViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.im_app);
            holder.name = (TextView) convertView.findViewById(R.id.tv_app_name);
            holder.recommend = (TextView) convertView.findViewById(R.id.tv_recom);
            holder.size = (TextView) convertView.findViewById(R.id.tv_app_grabage_size);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.clean_check_box);
            holder.stateImage = (ImageView) convertView.findViewById(R.id.clean_state_image);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        // If childPosition is past the end of the inner list, the recycled view is returned with
        // whatever it last showed.
        if(children.get(groupPosition).size() > childPosition){
            holder.icon.setBackground(children.get(groupPosition).get(childPosition).getIcon());
            holder.name.setText(children.get(groupPosition).get(childPosition).getName());
            holder.recommend.setText(children.get(groupPosition).get(childPosition).getCategory());
            String size = SizeFormatter.formatSize(children.get(groupPosition).get(childPosition).getSize(), true);
            holder.size.setText(size);
            String state = children.get(groupPosition).get(childPosition).getState();
            updateStateIcon(holder.stateImage, state);
            // getState must not return null here, since equals is called on it. Only the first
            // state, "选中" (selected), gets the darker name colour; every other state gets
            // color_999999.
            if(state.equals(CleanConstants.checkStates[0])){
                holder.name.setTextColor(context.getResources().getColor(R.color.color_505050));
            }else{
                holder.name.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }
        return convertView;
    }

    /**
     * Any state string other than the three known values leaves the icon as it was, so a recycled
     * row keeps its previous icon.
     */
    public final void updateStateIcon(ImageView stateImage, String state) {
        if (state.equals(CleanConstants.checkStates[0])) {
            SizeFormatter.setDrawable(stateImage, selectedIcon);
        }else if(state.equals(CleanConstants.checkStates[1])){
            stateImage.setBackground(unselectedIcon);
            SizeFormatter.setDrawable(stateImage, unselectedIcon);
        }else if(state.equals(CleanConstants.checkStates[2])){
            SizeFormatter.setDrawable(stateImage, selectIcon);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked and selected.
        return true;
    }

    /**
     * Holds a group row's subviews so a rebind skips findViewById.
     */
    private static class GroupViewHolder {
        public TextView title;
        public TextView size;
        public ImageView stateImage;
        public CheckBox checkBox;
        public FrameLayout hotClick;
        public View divider;
    }

    private static class ChildViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView recommend;
        public TextView size;
        public CheckBox checkBox;
        public ImageView stateImage;
    }

    public void setListener(CheckChangeListener listener) {
        this.listener = listener;
    }

}
