package com.rennoria.enzo.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module that sets global decoding and memory options (the memory category on the built
 * Glide, which Glide.get cannot return while the module is still building it).
 */
public class SimpleGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 提高图片质量
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override public void registerComponents(Context context, Glide glide) {
        // HIGH enlarges Glide's memory cache and bitmap pool above their defaults.
        glide.setMemoryCategory(MemoryCategory.HIGH);
    }


}
