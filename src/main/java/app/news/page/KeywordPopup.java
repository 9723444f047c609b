/*
 * Builds and places a popup that lists up to six tappable keywords, first the item's own keywords
 * and then three default strings, and tracks which ones the user picks. show() inflates the
 * layout, binds the keyword views, places the popup above or below the anchor depending on free
 * screen space, and displays the window. A layout listener then moves the arrow under the anchor,
 * using the above flag set during placement. Keyword taps go through QuestionManager, which
 * toggles the keyword in one of two selection lists and refreshes the title and button text.
 * setDismissListener and setSubmitListener only take effect after show() has created the window
 * and the button.
 */
package app.news.page;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.news.R;

import java.util.ArrayList;
import java.util.List;

public class KeywordPopup {

    public interface PopupListener {
        void onShow();
        void onDismiss();
    }
    /**
     * Created by show() and null before that, which is why dismiss and setDismissListener check
     * it.
     */
    public PopupWindow popupWindow;
    /**
     * Picked keywords that are found in the data list.
     */
    public List<String> selected = new ArrayList<>();
    /**
     * Keywords passed to the constructor; whether a tapped keyword is in this list decides which
     * selection list it goes to.
     */
    public List<String> keywords = new ArrayList<>();
    public List<String> defaultKeywords = new ArrayList<>();
    public Context context;
    /**
     * Picked keywords not found in keywords, such as the defaults.
     */
    public List<String> selectedKeywords = new ArrayList<>();
    /**
     * Set by computePosition to true when the popup is placed above the anchor; alignArrows reads
     * it to choose which arrow to show.
     */
    public boolean above;
    /**
     * The six keyword TextViews in layout order; bindViews appends to this list on each call.
     */
    public List<TextView> keywordViews = new ArrayList<>();
    public View anchor;
    public TextView titleView;
    public Button submitButton;
    /**
     * Data keywords followed by the defaults, in the order they fill the six views.
     */
    public List<String> shownKeywords = new ArrayList<>();

    /**
     * One listener shared by every keyword view.
     */
    public View.OnClickListener keywordClickListener = new QuestionManager(this);

    /**
     * Keeps a reference to data rather than a copy. Data keywords go into shownKeywords before
     * loadDefaults adds the defaults, so data keywords fill the first views.
     */
    public KeywordPopup( Context context, View anchor, final List<String> data) {
        this.context = context;
        this.anchor = anchor;
        this.keywords = data;
        shownKeywords.addAll(keywords);
        loadDefaults();
    }

    /**
     * These static accessors let the nested listener classes reach the popup's state.
     */
    public static List getKeywords(KeywordPopup popup) {
        return popup.keywords;
    }

    public static List getSelectedList(KeywordPopup popup) {
        return popup.selected;
    }

    public static List getSelectedKeywordList(KeywordPopup popup) {
        return popup.selectedKeywords;
    }

    public static void refreshCount(KeywordPopup popup) {
        popup.refreshLabels();
    }

    public static View getAnchor(KeywordPopup popup) {
        return popup.anchor;
    }

    public static void toggle(KeywordPopup popup, List list, String keyword, TextView textView) {
        popup.toggleKeyword(list, keyword, textView);
    }

    public static void updateArrows(KeywordPopup popup, View contentView, View anchor) {
        popup.alignArrows(contentView, anchor);
    }

    public final void refreshLabels() {
        // With nothing picked, the button and title show their default texts. Otherwise the title
        // formats the total pick count into the tips string as HTML; for example, two data picks
        // and one default pick give 3.
        if(selected.isEmpty()&&selectedKeywords.isEmpty()){
            submitButton.setText(R.string.news_disinclination);
            titleView.setText(R.string.news_optimize);
        }else{
            submitButton.setText(android.R.string.ok);
            titleView.setText(Html.fromHtml(String.format(context.getString(R.string.news_optimize_tips),
                    selected.size()+ selectedKeywords.size())));
        }
    }

