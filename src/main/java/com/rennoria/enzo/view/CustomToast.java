package com.rennoria.enzo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast shown for a given number of milliseconds, its text view styled by a style resource (for
 * example background, text colour, size and padding) set with setStyle.
 */
public class CustomToast {

	private final Context context;
	private final CharSequence text;
	private final int duration;
	private int style;
	private Toast toast;

	private CustomToast(Context context, CharSequence text, int duration) {
		this.context = context;
		this.text = text;
		this.duration = duration;
	}

	/**
	 * @param duration how long the toast stays, in milliseconds
	 */
	public static CustomToast makeText(Context context, CharSequence text, int duration) {
		return new CustomToast(context, text, duration);
	}

	/** Applies the style's attributes to the toast's text view. */
	public CustomToast setStyle(int styleRes) {
		this.style = styleRes;
		return this;
	}

	public void show() {
		TextView view = new TextView(context, null, 0, style);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		toast = new Toast(context.getApplicationContext());
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// A toast is either short (2 s) or long (3.5 s); the long one is cut off after the
		// requested time.
		toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		if (duration > 0 && duration < 3500) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					toast.cancel();
				}
			}, duration);
		}
	}
}
