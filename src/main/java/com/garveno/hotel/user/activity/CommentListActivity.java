/*
 * Shows two pages in a ViewPager under two tab labels and keeps them in step both ways. Tapping a
 * label sets the pager's page, and each page change, from a swipe or a tap, marks the matching
 * label selected through selectTab. ButterKnife must bind the views before onCreate touches the
 * pager or the labels.
 */
package com.garveno.hotel.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.view.viewpager.SimplePageChangeListener;
import com.garveno.hotel.user.fragment.CommentedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价：已评价 / 未评价 两页
 */
public class CommentListActivity extends BaseActivity {
    @Bind(R.id.tv_commented)
    TextView tvCommented;
    @Bind(R.id.tv_nocomment)
    TextView tvNoComment;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        setTitleText("我的评价");
        // The order of this list fixes the page indices: index 0 belongs to tvCommented and index
        // 1 to tvNoComment. Both pages are new CommentedFragment instances.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CommentedFragment());
        fragments.add(new CommentedFragment());
        viewPager.setAdapter(new FragmentListAdapter(this, getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // ViewPager does not call onPageSelected for the page it starts on, so page 0 is marked
        // here.
        selectTab(0);
    }

    /**
     * Position 0 or 1 selects exactly one label, and any other position clears both.
     */
    private void selectTab(int position) {
        tvCommented.setSelected(position == 0);
        tvNoComment.setSelected(position == 1);
    }

    @OnClick(R.id.tv_commented)
    public void onCommented() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_nocomment)
    public void noComment() {
        viewPager.setCurrentItem(1);
    }
}
