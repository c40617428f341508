package com.rennoria.enzo.view.blur;

/**
 * Takes no arguments, so a listener must already hold any blurred result it needs.
 */
public interface OnBlurCompleteListener{

	/**
	 * call back of blur bitmap
	 */
	void onBlurComplete();
}
