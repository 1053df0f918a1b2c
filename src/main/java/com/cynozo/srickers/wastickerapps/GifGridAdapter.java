/*
 * Turns a list of file paths into grid rows. onCreateViewHolder inflates a row and wires its three
 * buttons to the one shared listener, and onBindViewHolder decodes the file into the image and
 * stamps the row's index on every button. The list is kept by reference, so removals the caller
 * makes show up in getItemCount once it notifies the adapter.
 */
package com.cynozo.srickers.wastickerapps;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynozo.malayalam.R;

import java.util.ArrayList;

/**
 * Grid of downloaded files: each item shows its file's image and share, WhatsApp and delete
 * buttons, whose tags hold the item's index into the paths and whose clicks go to the listener.
 */
public class GifGridAdapter extends RecyclerView.Adapter<GifGridAdapter.Holder> {
    /**
     * The gif_item layout must contain all three ids; a missing one makes findViewById return
     * null, and the calls on it then throw.
     */
    private static final int[] BUTTONS = {R.id.download_share, R.id.whatsapp_download, R.id.dowload_delete};

    private final Context context;
    private final ArrayList<String> paths;
    private final View.OnClickListener listener;

    public GifGridAdapter(Context context, ArrayList<String> paths, View.OnClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gif_item, parent, false);
        for (int id : BUTTONS) {
            // Listeners are set once when the row is created, because a recycled row keeps them;
            // only the tags change on each bind.
            view.findViewById(id).setOnClickListener(listener);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // decodeFile gives null for a file it cannot decode, such as an empty one, which leaves
        // the image blank instead of failing.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        for (int id : BUTTONS) {
            // The tag is the index at bind time, so rows must be rebound after a removal: once
            // path 0 is deleted, a row still tagged 2 would point past the shortened list.
            holder.itemView.findViewById(id).setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.gif_image);
        }
    }
}
