package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belroro.tarotcard.R;

import p8.h0_2;

//读取图片
public class ImageLoader {
	
	public static void loadWithError(Context context, String url, View icon) {
        com.bumptech.glide.b_2.C(context)
				.load(url)
				.z0(R.mipmap.ic_unlogin)
				.A(R.mipmap.ic_unlogin)
				.a(y8.h.V0(new p8.n_2()))
				.l1((ImageView) icon);
	}

    public static void loadPlaceholder(Context context, String url, View icon) {
        com.bumptech.glide.b_2.C(context).load(url)
                .A(R.drawable.image_placeholder_icon)
                .l1((ImageView) icon);
    }

    public static void loadResource(Context context, int r, View icon) {
        com.bumptech.glide.b_2.C(context).p(r)
                .A(R.drawable.image_placeholder_icon)
                .l1((ImageView) icon);
    }

    public static void loadResized(Context context, String url, View icon, int width, int height) {
        com.bumptech.glide.b_2.C(context).load(url).y0(width,height)
                .A(R.drawable.image_placeholder_icon)
                .l1((ImageView) icon);
    }

    public static void loadRounded(Context context, String url, View icon, int roundValue) {
        com.bumptech.glide.b_2.C(context)
                .load(url)
                .z0(R.drawable.image_placeholder_icon)
                .A(R.drawable.image_placeholder_icon)
                .a(new y8.h()
                        .R0(new p8.l(),
                                new h0_2(CornerTransformFactory.toPixels(context, roundValue))))
                .l1((ImageView) icon);
    }
}
