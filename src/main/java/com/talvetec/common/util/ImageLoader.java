/*
 * Static helpers that start Glide requests into an ImageView from a Uri, String or GlideUrl, each
 * with its own crop, fit, rounding, blur or nine-patch treatment, plus two bitmap routines that
 * clip and frame an image with a nine-patch. Every loader first returns silently for a null
 * context or a finishing Activity, and most also check the thread and guard Glide.with. Each then
 * builds a request with a placeholder, an error image and a cross-fade, attaches a listener, and
 * calls into. In each listener, onException sets the error resource and returns false, so Glide's
 * target then applies its own error drawable. Most onResourceReady handlers set the result
 * themselves and return true, which keeps Glide's target, and with it the cross-fade, from
 * handling the result.
 */
package com.talvetec.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Has no fields and every method is static, so calls share no state and may be made in any order.
 */
public class ImageLoader {
    /**
     * Returns a width x height ARGB_8888 bitmap in which bg, stretched over the whole area,
     * survives only where the nine-patch mask has alpha. Width and height must be positive, since
     * Bitmap.createBitmap rejects zero, and loadMaskedByResource checks this before calling.
     * Example: a 400x300 bg with a 200x200 view gives 200x200 output, with bg squeezed to 200x200
     * because no aspect ratio is kept.
     */
    public static Bitmap maskWithNinePatch(Bitmap mask, Bitmap bg, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        //Create paint with Anti Alias rule on.
        Paint paint = new Paint();
        // bounds is the whole output. bgBounds selects all of bg as the source, so drawBitmap
        // scales bg into bounds.
        Rect bounds = new Rect(0, 0, width, height);
        Rect bgBounds = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        paint.setAntiAlias(true);

        // The mask is drawn first, with no paint, stretched by its nine-patch chunk over the whole
        // output. This fills the destination alpha that SRC_IN reads next.
        NinePatch ninePatch = new NinePatch(mask, mask.getNinePatchChunk(), null);
        ninePatch.draw(canvas, bounds);

        // SRC_IN keeps each bg pixel in proportion to the mask alpha already on the canvas, and
        // transparent mask areas stay transparent. Drawing bg before the mask would leave only the
        // mask on the output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bg, bgBounds, bounds, paint);
        return out;
    }
    /**
     * Returns a bitmap the size of bg with the stretched nine-patch mask underneath and bg drawn
     * on top, shrunk by 2 px on every side, so a 2 px band of the mask shows as a border. Example:
     * a 200x200 bg is redrawn into (2,2)-(198,198), which is 196x196. A bg of 4 px or less on a
     * side gives a destination rect with no area.
     */
    public static Bitmap frameWithNinePatch(Bitmap mask, Bitmap bg) {
        Bitmap out = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        //Create paint with Anti Alias rule on.
        Paint paint = new Paint();
        // bounds is both the mask's draw area and bg's source rect, so all of bg is drawn into the
        // inset rect.
        Rect bounds = new Rect(0, 0, bg.getWidth(), bg.getHeight());
        paint.setAntiAlias(true);

        NinePatch ninePatch = new NinePatch(mask, mask.getNinePatchChunk(), null);
        ninePatch.draw(canvas, bounds);

        // The default SRC_OVER paint lets bg cover the mask, except in the inset margin and
        // wherever bg itself is transparent. After maskWithNinePatch, those transparent areas are
        // the parts cut away by the mask.
        canvas.drawBitmap(bg, bounds, new Rect(2, 2, bg.getWidth()-2, bg.getHeight()-2), paint);
        return out;
    }
    /**
     * Loads uri, clips it to the nine-patch resource maskResId and frames it at the view's current
     * size. Nothing is loaded if context is null or a finishing Activity, if Util.isOnMainThread() is false, or
     * if Glide.with throws.
     */
    public static void loadMaskedByResource(final Context context, final ImageView mImageView, Uri uri, final int maskResId,
                                int defaultImageId, final int errorImageId){


        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }
        // centerCrop fits the decoded image to the view before the listener runs. The masking
        // below then scales it once more to the exact view size.
        glide.load(uri).centerCrop()
                .placeholder(defaultImageId).error(errorImageId).crossFade().listener(new RequestListener<Uri, GlideDrawable>() {

            // The raw error resource is set here. Returning false then lets Glide's target apply
            // the .error drawable as well, so the target's image is the one left showing.
            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                //Here you have to geN Bitmap from Drawable Image.

                Bitmap mask = BitmapFactory.decodeResource(context.getResources(), maskResId);
                // The drawable is rendered at its intrinsic size into a bitmap, because the mask
                // routines work on bitmaps. ARGB_8888 is used when it may have transparency, and
                // the smaller RGB_565 when it is opaque.
                int size = resource.getIntrinsicWidth();
                int styleHeight = resource.getIntrinsicHeight();
                Bitmap bitmap = Bitmap.createBitmap(size, styleHeight,
                        resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
                resource.setBounds(0, 0, size, styleHeight);
                Canvas canvas = new Canvas(bitmap);
                resource.draw(canvas);

                // A view that has not been laid out yet reports a size of 0, which
                // Bitmap.createBitmap in maskWithNinePatch would reject. In that case the plain
                // drawable is shown without a mask.
                if (mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
                    mImageView.setImageDrawable(resource);
                    return true;
                }

                // The image is first clipped to the mask at view size and then framed with the
                // same mask. Returning true keeps Glide from replacing this bitmap with the plain
                // drawable.
                mImageView.setImageBitmap(frameWithNinePatch(mask,  maskWithNinePatch(mask, bitmap, mImageView.getWidth(), mImageView.getHeight())));
                return true;
            }
        }).into(mImageView);

    }


    /**
     * Follows the same flow as the Uri loaders, but the model is a GlideUrl, so the listener's
     * model type parameter is GlideUrl to match.
     */
    public static void loadModel(Context context, final ImageView mImageView, com.bumptech.glide.load.model.GlideUrl uri,
                                int defaultImageId, final int errorImageId){


        // Each guard returns without loading or setting any image. A null context cannot reach
        // Glide, and a finishing Activity's views are going away. into() must run on the main
        // thread, and Glide.with throws IllegalArgumentException for an Activity that is already
        // destroyed.
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }
        glide.load(uri).centerCrop()
                .placeholder(defaultImageId).error(errorImageId).crossFade().listener(new RequestListener<com.bumptech.glide.load.model.GlideUrl, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, com.bumptech.glide.load.model.GlideUrl uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, com.bumptech.glide.load.model.GlideUrl uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mImageView.setImageDrawable(resource);
                return true;
            }
        }).into(mImageView);

    }




    public static void loadWithResult(final Context context, final ImageView mImageView, Uri uri,
                                int defaultImageId, final int errorImageId){


        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }
        // DiskCacheStrategy.RESULT stores on disk only the transformed, center-cropped result, not
        // the source data.
        glide.load(uri).centerCrop()
                .placeholder(defaultImageId).error(errorImageId).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).listener(new RequestListener<Uri, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(final GlideDrawable resource, Uri uri,
                             Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // run() is called directly, so the drawable is set at once on the thread running
                // the listener and is not posted to any queue.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mImageView.setImageDrawable(resource);
                    }
                };
                runnable.run();
                return true;
            }
        }).into(mImageView);

    }

    /**
     * This method has no Util.isOnMainThread() check. The placeholder and error images are decoded from
     * resources on every call, before the request is built.
     */
    public static void loadCircleWithDrawables(final Context context, final ImageView mImageView, Uri uri,
                                               int defaultImageId, final int errorImageId) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }

        // Each id is decoded into a Bitmap and wrapped as a circular RoundedBitmapDrawable, so the
        // placeholder and error images match the circle-cropped result. Both are decoded before
        // the request exists, even if the load hits the memory cache.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), defaultImageId));
        circularBitmapDrawable.setCircular(true);

        RoundedBitmapDrawable errorBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), errorImageId));
        errorBitmapDrawable.setCircular(true);

        // The transformations run in the listed order: the image is cut to a circle, then
        // center-cropped to the target size.
        glide.load(uri)
                .placeholder(circularBitmapDrawable)
                .error(errorBitmapDrawable)
                .bitmapTransform(new CropCircleTransformation(context),new CenterCrop(context))
                .crossFade().listener(new RequestListener<Uri, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                // This shows the uncropped error resource first. Returning false then lets Glide's
                // target replace it with errorBitmapDrawable, the circular version.
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(final GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mImageView.setImageDrawable(resource);
                    }
                };
                runnable.run();
                return true;
            }
        }).into(mImageView);
    }

    /**
     * No crop or fit is set here, so Glide's into picks center-crop or fit-center from the
     * ImageView's scale type. With RESULT caching, that output is what lands on disk.
     */
    public static void loadResultOnly(final Context context, final ImageView mImageView, Uri uri,
                                             int defaultImageId, final int errorImageId){


        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }
        glide.load(uri).placeholder(defaultImageId).error(errorImageId).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).listener(new RequestListener<Uri, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(final GlideDrawable resource, Uri uri,
                             Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mImageView.setImageDrawable(resource);
                return true;
            }
        }).into(mImageView);

    }



    public static void loadAsBitmap(final Context context, final ImageView mImageView, Uri uri,
                                        int defaultImageId, final int errorImageId){


        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio,
        // unlike the centerCrop loaders, which cut off the overflow.
        glide.load(uri).fitCenter()
                .placeholder(defaultImageId).error(errorImageId).crossFade().listener(new RequestListener<Uri, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(final GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mImageView.setImageDrawable(resource);
                return true;
            }
        }).into(mImageView);

    }


    /**
     * mProgressBar is only ever hidden, on success or failure; this method never makes it visible.
     * Any early return leaves it as it was.
     */
    public static void loadWithProgress(final Context context, final ImageView mImageView, Uri uri,
                                int defaultImageId, final int errorImageId, final ProgressBar mProgressBar){


        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }
        glide.load(uri).fitCenter()
                .placeholder(defaultImageId).error(errorImageId).crossFade().listener(new RequestListener<Uri, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                // INVISIBLE keeps the bar's layout space, so the surrounding views do not shift
                // when it disappears.
                mProgressBar.setVisibility(View.INVISIBLE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mImageView.setImageDrawable(resource);
                mProgressBar.setVisibility(View.INVISIBLE);
                return true;
            }
        }).into(mImageView);


    }
    /**
     * Like loadCircleWithDrawables, this method skips the Util.isOnMainThread() check.
     */
    public static void loadCircleNoCheck(final Context context, final ImageView mImageView, Uri uri,
                           int defaultImageId, final int errorImageId) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }

        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), defaultImageId));
        circularBitmapDrawable.setCircular(true);

        RoundedBitmapDrawable errorBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
                BitmapFactory.decodeResource(context.getResources(), errorImageId));
        errorBitmapDrawable.setCircular(true);

        // Same circle pipeline as loadCircleWithDrawables. On failure, the listener's uncropped
        // error image is again replaced by the circular error drawable from Glide's target.
        glide.load(uri).placeholder(circularBitmapDrawable).error(errorBitmapDrawable).bitmapTransform(new CropCircleTransformation(context),new CenterCrop(context)).crossFade()
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                        mImageView.setImageResource(errorImageId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mImageView.setImageDrawable(resource);
                        return true;
                    }
                }).into(mImageView);
    }

    public static void loadTopRounded(final Context context, final ImageView mImageView, Uri uri,
                                         int defaultImageId, final int errorImageId) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }

        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }


        // set transformation
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics());
        // The 5 dp radius is converted to pixels and truncated by the int cast: density 3.0 gives
        // 15 px, and 1.5 gives 7 (from 7.5). The 0 is the margin, and CornerType.TOP rounds only
        // the two top corners.
        RoundedCornersTransformation mTransformation =
                new RoundedCornersTransformation(context, radius, 0, RoundedCornersTransformation.CornerType.TOP);



        glide.load(uri)
                .placeholder(defaultImageId).error(errorImageId).crossFade()
                .bitmapTransform(new CenterCrop(context),mTransformation)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                        mImageView.setImageResource(errorImageId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GlideDrawable resource, Uri uri,
                                     Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mImageView.setImageDrawable(resource);
                        return true;
                    }
                }).into(mImageView);
    }


    public static void loadAllRounded(final Context context, final ImageView mImageView, Uri uri,
                                      int defaultImageId, final int errorImageId) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }

        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }


        // set transformation
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        // Same as loadTopRounded, but with all four corners rounded at 4 dp. Example: density
        // 2.625 gives 10 px (from 10.5).
        RoundedCornersTransformation mTransformation =
                new RoundedCornersTransformation(context, radius, 0, RoundedCornersTransformation.CornerType.ALL);



        glide.load(uri)
                .placeholder(defaultImageId).error(errorImageId).crossFade()
                .bitmapTransform(new CenterCrop(context),mTransformation)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                        mImageView.setImageResource(errorImageId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GlideDrawable resource, Uri uri,
                                     Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mImageView.setImageDrawable(resource);
                        return true;
                    }
                }).into(mImageView);
    }

    public static void loadAny(final Context context, final ImageView mImageView, Object uri,
                               int defaultImageId, final int errorImageId) {
        // Only a Uri or a String model is used. Any other object, or null, leaves both values
        // null, so a null model is passed to load.
        Uri httpUri = uri instanceof Uri ? (Uri) uri : null;
        String strUri = uri instanceof String ? (String) uri : null;
        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!Util.isOnMainThread()) {
            return;
        }

        RequestManager glide;
        try {
            glide = Glide.with(context);
        } catch (IllegalArgumentException e) {
            return;
        }


        // set transformation
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics());
        // The radius here is 2 dp, which is 4 px at density 2.0, applied to all corners after the
        // center crop.
        RoundedCornersTransformation mTransformation =
                new RoundedCornersTransformation(context, radius, 0, RoundedCornersTransformation.CornerType.ALL);



        // The conditional's type is the common supertype of Uri and String, Comparable<? extends
        // Comparable<?>>. That is why the listener is declared with this model type.
        glide.load(httpUri != null ? httpUri : strUri)
                .placeholder(defaultImageId).error(errorImageId).crossFade()
                .bitmapTransform(new CenterCrop(context),mTransformation)
                .listener(new RequestListener<Comparable<? extends Comparable<?>>, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Comparable<? extends Comparable<?>> uri, Target<GlideDrawable> target, boolean isFirstResource) {
                        mImageView.setImageResource(errorImageId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GlideDrawable resource, Comparable<? extends Comparable<?>> uri,
                                     Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mImageView.setImageDrawable(resource);
                        // Unlike the other listeners, this returns false after setting the
                        // drawable, so Glide's target sets the resource again, this time with the
                        // cross-fade.
                        return false;
                    }
                }).into(mImageView);
    }


    /**
     * This method has no Util.isOnMainThread() check and no try around Glide.with, so an
     * IllegalArgumentException from Glide.with reaches the caller.
     */
    public static void loadBlurred(final Context context, final ImageView mImageView, Uri uri,
                               int defaultImageId, final int errorImageId){


        if (context == null) {
            return;
        }

        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // BlurTransformation is the only transform, so no crop is applied. Because a transform is
        // set, Glide adds no scale-type transform, and the ImageView's scale type alone decides
        // how the blurred image is placed.
        Glide.with(context).load(uri)
                .placeholder(defaultImageId).error(errorImageId).bitmapTransform(new BlurTransformation(context))
                .crossFade().listener(new RequestListener<Uri, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Uri uri, Target<GlideDrawable> target, boolean isFirstResource) {
                mImageView.setImageResource(errorImageId);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Uri uri, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mImageView.setImageDrawable(resource);

                return true;
            }
        }).into(mImageView);



    }

}
