package com.brinelia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinelia.app.AddressManager;
import com.brinelia.app.R;
import com.brinelia.app.fragment.DemoTabFragment;

/**
 * 便利店购物车: opened by the store's cart tab while the cart holds goods; shows the CART page of
 * the store (extra shopId) in a DemoTabFragment.
 */
public class ShoppingCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        TAG = "ShoppingCartActivity";
        ((TextView) findViewById(R.id.view_title)).setText("购物车");
        findViewById(R.id.main_bottom).setVisibility(View.GONE);
        findViewById(R.id.btn_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishs();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("url", AddressManager.resolveUrl("CART") + "?shopId=" + getIntent().getLongExtra("shopId", 0L));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, DemoTabFragment.newInstance(bundle)).commit();
    }
}
