/*
 * Builds a dialog with four font size rows, small to extra large, coded 1 to 4, each with a radio
 * icon. create inflates the layout and attaches a click listener to every row. It then marks the
 * row matching the size stored in NewsPreferences and wires the done button and back key handlers.
 * The Builder holds the pending size and the icon views, which the listeners in this package reach
 * through its static accessors. Only the done listener writes the size back to preferences.
 */
package news.fontdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.special.news.R;

import news.common.NewsPreferences;

public class FontSizeDialog extends Dialog {

	public FontSizeDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		public Context context;
		public Button doneButton;

		/**
		 * Pending size, where 2 means normal, until create replaces it with the stored value.
		 */
		public int fontSize = 2;

		public LinearLayout smallLayout;
		public LinearLayout largeLayout;
		public LinearLayout xLargeLayout;
		public LinearLayout normalLayout;
		public ImageView smallIcon;
		public ImageView normalIcon;
		public ImageView largeIcon;
		public ImageView xLargeIcon;
		
		public Builder(Context context) {
			this.context = context;
		}

		@SuppressLint("Override")
		public FontSizeDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final FontSizeDialog dialog = new FontSizeDialog(context, R.style.Sdk_Dialog);
			View layout = inflater.inflate(R.layout.news_almelor__dialog_font_choose, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			smallLayout = (LinearLayout) layout.findViewById(R.id.ll_small);
			normalLayout = (LinearLayout) layout.findViewById(R.id.ll_normal);
			largeLayout = (LinearLayout) layout.findViewById(R.id.ll_large);
			xLargeLayout = (LinearLayout) layout.findViewById(R.id.ll_x_large);
			smallIcon = (ImageView) layout.findViewById(R.id.iv_small);
			normalIcon = (ImageView) layout.findViewById(R.id.iv_normal);
			largeIcon = (ImageView) layout.findViewById(R.id.iv_large);
			xLargeIcon = (ImageView) layout.findViewById(R.id.iv_x_large);
			// Each listener keeps this builder and reads its icon fields, which are assigned just
			// above.
			smallLayout.setOnClickListener(new SmallSizeClickListener(this));
			normalLayout.setOnClickListener(new NormalSizeClickListener(this));
			largeLayout.setOnClickListener(new LargeSizeClickListener(this));
			xLargeLayout.setOnClickListener(new XLargeSizeClickListener(this));
			// A stored value outside 1 to 4 leaves every icon as the layout defines it, but that
			// value stays as the pending size.
			fontSize = NewsPreferences.getInstance(context).getFontSize();
			switch (fontSize) {
				case 1:
					updateIcons(context, 1);
					break;
				case 2:
					updateIcons(context, 2);
					break;
				case 3:
					updateIcons(context, 3);
					break;
				case 4:
					updateIcons(context, 4);
					break;
				default:
					break;
			}
			doneButton = (Button) layout.findViewById(R.id.btn_done);
			// Done saves the pending size. The back key instead posts the size already stored,
			// since row clicks post their value without saving it.
			doneButton.setOnClickListener(new DoneClickListener(this, dialog));
			dialog.setOnKeyListener(new KeyDismissListener(this));
			dialog.setContentView(layout);
			return dialog;
		}

		public static Context getContext(Builder builder) {
			return builder.context;
		}

		public static int getFontSize(Builder builder) {
			return builder.fontSize;
		}

		/**
		 * Returns the assigned value, as a Java assignment expression does.
		 */
		public static int setFontSize(Builder builder, int fontSize) {
			return builder.fontSize = fontSize;
		}

		public static void applySize(Builder builder, Context context, int fontSize) {
			builder.updateIcons(context, fontSize);
		}

		/**
		 * Marks one icon as checked and the other three as unchecked; for 3 only largeIcon is
		 * checked. Values outside 1 to 4 change nothing. The icon fields are set by create, so
		 * this must not run before it.
		 */
		public final void updateIcons(Context context, int fontSize) {
			int normal = R.drawable.news_almelor_sdk_radio_unchecked;
			int selected = R.drawable.news_almelor_sdk_radio_checked;
			switch (fontSize) {
				case 1:
					smallIcon.setImageResource(selected);
					normalIcon.setImageResource(normal);
					largeIcon.setImageResource(normal);
					xLargeIcon.setImageResource(normal);
					break;
				case 2:
					smallIcon.setImageResource(normal);
					normalIcon.setImageResource(selected);
					largeIcon.setImageResource(normal);
					xLargeIcon.setImageResource(normal);
					break;
				case 3:
					smallIcon.setImageResource(normal);
					normalIcon.setImageResource(normal);
					largeIcon.setImageResource(selected);
					xLargeIcon.setImageResource(normal);
					break;
				case 4:
					smallIcon.setImageResource(normal);
					normalIcon.setImageResource(normal);
					largeIcon.setImageResource(normal);
					xLargeIcon.setImageResource(selected);
					break;
				default:
					break;
			}
		}
	}
	

}
