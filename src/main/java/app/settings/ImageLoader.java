/*
 * Loads images into views through Glide, and each method sets a different combination of
 * placeholder, error image, size and crop. Every method casts the passed View to ImageView, so any
 * other view type throws ClassCastException. A request is tied to the lifecycle of the given
 * context.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belroro.tarotcard.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

//读取图片
public class ImageLoader {
	
	/**
	 * Crops the image to a circle. The same mipmap is used both while loading and when loading
	 * fails.
	 */
	public static void loadWithError(Context context, String url, View icon) {
        Glide.with(context)
				.load(url)
				.error(R.mipmap.ic_unlogin)
				.placeholder(R.mipmap.ic_unlogin)
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.into((ImageView) icon);
	}

    /**
     * Sets only a placeholder drawable and no explicit error drawable.
     */
    public static void loadPlaceholder(Context context, String url, View icon) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.image_placeholder_icon)
                .into((ImageView) icon);
    }

    /**
     * Loads a local resource id instead of a URL.
     */
    public static void loadResource(Context context, int r, View icon) {
        Glide.with(context).load(r)
                .placeholder(R.drawable.image_placeholder_icon)
                .into((ImageView) icon);
    }

    /**
     * Width and height are passed to override, so the image is decoded at that pixel size.
     */
    public static void loadResized(Context context, String url, View icon, int width, int height) {
        Glide.with(context).load(url).override(width,height)
                .placeholder(R.drawable.image_placeholder_icon)
                .into((ImageView) icon);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are rounded on the already-cropped
     * bitmap. roundValue is passed through CornerTransformFactory.toPixels before it is used as
     * the corner radius.
     */
    public static void loadRounded(Context context, String url, View icon, int roundValue) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.image_placeholder_icon)
                .placeholder(R.drawable.image_placeholder_icon)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(),
                                new RoundedCorners(CornerTransformFactory.toPixels(context, roundValue))))
                .into((ImageView) icon);
    }
}
