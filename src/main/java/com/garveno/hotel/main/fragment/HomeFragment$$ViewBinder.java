/*
 * Binds HomeFragment's city and search image buttons. bind finds each required view in source,
 * casts it into the target's field, and sets a click listener built from this binder and the
 * target. unbind only clears the two fields and leaves the listeners on the views.
 */
package com.garveno.hotel.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garveno.hotel.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is what ButterKnife puts in its error when the view is missing
		// from the layout.
		view = finder.findRequiredView(source, R.id.imageButton_city, "field 'imageButtonCity' and method 'openCityActivity'");
		target.imageButtonCity = finder.castView(view, R.id.imageButton_city, "field 'imageButtonCity'");
		view.setOnClickListener(new OpenCityClickListener(this, target));
		view = finder.findRequiredView(source, R.id.imageButton_search, "field 'imageButtonSearch' and method 'openSearchActivity'");
		target.imageButtonSearch = finder.castView(view, R.id.imageButton_search, "field 'imageButtonSearch'");
		view.setOnClickListener(new OpenSearchClickListener(this, target));
	}

	@Override public void unbind(T target) {
		target.imageButtonCity = null;
		target.imageButtonSearch = null;
	}
}
