/*
 * An image view that loads its picture through Glide from a URL, a local file path or a
 * placeholder resource. The source can come from XML attributes or from setters. The type constant
 * picks the square pixel size and the transform: a circle for AVATAR and AVATAR_BIG, rounded
 * corners for MESSAGE. Every load goes through one static helper that builds the request options.
 * A non-empty URL always wins over the path. A path is used only if it names an existing regular
 * file, and otherwise the placeholder is shown when one is set.
 */
package jp.co.prirevia.join.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.glide.transform.GlideCircleTransform;
import app.glide.transform.GlideRoundedTransform;

import java.io.File;

import jp.co.prirevia.join.R;

import com.bumptech.glide.request.BaseRequestOptions;

public class GlideImageView extends AppCompatImageView {

    public static final int MESSAGE = 0;

    public static final int AVATAR = 1;

    public static final int AVATAR_BIG = 2;


    /**
     * No case in showImage() matches this value, so an untyped view never starts a load.
     */
    private static final int DEFAULT_TYPE = -1;


    private int mType = DEFAULT_TYPE;

    private String mUrl;

    private String mPath;

    /**
     * Null means no placeholder. It stays null when the XML attribute is absent, which init()
     * reads as -1.
     */
    private Integer mPlaceholderId;


    private int mAvatarListSize;

    private int mAvatarBigSize;

    private int mMessageImageSize;

    private int mMessageCornerSize;

    /**
     * This constructor skips init(), so no dimensions or attributes are read and nothing is shown
     * until a setter triggers a load.
     */
    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Context context = getContext();
        Resources resources = getResources();
        mAvatarListSize = resources.getDimensionPixelSize(R.dimen.join_avatar_list_size);
        mAvatarBigSize = resources.getDimensionPixelSize(R.dimen.join_avatar_big_size);
        mMessageImageSize = resources.getDimensionPixelSize(R.dimen.join_message_image_size);
        mMessageCornerSize = resources.getDimensionPixelSize(R.dimen.join_message_image_corner);

        // With no attributes there is nothing to read, so init() returns before showImage() and
        // the view stays empty.
        TypedArray ta = attrs == null ? null : context.getTheme().obtainStyledAttributes(attrs, R.styleable.GlideImageView, 0, 0);
        if (ta == null) {
            return;
        }

        // These indices must match the attribute order in R.styleable.GlideImageView.
        mType = ta.getInt(2, DEFAULT_TYPE);
        mUrl = ta.getString(3);
        mPath = ta.getString(0);
        int placeholderId = ta.getResourceId(1, -1);
        if (placeholderId != -1) {
            mPlaceholderId = placeholderId;
        }
        // The TypedArray is recycled before the load starts because every value needed has already
        // been copied into fields.
        ta.recycle();

        showImage();
    }

    private void showImage() {
        switch (mType) {
            case AVATAR:
                showImage(mAvatarListSize, new GlideCircleTransform());
                break;
            case AVATAR_BIG:
                showImage(mAvatarBigSize, new GlideCircleTransform());
                break;
            // A MESSAGE view with neither a URL nor a path returns without a load, so it never
            // shows the placeholder. An AVATAR view in the same state falls through to the
            // placeholder.
            case MESSAGE:
                String path = null;
                if (!TextUtils.isEmpty(mUrl)) {
                    path = mUrl;
                } else if (!TextUtils.isEmpty(mPath)) {
                    path = mPath;
                }
                if (path == null) {
                    return;
                }
                showImage(mMessageImageSize, new GlideRoundedTransform(mMessageCornerSize));
                break;
        }
    }


    /**
     * Chooses the source in priority order. For example, an empty URL, a path to a missing file
     * and a placeholder set ends in showPlaceholder(). The same inputs without a placeholder load
     * nothing and leave the previous drawable in place.
     */
    private void showImage(int size, com.bumptech.glide.load.resource.bitmap.BitmapTransformation key) {
        if (!TextUtils.isEmpty(mUrl)) {
            showImageUrl(getContext(), this, mUrl, mPlaceholderId, key, size);
        } else if (!TextUtils.isEmpty(mPath)) {
            File file = new File(mPath);
            if (file.exists() && file.isFile()) {
                showImageUri(getContext(), this, Uri.fromFile(file), mPlaceholderId, key, size);
            } else if (mPlaceholderId != null) {
                showPlaceholder(getContext(), this, mPlaceholderId, key, size);
            }
        } else if (mPlaceholderId != null) {
            showPlaceholder(getContext(), this, mPlaceholderId, key, size);
        }
    }


    private static void showImageUri(Context context, ImageView imageView, Uri uri, Integer placeholderId, com.bumptech.glide.load.resource.bitmap.BitmapTransformation key, int size) {
        // Glide.with throws IllegalArgumentException for a context whose activity is already
        // destroyed. Such a load is dropped silently.
        try {
            showImage(Glide.with(context).load(uri), imageView, size, key, placeholderId);
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    private static void showImageUrl(Context context, ImageView imageView, String url, Integer placeholderId, com.bumptech.glide.load.resource.bitmap.BitmapTransformation key, int size) {
        try {
            showImage(Glide.with(context).load(url), imageView, size, key, placeholderId);
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    private static void showPlaceholder(Context context, ImageView imageView, Integer placeholderId, com.bumptech.glide.load.resource.bitmap.BitmapTransformation key, int size) {
        try {
            // The placeholder resource itself becomes the loaded image with the same size and
            // transform. Null is passed as the placeholder option so it is not set twice.
            showImage(Glide.with(context).load(placeholderId), imageView, size, key, null);
        } catch (IllegalArgumentException e) {
            // do nothing
        }
    }

    private static void showImage(RequestBuilder<Drawable> builder, ImageView imageView, int size, com.bumptech.glide.load.resource.bitmap.BitmapTransformation key, Integer placeholderId) {
        BaseRequestOptions<?> options = new com.bumptech.glide.request.RequestOptions();
        // A size of 0 still passes this check and overrides to 0 by 0. Only a negative size leaves
        // Glide's own sizing.
        if (size >= 0) {
            options = options.override(size, size);
        }
        if (key != null) {
            options = options.transform(key);
        }

        // A resource id of 0 is treated the same as no placeholder.
        if (placeholderId != null && placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }

        builder.apply(options).into(imageView);
    }


    /**
     * When a URL is set it would take precedence anyway, so a path change only reloads when the
     * URL is empty.
     */
    public void setPath(String path) {
        mPath = path;
        if (TextUtils.isEmpty(mUrl)) {
            showImage();
        }
    }

    /**
     * Does not reload, so the new placeholder takes effect at the next showImage() triggered by
     * setType, setUrl or setPath.
     */
    public void setPlaceholderId(Integer placeholderId) {
        mPlaceholderId = placeholderId;
    }

    /**
     * Reloads only when a URL or a path exists. A type change on a placeholder-only view keeps the
     * old image until another setter runs.
     */
    public void setType(int type) {
        mType = type;
        if (!(TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mPath)))
            showImage();
    }

    /**
     * Always reloads. An empty or null URL falls back to the path, then to the placeholder.
     */
    public void setUrl(String url) {
        mUrl = url;
        showImage();
    }

}
