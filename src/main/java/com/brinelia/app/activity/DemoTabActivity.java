/*
 * Shows a bottom bar of three tab buttons, each tied to a fragment that DemoTabFragment builds
 * from a url passed in its arguments. onCreate binds the header views, hides the share and cart
 * icons, and inflates the tabs into main_bottom. It then selects tab 0. showFragment hides every
 * fragment the manager holds and then shows or adds the one tagged for the chosen index, so only
 * that tab's page is visible. handleWebViewBack steps the static web view back and pops the title
 * stack kept in titles.
 */
package com.brinelia.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brinelia.app.R;
import com.brinelia.app.fragment.DemoTabFragment;
import com.brinelia.app.weight.CustomWebView;

import java.util.ArrayList;
import java.util.List;

public class DemoTabActivity extends BaseActivity {

    List<String> titles = new ArrayList();
    Button[] mTabs;
    private LinearLayout headerView;
    private LinearLayout btn_header_back,main_bottom;
    private TextView view_title;
    private ImageView left_share;
    private ImageView right_cart;

    static CustomWebView myWebView;
    public Handler selectHandler = new DemoTabHandler(this);

    private TextView right_edit;

    private void init() {
        this.main_bottom = (LinearLayout)this.findViewById(R.id.main_bottom);
        this.btn_header_back = (LinearLayout)this.findViewById(R.id.btn_header_back);
        this.view_title = (TextView)this.findViewById(R.id.view_title);
        this.left_share = (ImageView)this.findViewById(R.id.left_share);
        this.right_cart = (ImageView)this.findViewById(R.id.right_cart);
        this.right_edit = (TextView)this.findViewById(R.id.right_edit);
        this.headerView = (LinearLayout)this.findViewById(R.id.headerView);
    }

    private void initHeader() {
        this.right_cart.setVisibility(View.GONE);
        this.left_share.setVisibility(View.GONE);
        this.btn_header_back.setOnClickListener(new TabBackClickListener(this));
        this.view_title.setText("DemoTest");
        this.left_share.setOnClickListener(new TabNoopClickListener(this));
        this.right_cart.setOnClickListener(new DemoCartClickListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tab);
        this.init();
        this.initHeader();
        this.initTabs(3);
        this.initFirstTab();
    }

    /**
     * Depends on initTabs having filled mTabs, which is why onCreate calls it last.
     */
    private void initFirstTab() {
        this.mTabs[0].setSelected(true);
        this.showFragment(0, "http://m.baidu.com");
    }

    /**
     * Each tab gets WRAP_CONTENT width, MATCH_PARENT height and weight 1, so with count 3 the tabs
     * share main_bottom's free width in thirds; the index i given to TabClickListener is the value
     * showFragment turns into a tag.
     */
    private void initTabs(int count) {
        this.mTabs = new Button[count];

        for (int i = 0; i < count; ++i) {
            View tab = this.inflater.inflate(R.layout.layout_tab_bottom_bar, (ViewGroup) null);
            tab.setLayoutParams(new LayoutParams(-2, -1, 1.0F));
            Button tabBtn = (Button) tab.findViewById(R.id.btn_bottom);
            this.mTabs[i] = tabBtn;
            tabBtn.setOnClickListener(new TabClickListener(this,i));
            this.main_bottom.addView(tab);
        }

    }

    /**
     * Hides every fragment first, then reuses the fragment tagged "demo" plus the index (index 2
     * gives "demo2") so its page is not rebuilt; url is only read when no fragment with that tag
     * exists yet.
     */
    final void showFragment(int mIndex, String url) {
        android.support.v4.app.FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        if(getSupportFragmentManager().getFragments()!=null) {
            List<Fragment> anims =getSupportFragmentManager().getFragments();
            for (Fragment f : anims) {
                ft.hide(f);
            }
        }
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("demo" + mIndex);
        if (fragment != null) {
            ft.show(fragment).commit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ft.add(R.id.fragment_container, DemoTabFragment.newInstance(bundle), "demo" + mIndex).commit();
        }

    }

    public void handleWebViewBack(){
        myWebView.goBack();
        // titles works as a stack of page titles: with [A, B, C] the header shows B and C is
        // popped; with fewer than two entries get fails on a negative index, the exception is
        // swallowed and nothing changes.
        try{view_title.setText(titles.get(titles.size()-2));titles.remove(titles.size()-1);}catch (Exception e){}
    }


}
