package com.rennoria.enzo.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module that sets global decoding and memory options and registers no components.
 */
public class SimpleGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 提高图片质量
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        // HIGH enlarges Glide's memory cache and bitmap pool above their defaults.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
    }

    @Override public void registerComponents(Context context, Glide glide) {
    }


}
