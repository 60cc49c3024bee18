/*
 * Static helpers for Android images. Two of them load a URL into an ImageView through Picasso, and
 * one resolves a drawable resource according to the API level.
 */
package com.belrizo.wordsearchpuzzles.api.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.belrizo.wordsearchpuzzles.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageUtils {

    public static void loadImage(Context context,String url,ImageView imageView,boolean isFit){
        if(context==null ||imageView==null) return;
        // Empty URLs become null, which Picasso treats as no request, so the placeholder colour is
        // shown instead.
        if(StringUtils.isEmpty(url)){
            url = null;
        }
        RequestCreator requestCreator = Picasso.with(context).load(url).placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder);
        // fit() resizes the image to the ImageView's measured bounds, waiting until the view is
        // laid out.
        if(isFit){
            requestCreator.fit();
        }
        requestCreator.into(imageView);
    }

    public static void loadImageWithoutPlaceHolder(Context context,String url,ImageView imageView,boolean isFit){
        if(context==null ||imageView==null) return;

        // Handles null URLs the same way as loadImage, but sets no placeholder or error image.
        if(StringUtils.isEmpty(url)){
            url = null;
        }
        RequestCreator requestCreator = Picasso.with(context).load(url);
        if(isFit){
            requestCreator.fit();
        }
        requestCreator.into(imageView);
    }

    public static Drawable getDrawable(Context context,int resId){
        Drawable myDrawable;
        // Context.getDrawable exists only from Lollipop onward, so older versions fall back to the
        // deprecated Resources call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myDrawable = context.getDrawable(resId);
        }else{
            myDrawable = context.getResources().getDrawable(resId);
        }
        return myDrawable;
    }
}
