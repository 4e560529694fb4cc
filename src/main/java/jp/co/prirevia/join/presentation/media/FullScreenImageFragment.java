/*
 * Shows one image file full screen in a zoomable PhotoView and wires three action buttons to click
 * listeners built around this fragment. The path comes from the "ARGUMENT_IMAGE_FILE_PATH"
 * argument, and onCreate requires it to be non-empty, so getImagePath can later read it without
 * checks. The host context must implement ImageActionListener; onAttach stores the host in the
 * public listener field. Android calls onAttach, onCreate, onCreateView and then onViewCreated, so
 * the argument check and the listener are both in place before the image loads.
 */
package jp.co.prirevia.join.presentation.media;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import app.pdf.MediaExtensionClickListener;
import app.pdf.MediaOpenClickListener;
import app.pdf.MediaSaveClickListener;

import jp.co.prirevia.join.R;

import org.jetbrains.annotations.NotNull;

import ui.InjectedFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class FullScreenImageFragment extends InjectedFragment {

    public ImageActionListener listener;
    public PhotoView imageView;

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_screen_image, container, false);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // imageView must be assigned before loadImage runs, because the load targets it.
        this.imageView = view.findViewById(R.id.image_view);
        loadImage();
        view.findViewById(R.id.edit_action_button)
                .setOnClickListener(new MediaOpenClickListener(this));
        view.findViewById(R.id.transform_action_button)
                .setOnClickListener(new MediaSaveClickListener(this));
        view.findViewById(R.id.send).setOnClickListener(new MediaExtensionClickListener(this));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments == null ||
                TextUtils.isEmpty(arguments.getString("ARGUMENT_IMAGE_FILE_PATH"))) {
            // Fails fast before any view is built: a missing bundle, a null path and an empty path
            // all throw here.
            throw new IllegalArgumentException("Image file path must be provided.");
        }
        setHasOptionsMenu(true);
    }

    @Override public final void onAttach(@NotNull Context context) {
        super.onAttach(context);
        try {
            this.listener = (ImageActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement " + ImageActionListener.class.getName());
        }
    }

    public final void loadImage() {
        // Glide skips both its disk cache and its memory cache, and dontTransform skips any
        // fitting or cropping. Each load therefore reads the file as it currently is on disk, for
        // example after it was edited, instead of a cached copy.
        Glide.with(this).load(getImagePath())
                .apply(new RequestOptions().dontTransform()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.imageView);
    }

    public final String getImagePath() {
        // getArguments is non-null here because onCreate already rejected a missing bundle.
        return getArguments().getString("ARGUMENT_IMAGE_FILE_PATH");
    }

    /**
     * Callbacks the host provides for the edit, transform and send actions, each receiving the
     * image's file path.
     */
    public interface ImageActionListener {
        void onEditImage(String imageFilePath, String imageName);
        void onTransformImage(final String imageFilePath);
        void onSendImage(final String imageFilePath);
    }
}
