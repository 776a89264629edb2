/*
 * Feeds a spinner from a list of FilterModel objects and shows each one's name. The closed view
 * and the dropdown both come from the same getView, which keeps a holder in the row's tag so
 * inflated rows can be reused.
 */
package com.dallevio.apps.utilities.latestgames.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestgames.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

public class ItemsFiltersAdapter extends ArrayAdapter<String> {
    Context context;
    /**
     * Row count and text come from this list, not from the ArrayAdapter's own items.
     */
    List<FilterModel> filters=new ArrayList<>();
    private static class ViewHolder {
        TextView name;
    }
    public ItemsFiltersAdapter(@NonNull Context context, int resource, List<FilterModel> filters, FilterClick filterClick) {
        super(context, resource);
        this.context=context;
        this.filters=filters;
    }

    @Override
    public int getCount() {
        return filters.size();
    }



    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {



        // A new holder is made on every call, but it is replaced by the tagged one when
        // convertView is recycled. Only a newly inflated row keeps the new holder.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            LayoutInflater inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_custom_spinner_filters,parent,false);
            holder.name =  convertView.findViewById(R.id.txtNamePlatform);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }



        // getCount returns filters.size(), so position stays within filters.
        holder.name.setText(filters.get(position).getName());


        return convertView;
    }

}
