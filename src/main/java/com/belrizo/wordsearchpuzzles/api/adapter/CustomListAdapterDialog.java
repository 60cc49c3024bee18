/*
 * Turns a list of App entries into list rows. Each row is inflated from app_list_item, or reused
 * when a convertView is passed in, and is then given the app's name as text and its icon through
 * ImageUtils.loadImage.
 */
package com.belrizo.wordsearchpuzzles.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrizo.wordsearchpuzzles.R;
import com.belrizo.wordsearchpuzzles.api.model.App;
import com.belrizo.wordsearchpuzzles.api.utils.ImageUtils;

import java.util.List;

public class CustomListAdapterDialog extends BaseAdapter {
    private final Context context;
    private final List<App> listApp;

    public CustomListAdapterDialog(Context context, List<App> listApp) {
        this.context = context;
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list simply shows nothing.
        return listApp == null ? 0 : listApp.size();
    }

    @Override
    public Object getItem(int position) {
        return listApp.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only names the same app while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row, because ListView attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
        }
        App app = listApp.get(position);
        ((TextView) convertView.findViewById(R.id.appName)).setText(app.getName());
        ImageUtils.loadImage(context, app.getIcon(), convertView.findViewById(R.id.appIcon), false);
        return convertView;
    }
}
