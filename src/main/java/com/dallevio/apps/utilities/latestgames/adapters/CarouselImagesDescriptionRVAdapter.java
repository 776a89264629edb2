/*
 * Binds each URL of a string array to a rounded picture in a RecyclerView row and sets a tap
 * action for each item. In video mode a tap opens a YouTube watch URL, built from the matching
 * video id, in an ACTION_VIEW intent. Otherwise a tap shows ItemPopUpFragment with the picture
 * URL.
 */
package com.dallevio.apps.utilities.latestgames.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.fragments.ItemPopUpFragment;
import com.dallevio.apps.utilities.latestgames.helpers.RoundRectCornerImageView;
import com.squareup.picasso.Picasso;

/**
 * A horizontal row of pictures. A tapped picture opens full size; a tapped video thumbnail opens
 * the video.
 */
public class CarouselImagesDescriptionRVAdapter extends RecyclerView.Adapter<CarouselImagesDescriptionRVAdapter.ViewHolder> {
    private final String[] urls;
    private final String[] videoIds;
    /**
     * Chosen once for the whole adapter, so every item is either a video or a picture.
     */
    private final boolean isVideo;

    public CarouselImagesDescriptionRVAdapter(String[] urls, String[] videoIds, boolean isVideo) {
        this.urls = urls;
        this.videoIds = videoIds;
        this.isVideo = isVideo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An empty URL loads nothing, because Picasso rejects an empty path.
        if (!urls[position].isEmpty()) {
            // onlyScaleDown leaves smaller sources at their own size; larger ones are reduced to
            // the 1024 by 800 request.
            Picasso.get().load(urls[position]).resize(1024, 800).onlyScaleDown().into(holder.imgCarousel);
        }
        // The listener is set again on every bind, so a recycled holder acts on its new position.
        holder.imgCarousel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideo) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/watch?v=" + videoIds[position])));
                } else {
                    // The context must be a FragmentActivity here, since the cast is what gives
                    // the fragment manager.
                    ItemPopUpFragment.newInstance(urls[position])
                            .show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), "item popup");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // In video mode the count is the length of the shorter array, so videoIds[position] stays
        // in range: 5 URLs and 3 ids give 3 items.
        return isVideo ? Math.min(urls.length, videoIds.length) : urls.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundRectCornerImageView imgCarousel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCarousel = itemView.findViewById(R.id.imgCarousel);
        }
    }
}
