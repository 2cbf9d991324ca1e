/*
 * Binds CommentListActivity's views by id. bind finds tv_commented, tv_nocomment and viewPager in
 * source, casts each into the matching target field, and attaches click listeners to the two text
 * views; unbind clears the fields.
 */
package com.garveno.hotel.user.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garveno.hotel.R;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the quoted text names the field and method in
    // its error.
    view = finder.findRequiredView(source, R.id.tv_commented, "field 'tvCommented' and method 'onCommented'");
    target.tvCommented = finder.castView(view, R.id.tv_commented, "field 'tvCommented'");
    view.setOnClickListener(new CommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_nocomment, "field 'tvNoComment' and method 'noComment'");
    target.tvNoComment = finder.castView(view, R.id.tv_nocomment, "field 'tvNoComment'");
    view.setOnClickListener(new NoCommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tvCommented = null;
    target.tvNoComment = null;
    target.viewPager = null;
  }
}