    /**
     * Returns the screen x and y for the popup's top-left corner. x right-aligns the popup to the
     * screen width. y places it directly below the anchor, or directly above when the space below
     * is smaller than the popup's measured height.
     */
    public final int[] computePosition(View anchor, View popup) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorHeight = anchor.getHeight();
        int screenHeight = screenHeight(anchor.getContext());
        int screenWidth = screenWidth(anchor.getContext());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) popup.getLayoutParams();
        // The view is inflated without a parent, so it can lack layout params; a placeholder set
        // is attached before measuring.
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(15, 9);//RelativeLayout.LayoutParams
            popup.setLayoutParams(lp);
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the size the content
        // asks for.
        popup.measure(0, 0);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth  = popup.getMeasuredWidth();
        int[] result = new int[2];
        // Example: a screen height of 1920 with the anchor top at 1500 and height 100 leaves 320
        // pixels below. A 400-pixel popup then goes above at y 1100, while a 300-pixel one goes
        // below at y 1600.
        if (screenHeight - (loc[1]) - anchorHeight < popupHeight) {
            //top
            above = true;
            result[0] = screenWidth - popupWidth;
            result[1] = loc[1] - popupHeight;
        } else {
            //bottom
            above = false;
            result[0] = screenWidth - popupWidth;
            result[1] = loc[1] + anchorHeight;
        }
        return result;
    }

    public List<String> getSelectedKeywords(){
        return selectedKeywords;
    }

    public List<String> getSelected(){
        return selected;
    }

    public KeywordPopup show(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.news_popupwindow_layout, null);
        bindViews(contentView);
        // A focusable window (last argument true) that spans the screen width and wraps its
        // content height.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The arrow position depends on where the window lands on screen, so it is set after
        // layout rather than here.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new Question(this,contentView));
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);



        // This must run before showAtLocation, and it also sets above, which the layout listener
        // reads later.
        int[] loc = computePosition(anchor, contentView);
        int offset = 0;
        loc[0]= loc[0]-offset;
        popupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.START, loc[0], loc[1]);

        return this;

    }

    /**
     * Centres the arrow on the anchor, measured from the popup's left edge. Only the arrow facing
     * the anchor is shown: the up arrow when the popup sits below the anchor, the down arrow when
     * it sits above.
     */
    public final void alignArrows(View contentView, View anchor) {
        View up = contentView.findViewById(R.id.up_arrow);
        View down = contentView.findViewById(R.id.down_arrow);
        int[] arr = new int[2];
        contentView.getLocationOnScreen(arr);
        int windowStartX = arr[0];
        anchor.getLocationOnScreen(arr);
        int anchorStartX = arr[0];
        int anchorWidth = anchor.getWidth();
        int arrowWidth = up.getWidth();
        // Example: window at x 0, anchor at x 600 with width 200, and arrow width 40 give 600 +
        // 100 - 20 = 680, which becomes 650 after the fixed shift below.
        int newLeft = anchorStartX - windowStartX + anchorWidth / 2 - arrowWidth / 2;
        //位置修正
        newLeft -= 30;

        up.setVisibility(above ? View.INVISIBLE : View.VISIBLE);
        down.setVisibility(above ? View.VISIBLE : View.INVISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) up.getLayoutParams();
        lp.leftMargin = newLeft;
        lp = (RelativeLayout.LayoutParams) down.getLayoutParams();
        lp.leftMargin = newLeft;
    }

    /**
     * Both screen helpers return 0 for a null context.
     */
    public static int screenWidth(Context c) {
        if(c == null){
            return 0;
        }else{
            DisplayMetrics dm = c.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }
    }

    public static int screenHeight(Context c) {
        if(c == null){
            return 0;
        }else{
            DisplayMetrics dm = c.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
    }

    public void dismiss() {
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    /**
     * If the keyword is absent, adds it to the list and styles the view as selected. If it is
     * present, removes it and restores the normal style, so repeated taps alternate.
     */
    public final void toggleKeyword(final List<String> list, final String keyword, final TextView textView){
        if(list.contains(keyword)){
            list.remove(keyword);
            textView.setTextColor(context.getResources().getColor(R.color.news_colordisLikekeywordNormal));
            textView.setBackgroundResource(R.drawable.news_keywords_bg_normal);
        }else{
            list.add(keyword);
            textView.setTextColor(context.getResources().getColor(R.color.news_colordisLikekeywordSelected));
            textView.setBackgroundResource(R.drawable.news_keywords_bg_selected);
        }
    }

    public final void bindViews(View contentView) {
        TextView kw1 = (TextView)contentView.findViewById(R.id.keyword1);
        TextView kw2 = (TextView)contentView.findViewById(R.id.keyword2);
        TextView kw3 = (TextView)contentView.findViewById(R.id.keyword3);
        TextView kw4 = (TextView)contentView.findViewById(R.id.keyword4);
        TextView kw5 = (TextView)contentView.findViewById(R.id.keyword5);
        TextView kw6 = (TextView)contentView.findViewById(R.id.keyword6);

        keywordViews.add(kw1);
        keywordViews.add(kw2);
        keywordViews.add(kw3);
        keywordViews.add(kw4);
        keywordViews.add(kw5);
        keywordViews.add(kw6);

        // View i gets shownKeywords entry i while entries remain, and leftover views go INVISIBLE,
        // which keeps their space. The parent of each even-indexed view is shown when that view
        // gets text; for example, with four entries the parents of views 0 and 2 are shown and
        // views 4 and 5 are hidden.
        for(int i = 0 ; i< keywordViews.size(); i++){
            TextView kv = keywordViews.get(i);

            if(i<=shownKeywords.size()-1){
                View pkv = (View)kv.getParent();
                kv.setText(shownKeywords.get(i));
                kv.setOnClickListener(keywordClickListener );
                if(i%2 ==0){
                    pkv.setVisibility(View.VISIBLE);
                }
            }else{
                kv.setVisibility(View.INVISIBLE);
            }
        }
        //添加提示
        titleView = (TextView)contentView.findViewById(R.id.textview_tips);
        submitButton = (Button)contentView.findViewById(R.id.submit_btn);

    }

    /**
     * Appends the three default strings after the data keywords already in shownKeywords.
     */
    public final void loadDefaults() {
        defaultKeywords.add(context.getString(R.string.news_keywords_default1));
        defaultKeywords.add(context.getString(R.string.news_keywords_default2));
        defaultKeywords.add(context.getString(R.string.news_keywords_default3));
        shownKeywords.addAll(defaultKeywords);
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }

    /**
     * Has no effect until show() has bound the button.
     */
    public void setSubmitListener(View.OnClickListener listener) {
        if (submitButton != null) {
            submitButton.setOnClickListener(listener);
        }
    }

    public static class QuestionManager implements View.OnClickListener {
        final KeywordPopup popup;
        public QuestionManager(KeywordPopup popup) {
            super();
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            // The view's text identifies the keyword, so two views with equal text toggle the same
            // entry.
            TextView textView = (TextView) v;
            String keyword = textView.getText().toString();
            // keywords from the data go to one list, default keywords to the other
            if (KeywordPopup.getKeywords(popup).contains(keyword)) {
                KeywordPopup.toggle(popup, KeywordPopup.getSelectedList(popup), keyword, textView);
            } else {
                KeywordPopup.toggle(popup, KeywordPopup.getSelectedKeywordList(popup), keyword, textView);
            }
            // The labels refresh after every toggle so that the count follows both lists.
            KeywordPopup.refreshCount(popup);
        }
    }

    /**
     * Runs on every global layout of the content view and re-aligns the arrows each time.
     */
    private static class Question implements ViewTreeObserver.OnGlobalLayoutListener {
        final KeywordPopup popup;
        final View contentView;
        public Question(KeywordPopup popup, View contentView) {
            super();
            this.popup = popup;
            this.contentView = contentView;
        }

        @Override
        public void onGlobalLayout() {
            KeywordPopup.updateArrows(popup, contentView, KeywordPopup.getAnchor(popup));
        }
    }
}
