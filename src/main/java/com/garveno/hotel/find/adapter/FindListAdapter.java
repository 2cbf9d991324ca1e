/*
 * Binds each FindListEntity to a list row: title, content and a start-end time text are always
 * set, then the activity status string picks the content color, the status badge and icon, and how
 * the image is loaded. Status 2 and 4 show the badge with different backgrounds and icons, while
 * status 3 hides both. Status 4 also uses a second content color and adds GrayTransformation to
 * the image chain.
 */
package com.garveno.hotel.find.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garveno.hotel.R;
import com.garveno.hotel.common.glide.CropRoundTransformation;
import com.garveno.hotel.common.glide.GrayTransformation;
import com.garveno.hotel.common.util.DensityUtil;
import com.garveno.hotel.common.view.adapter.ListBaseAdapter;
import com.garveno.hotel.common.view.adapter.ViewHolder;
import com.garveno.hotel.find.model.entiy.FindListEntity;

public class FindListAdapter extends ListBaseAdapter<FindListEntity>{

    /**
     * Corner radius in pixels for CropRoundTransformation, converted once from 2dp with
     * DensityUtil so bindView does not recompute it per row.
     */
    public int radius;

    public FindListAdapter(Context context){
        super(context,R.layout.item_find_list);
        radius = DensityUtil.dp2px(context, 2.0F);
    }

    @Override
    public void bindView(ViewHolder holder, FindListEntity obj, int position) {
        TextView title = holder.findView(R.id.msgTitle);
        ImageView imageView = holder.findView(R.id.imgUrl);
        TextView status = holder.findView(R.id.activityStatus);
        TextView msgContent = holder.findView(R.id.msgContent);
        TextView time = holder.findView(R.id.time);
        ImageView image_status = holder.findView(R.id.iv_status);
        title.setText(obj.getMsgTitle());
        msgContent.setText(obj.getMsgContent());
        // Plain concatenation, so a null start or end time shows as the text null.
        time.setText(obj.getStartTime()+" - "+obj.getEndTime());

        String activityStatus = obj.getActivityStatus();
        // An empty status, or any value other than 2, 3 or 4, falls through without touching
        // color, badge, icon or image, so those views keep whatever they showed before.
        if(!TextUtils.isEmpty(activityStatus)){
            switch (activityStatus){
                case "2":  //即将开始
                    msgContent.setTextColor(ContextCompat.getColor(context,R.color.dh_color1));
                    status.setVisibility(View.VISIBLE);
                    status.setBackgroundResource(R.drawable.round_rectangle_50black_top_6dp);
                    image_status.setVisibility(View.VISIBLE);
                    image_status.setImageResource(R.drawable.ic_activity_willbegin);
                    // CenterCrop runs before the corner crop, so the rounding applies to the
                    // cropped bitmap. With an empty URL the image view shows the placeholder.
                    if (!TextUtils.isEmpty(obj.getImgUrl())) {
                        Glide.with(context)
                                .load(obj.getImgUrl())
                                .transform(new CenterCrop(context),new CropRoundTransformation(context, radius, radius, 0.0F, 0.0F))
                                .placeholder(R.drawable.placeholder_round_rect_top_color7_dp6)
                                .into(imageView);
                    } else {
                        // Clearing the view cancels any earlier Glide request for it, so a late
                        // result from a previous URL cannot replace the placeholder set next.
                        Glide.clear(imageView);
                        imageView.setImageResource(R.drawable.placeholder_round_rect_top_color7_dp6);
                    }
                    break;
                case "3":  //进行中
                    msgContent.setTextColor(ContextCompat.getColor(context,R.color.dh_color1));
                    // Status 3 hides both the badge and the icon rather than leaving them as a
                    // previous status set them.
                    status.setVisibility(View.GONE);
                    image_status.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(obj.getImgUrl())) {
                        Glide.with(context)
                                .load(obj.getImgUrl())
                                .transform(new CenterCrop(context),new CropRoundTransformation(context,radius, radius, 0.0F, 0.0F))
                                .placeholder(R.drawable.placeholder_round_rect_top_color7_dp6)
                                .into(imageView);
                    } else {
                        Glide.clear(imageView);
                        imageView.setImageResource(R.drawable.placeholder_round_rect_top_color7_dp6);
                    }
                    break;
                case "4":  //已经结束
                    msgContent.setTextColor(ContextCompat.getColor(context,R.color.dh_color2));
                    status.setVisibility(View.VISIBLE);
                    status.setBackgroundResource(R.drawable.round_rectangle_find);
                    image_status.setVisibility(View.VISIBLE);
                    image_status.setImageResource(R.drawable.ic_activity_end);
                    if (!TextUtils.isEmpty(obj.getImgUrl())) {
                        Glide.with(context)
                                .load(obj.getImgUrl())
                                .placeholder(R.drawable.placeholder_round_rect_top_color7_dp6)
                                .transform(new CenterCrop(context),new GrayTransformation(context),new CropRoundTransformation(context,radius, radius, 0.0F, 0.0F))
                                .into(imageView);
                    } else {
                        Glide.clear(imageView);
                        imageView.setImageResource(R.drawable.placeholder_round_rect_top_color7_dp6);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
