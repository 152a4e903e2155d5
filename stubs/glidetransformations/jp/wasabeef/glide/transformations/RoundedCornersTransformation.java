// Stand-in for glide-transformations 2.x for Glide 3 (jp.wasabeef.glide.transformations); the served 1.0.6 lacks these constructors and CornerType:
// rounds the chosen corners of the image with the given radius, inset by the given margin.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * This stub's CornerType has only these nine values, unlike the library's 2.x enum, which also
     * has the OTHER_ and DIAGONAL_ corner kinds.
     */
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float right = width - margin, bottom = height - margin;
        RectF all = new RectF(margin, margin, right, bottom);
        canvas.drawRoundRect(all, radius, radius, paint);
        // Square off the corners that are not to be rounded by drawing plain rectangles over them.
        boolean tl = cornerType == CornerType.ALL || cornerType == CornerType.TOP_LEFT || cornerType == CornerType.TOP || cornerType == CornerType.LEFT;
        boolean tr = cornerType == CornerType.ALL || cornerType == CornerType.TOP_RIGHT || cornerType == CornerType.TOP || cornerType == CornerType.RIGHT;
        boolean bl = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM_LEFT || cornerType == CornerType.BOTTOM || cornerType == CornerType.LEFT;
        boolean br = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM_RIGHT || cornerType == CornerType.BOTTOM || cornerType == CornerType.RIGHT;
        if (!tl) canvas.drawRect(margin, margin, margin + radius, margin + radius, paint);
        if (!tr) canvas.drawRect(right - radius, margin, right, margin + radius, paint);
        if (!bl) canvas.drawRect(margin, bottom - radius, margin + radius, bottom, paint);
        if (!br) canvas.drawRect(right - radius, bottom - radius, right, bottom, paint);
        return bitmap;
    }

    /**
     * The cache id here leaves out the diameter, which the library's 2.x id includes between
     * margin and cornerType.
     */
    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
