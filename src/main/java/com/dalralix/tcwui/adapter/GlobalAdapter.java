package com.dalralix.tcwui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.billy.android.loading.Gloading;
import com.dalralix.R;
import com.dalralix.tcwui.LoadingStatus;

/**
 * 默认LoadingStatus加载状态Adapter
 */
public class GlobalAdapter implements Gloading.Adapter {

    /**
     * Only the loading status builds a view. For any other status, convertView is returned as
     * passed in, so it may be null.
     */
    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        Object data = holder.getData();
        if(status==Gloading.STATUS_LOADING){
            // A recycled view of another type is replaced rather than reused.
            if(convertView == null || !(convertView instanceof SpecialLoadingStatusView)){
                convertView = new SpecialLoadingStatusView(holder.getContext());
            }
            // The view is made visible again because an earlier HIDE_LOADING may have set it to
            // GONE.
            convertView.setVisibility(View.VISIBLE);
        }
        if(data!=null){
            if (data.equals(LoadingStatus.HIDE_LOADING)) {
                // With another status convertView can be null, so the view is hidden only when one
                // exists.
                if(convertView!=null){
                    convertView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;

    }


    class SpecialLoadingStatusView extends RelativeLayout {

        public SpecialLoadingStatusView(Context context) {
            super(context);
            this.setGravity(Gravity.CENTER);
            this.setBackgroundColor(this.getResources().getColor(R.color.mainTransLess));
            // With attachToRoot true, inflate returns this layout, so the null click listener
            // below covers the whole overlay.
            View rootView =
                    LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
            //全局loading拦截点击事件
            rootView.setOnClickListener(null);



        }
    }




}
