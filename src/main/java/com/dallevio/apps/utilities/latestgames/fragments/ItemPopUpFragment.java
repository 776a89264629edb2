/*
 * Shows one image, fetched from a URL, in a dialog and closes when the image is tapped. The URL
 * goes from newInstance into the arguments bundle, is read back in onCreate, and is loaded into
 * the bound ImageView in onCreateView. onDestroyView then releases the bindings.
 */
package com.dallevio.apps.utilities.latestgames.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.latestgames.R;
import com.squareup.picasso.Picasso;

public class ItemPopUpFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.imgItem)
    ImageView imgItem;

    private static final String ARG_IMAGE_URL = "param1";

    private String imageUrl;


    private OnFragmentInteractionListener mListener;

    public ItemPopUpFragment() {
        // Required empty public constructor
    }

    /**
     * The URL is passed through setArguments rather than a field so it survives the framework
     * re-creating the fragment through the empty constructor.
     */
    public static ItemPopUpFragment newInstance(String imageUrl) {
        ItemPopUpFragment fragment = new ItemPopUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageUrl stays null.
        if (getArguments() != null) {
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.popup_item, container, false);
        // getDialog() is non-null only when the fragment is shown as a dialog, which this line
        // requires. The transparent background leaves just the image visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);

        // String.valueOf turns a null imageUrl into the text "null". With onlyScaleDown, only
        // images larger than 1024x800 are resized: a 2048x1600 image loads at 1024x800, while a
        // 600x400 one keeps its size.
        Picasso.get().load(String.valueOf(imageUrl)).resize(1024, 800).onlyScaleDown().into(imgItem);
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, which clears imgItem and removes its click
        // listener.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.imgItem)
    public void onViewClicked() {
        dismiss();
    }
}
