// Stand-in for the android-actionbar widget, which no registry serves: a title and one button for
// each added action, which runs that action.
package com.markupartist.android.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds only a title and an image button per action, unlike the full android-actionbar layout.
 */
public class ActionBar extends LinearLayout {
	private final TextView titleView;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleView = new TextView(context);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void addAction(final Action action) {
		ImageButton button = new ImageButton(getContext());
		button.setImageResource(action.getDrawable());
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				action.performAction(view);
			}
		});
		addView(button);
	}

	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	public static abstract class AbstractAction implements Action {
		private final int drawable;

		public AbstractAction(int drawable) {
			this.drawable = drawable;
		}

		public int getDrawable() {
			return drawable;
		}
	}

	public static class IntentAction extends AbstractAction {
		private final Context context;
		private final Intent intent;

		public IntentAction(Context context, Intent intent, int drawable) {
			super(drawable);
			this.context = context;
			this.intent = intent;
		}

		public void performAction(View view) {
			// Unlike the widget, a missing activity is not caught and shown as a toast here.
			context.startActivity(intent);
		}
	}
}
