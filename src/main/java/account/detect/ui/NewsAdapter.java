/*
 * RecyclerView adapter showing LeakNews entries as rows with title, subtitle and source text. Each
 * bind attaches a fresh ItemClickListener holding the holder and position, and that listener reads
 * the adapter's enabled flag before calling onItemClick, so setEnabled(false) mutes every row's
 * clicks without rebinding.
 */
package account.detect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;

import java.util.List;

import breach.model.LeakNews;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

  public Context context;
  public List<LeakNews> items;
  public int columns;
  /**
   * volatile, so a change made through setEnabled on any thread is seen by the click handler.
   */
  public volatile boolean enabled = true;

  public NewsAdapter(Context context, List<LeakNews> items, int columns) {
    this.context = context;
    this.items = items;
    this.columns = columns;
  }

  @Override
  public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_fraud_news_view, parent, false);
    return new NewsViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(NewsViewHolder holder, int position) {
    holder.bind(items.get(position), position);
  }

  @Override
  public int getItemCount() {
    // A null list shows as empty instead of throwing.
    return items == null ? 0 :items.size();
  }

  public void setEnabled(boolean enable){
    this.enabled = enable;
  }

  public class NewsViewHolder extends RecyclerView.ViewHolder {
    // owning adapter, used by the click listener
    public final NewsAdapter adapter = NewsAdapter.this;
    public LinearLayout root;
    public TextView titleView;
    public  TextView subtitleView;
    public TextView sourceView;

    public NewsViewHolder(View itemView) {
      super(itemView);
      root = itemView.findViewById(R.id.ll_news_root);
      titleView = itemView.findViewById(R.id.news_title);
      subtitleView = itemView.findViewById(R.id.news_subtitle);
      sourceView = itemView.findViewById(R.id.news_source);
    }

    public void bind(LeakNews news, int position) {
      titleView.setText(news.getTitle());
      subtitleView.setText(news.getSubtitle());
      sourceView.setText(news.getSource());
      // Replaces the previous listener on each bind, so a recycled row reports its new position.
      root.setOnClickListener(new ItemClickListener(this, position));
    }
  }

  public final void onItemClick(int position) {

  }
}
