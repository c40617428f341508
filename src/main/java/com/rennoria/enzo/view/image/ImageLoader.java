package com.rennoria.enzo.view.image;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads pictures from a URL into image views with Glide, cropped to fill the view. A placeholder
 * or error picture of -1 means none.
 */
public class ImageLoader {

	/** Scale mode of loadImage: the whole picture fits inside the view. */
	public static final int MODE_FIT_CENTER = 1;

	private ImageLoader() {
	}

	public static void load(ImageView view, String url) {
		load(view, url, -1, -1);
	}

	/**
	 * @param placeholder shown while loading, or -1
	 * @param error shown when the picture cannot be loaded, or -1
	 */
	public static void load(ImageView view, String url, int placeholder, int error) {
		request(view, url, placeholder, error).centerCrop().into(view);
	}

	/**
	 * Like load, with a scale mode: MODE_FIT_CENTER shows the whole picture (for icons), any
	 * other value crops it to fill the view.
	 */
	public static void loadImage(ImageView view, String url, int mode, int placeholder, int error) {
		DrawableRequestBuilder<String> request = request(view, url, placeholder, error);
		if (mode == MODE_FIT_CENTER) {
			request.fitCenter();
		} else {
			request.centerCrop();
		}
		request.into(view);
	}

	private static DrawableRequestBuilder<String> request(ImageView view, String url, int placeholder, int error) {
		DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
		if (placeholder != -1) {
			request.placeholder(placeholder);
		}
		if (error != -1) {
			request.error(error);
		}
		return request;
	}
}
