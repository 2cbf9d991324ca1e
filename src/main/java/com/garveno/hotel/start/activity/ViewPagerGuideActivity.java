/*
 * Guide screen that pages through four inflated layouts with a dot indicator and an enter button
 * shown only on the last page. onCreate sets the layout, writes the pair ("flag", "flag") to
 * APPStartSession, then builds the pages, adapter and listeners; the page listener keeps the dot
 * selection and button visibility in step with the current page. Tapping the button opens
 * MainActivity and finishes this screen.
 */
package com.garveno.hotel.start.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garveno.hotel.R;
import com.garveno.hotel.common.BaseActivity;
import com.garveno.hotel.common.session.APPStartSession;
import com.garveno.hotel.common.view.viewpager.DotIndicator;
import com.garveno.hotel.common.view.viewpager.SimplePageChangeListener;
import com.garveno.hotel.main.activity.MainActivity;
import com.garveno.hotel.start.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerGuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pages;
    private DotIndicator dotIndicator;
    private TextView enterButton;

    /**
     * Must run after setContentView, since every findViewById here looks in that layout.
     */
    private void initPages() {
        pages = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so each page root gets no layout params from its XML.
        pages.add(inflater.inflate(R.layout.layout_guide_one, null));
        pages.add(inflater.inflate(R.layout.layout_guide_two, null));
        pages.add(inflater.inflate(R.layout.layout_guide_three, null));
        pages.add(inflater.inflate(R.layout.layout_guide_four, null));

        dotIndicator = (DotIndicator) findViewById(R.id.dotIndicator);
        // One dot per page, four here.
        dotIndicator.setCount(pages.size());

        enterButton = (TextView) findViewById(R.id.enter_app);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ViewPagerGuideActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        pagerAdapter = new ViewPagerAdapter(pages, this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // 此处一动画.
                if (position == pages.size() - 1) {
                    enterButton.setVisibility(View.VISIBLE);
                    // Fades in again each time the last page is selected, including on return from
                    // an earlier page.
                    start(enterButton);
                } else {
                    // GONE rather than INVISIBLE, so the hidden button takes no layout space.
                    enterButton.setVisibility(View.GONE);
                }
                dotIndicator.setSelect(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 透明状态栏, 透明底部虚拟键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_guide_viewpager);

        // Written on every creation of this screen, before the pages are built.
        APPStartSession.saveString(ViewPagerGuideActivity.this, "flag", "flag");
        initPages();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 全屏沉浸模式,隐藏底部导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏底部导航栏*/
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    //渐显动画
    public void start(View button) {
        // Animates alpha from fully transparent to opaque over 500 ms.
        ObjectAnimator animator = null;
        animator = ObjectAnimator.ofFloat(button, "alpha", 0F, 1F);
        animator.setDuration(500);
        animator.start();
    }

}
