/*
 * Shows two lists of FilterModel, themes and genres, in a dialog. Tapping any entry of either list
 * passes that entry to the FilterClick and dismisses the dialog. The lists travel in the arguments
 * bundle, so newInstance must run before the dialog is shown. setFilterClick must run before the
 * views are built for the adapters to receive the listener.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.dallevio.apps.utilities.latestgames.R;
import com.dallevio.apps.utilities.latestgames.adapters.ItemsFiltersAdapter;
import com.dallevio.apps.utilities.latestgames.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestgames.model.FilterModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the themes and the genres. A tap hands the pick to the filter click and closes.
 */
public class FilterDialogFragment extends DialogFragment {
    private static final String ARG_THEMES = "themes";
    private static final String ARG_GENRES = "genres";

    /**
     * A plain field, not kept in the arguments. A dialog rebuilt by the system has no listener,
     * and the tap handler allows for that.
     */
    private FilterClick filterClick;

    public void setFilterClick(FilterClick filterClick) {
        this.filterClick = filterClick;
    }

    /**
     * Puts the lists in this dialog's arguments and returns this same dialog, so it keeps the
     * filter click set on it.
     */
    public FilterDialogFragment newInstance(List<FilterModel> themes, List<FilterModel> genres) {
        Bundle args = new Bundle();
        // Copied into an ArrayList, which is Serializable, so the bundle can hold any List. Later
        // changes to the caller's list don't reach the dialog.
        args.putSerializable(ARG_THEMES, new ArrayList<>(themes));
        args.putSerializable(ARG_GENRES, new ArrayList<>(genres));
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_dialog, container, false);
        // getArguments is null unless newInstance ran, so showing the dialog without calling it
        // fails here.
        setList(view.findViewById(R.id.lvThemes), getArguments().getSerializable(ARG_THEMES));
        setList(view.findViewById(R.id.lvGenres), getArguments().getSerializable(ARG_GENRES));
        return view;
    }

    @SuppressWarnings("unchecked")
    private void setList(ListView listView, Serializable filters) {
        final List<FilterModel> list = (List<FilterModel>) filters;
        // The same FilterClick is also given to the adapter that draws the rows.
        listView.setAdapter(new ItemsFiltersAdapter(getActivity(), R.layout.item_custom_spinner_filters, list, filterClick));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (filterClick != null) {
                    // list.get(position) is the entry drawn at the tapped row, because the adapter
                    // draws from this same list.
                    filterClick.click(list.get(position));
                }
                // Dismisses even when there is no listener.
                dismiss();
            }
        });
    }
}
