/*
 * Shows DataBeanMany pictures, each with a check image drawn from its select flag. Tapping the
 * check at any position except 0 flips the flag in the shared list. When the flip turns selection
 * on, Glide fetches the picture as a Bitmap, and PicUtil writes it into a "haoquan" folder on
 * external storage, named by the MD5 of its URL plus ".jpg". Turning selection off only swaps the
 * icon and leaves any saved file alone. The list given to the constructor is stored by reference,
 * so its owner sees the selection changes.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.DataBeanMany;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.product_library.PicUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ManyPicAdapter extends RecyclerView.Adapter<ManyPicAdapter.ItemViewHolder> {
    private List<DataBeanMany> array;
    private Context context;

    /**
     * Static, so a single listener is shared by every ManyPicAdapter instance, and each setter
     * call replaces it for all of them.
     */
    private static OnRecyclerViewItemClickListener mListener;

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    private String goodsId;

    public ManyPicAdapter(List<DataBeanMany> array, Context context, String goodsId) {
        this.array = array;
        this.context = context;
        this.goodsId = goodsId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_many_tab, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // The icon is set from the model on every bind because recycled holders still carry the
        // previous item's icon.
        if (array.get(position).isSelect()) {
            holder.checkBox.setImageResource(R.mipmap.xz);
        } else {
            holder.checkBox.setImageResource(R.mipmap.wx);
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 0 cannot be toggled; its icon shows whatever isSelect() held at bind
                // time.
                if (position != 0) {

                    // The flag is flipped in the list item and not only on the view, so a later
                    // rebind shows the same state.
                    array.get(position).setSelect(!array.get(position).isSelect());
                    if (array.get(position).isSelect() && position != 0) {
                        holder.checkBox.setImageResource(R.mipmap.xz);

                        // asBitmap with a SimpleTarget hands the decoded Bitmap to onResourceReady
                        // instead of drawing it into a view, and the file is written in that
                        // callback.
                        Glide.with(context).load(array.get(position).getPicUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The target folder is the external storage root plus "/haoquan".
                                // It is created through FileUtils.createDirFile before every save.
                                String filesDir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).
                                        append(File.separator).append("haoquan").toString();
                                FileUtils.createDirFile(filesDir);

                                try {
                                    // The file name depends only on the URL, so selecting the same
                                    // picture again produces the same name.
                                    PicUtil.saveFile(filesDir, resource, MD5.getMd5(array.get(position).getPicUrl()) + ".jpg");

                                } catch (IOException e) {
                                    Log.e("sssssssdddd", e.toString());
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        holder.checkBox.setImageResource(R.mipmap.wx);
                    }
                }
            }
        });
        // The displayed picture is loaded on every bind, separately from the Bitmap fetched for
        // saving.
        Glide.with(context).load(array.get(position).getPicUrl()).into(holder.tvItem);

    }


    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * tvItem is the picture ImageView (R.id.tv_title), and checkBox is the selection ImageView
     * (R.id.image).
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView tvItem;
        private ImageView checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvItem = (ImageView) itemView.findViewById(R.id.tv_title);
            checkBox = (ImageView) itemView.findViewById(R.id.image);

        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClickListener(View view, String strFirst, int position);
    }
}
