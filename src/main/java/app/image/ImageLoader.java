/*
 * Loads an image URL as a Bitmap through Glide, caching both source and decoded results on disk,
 * and forwards the request's start, failure and success callbacks to an ImageLoadListener.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {

    public static void loadBitmap(Context context, String url, ImageLoadListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(new SimpleTarget<Bitmap>() {

                    // onStart and onLoadFailed call super first so Glide's base target handling
                    // still runs before the listener is told.
                    @Override
                    public void onStart() {
                        super.onStart();
                        listener.onStart();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        listener.onFailed();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The decoded Bitmap goes to the listener; the transition is ignored.
                        listener.onReady(resource);
                    }
                });
    }

    /**
     * Callbacks for one loadBitmap request: onStart fires when the load begins, then onReady with
     * the bitmap or onFailed.
     */
    public interface ImageLoadListener {

        void onStart();

        void onReady(Bitmap bitmap);

        void onFailed();


    }

}
