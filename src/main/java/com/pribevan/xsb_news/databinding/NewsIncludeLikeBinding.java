/*
 * Binds the news_include_like layout, a ConstraintLayout root that holds one required
 * ImgTextLayout with the id tvLike. It is used either standalone through inflate or, through bind,
 * for a container already inside another tree, as NewsHeaderNewsdetailWebviewBinding does.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_news.R;

public final class NewsIncludeLikeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImgTextLayout tvLike;

    private NewsIncludeLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImgTextLayout tvLike) {
        this.rootView = rootView;
        this.tvLike = tvLike;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsIncludeLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsIncludeLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.news_include_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsIncludeLikeBinding bind(@NonNull View rootView) {
        // With only one view to check, a plain if takes the place of a labeled block. The id is
        // turned into a resource name only when the lookup fails.
        int id = R.id.tvLike;
        ImgTextLayout tvLike = ViewBindings.findChildViewById(rootView, id);
        if (tvLike == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        } else {
            // The root is cast to ConstraintLayout, so calling bind on a view of another class
            // throws ClassCastException even after tvLike is found.
            return new NewsIncludeLikeBinding((ConstraintLayout) rootView, tvLike);
        }
    }
}
